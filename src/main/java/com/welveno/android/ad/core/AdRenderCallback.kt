package com.welveno.android.ad.core

import java.util.UUID
import kotlinx.coroutines.launch
import unnamed.LOCAL_PLATFORM
import unnamed.ReportHelper
import unnamed.reportAdEvent
import unnamed.reportCpm

/**
 * Hears what happens to a rendered ad; by default a show and a failed show are reported.
 */
interface AdRenderCallback {
  fun onAdShow(ad: Ad, width: Int, height: Int) {
    AdConfigHolder.LifecycleScopeProvider().launch {
      // Each report gets a fresh random request id. The default ignores width and height.
      reportAdEvent(UUID.randomUUID().toString(), ReportHelper.AdEventType.SHOW, LOCAL_PLATFORM, ad.position, ad.cpm, "")
      reportCpm(ad.cpm, LOCAL_PLATFORM, ad.position)
    }
  }

  fun onAdShowFail(code: Int, message: String?) {
    AdConfigHolder.LifecycleScopeProvider().launch {
      // A failed show has no ad, so it reports an UNKNOWN position, cpm 0 and the code as the
      // error.
      reportAdEvent(UUID.randomUUID().toString(), ReportHelper.AdEventType.SHOW_FAIL, LOCAL_PLATFORM, ReportHelper.AdPositionType.UNKNOWN, 0, code.toString())
    }
  }

  fun onAdClosed(ad: Ad)
}
