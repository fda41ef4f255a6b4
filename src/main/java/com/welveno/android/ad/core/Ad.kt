package com.welveno.android.ad.core

import unnamed.ReportHelper

/**
 * An ad that was loaded and can be rendered.
 */
interface Ad {
  val position: ReportHelper.AdPositionType

  val cpm: Int

  /**
   * Does nothing by default. Ads that hold resources override it.
   */
  fun destroy() {}
}
