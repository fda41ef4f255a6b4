package com.welveno.android.ad.core

import com.welveno.android.ad.repository.localcache.ReportBehaviorCache.INSTANCE as ReportBehaviorCache
import unnamed.AdLogger
import unnamed.ReportHelper.AdPositionType

/**
 * Holds the bid floor of each ad position, taken from the report behaviour once init succeeds.
 */
class BidFloatManager {
  /**
   * Empty until start runs. Only start can change it.
   */
  var floors: Map<AdPositionType, Int> = emptyMap()
    private set

  fun start() {
    // Takes a snapshot: later changes to ReportBehaviorCache count only after start runs again.
    floors = mapOf(
      AdPositionType.SPLASH to ReportBehaviorCache.splashCpmValue,
      AdPositionType.REWARD to ReportBehaviorCache.videoCpmValue,
      AdPositionType.INSERT to ReportBehaviorCache.insertCpmValue,
      AdPositionType.FEED to ReportBehaviorCache.feedCpmValue
    )
    AdLogger.d("CJAdSdk.Init", "bid floors $floors")
  }
}
