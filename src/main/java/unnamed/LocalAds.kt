/*
 * Wraps each server bean in an Ad with a fixed position type and a cpm taken from the bean.
 * Loaders build these, and renderers cast back to them to reach the bean.
 */
package unnamed

import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean

/** The SDK's own ads, as the ad server gave them. */
class LocalSplashAd(val bean: SplashBean) : Ad {
    override val position = ReportHelper.AdPositionType.SPLASH
    /**
     * A getter, so cpm is read from the bean on each access rather than copied when the ad is
     * made.
     */
    override val cpm get() = bean.cpm
}

class RewardAd(val bean: VideoBean) : Ad {
    override val position = ReportHelper.AdPositionType.REWARD
    override val cpm get() = bean.cpm
}

class LocalInsertAd(val bean: InsertBean) : Ad {
    override val position = ReportHelper.AdPositionType.INSERT
    override val cpm get() = bean.cpm
}
