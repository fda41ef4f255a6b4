/*
 * Declares the SDK's data access on top of AdApiService: the two ad switch calls return flows of
 * results, and every other call suspends and returns one Result. The payload type parameters are
 * nullable, so a success may carry no data. AdSdk.loadAdSwitch casts the v4 flow to a non-null
 * type.
 */
package unnamed

import com.welveno.android.ad.repository.model.AdConfigBean
import com.welveno.android.ad.repository.model.AdLoopPlayBean
import com.welveno.android.ad.repository.model.BlackBean
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.Flow

interface AdRepository {
    fun loadAdSwitchV4(): Flow<Result<AdConfigBean?>>
    fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean?>>
    suspend fun reportCpm(platformId: String, cpm: Int, adPositionType: ReportHelper.AdPositionType): Result<Any?>
    suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdEventType,
        platformId: String,
        adPosition: ReportHelper.AdPositionType,
        cpm: Int,
        errorCode: String
    ): Result<Any?>
    /**
     * launchApp and loadAdSwitchV5 take an oaid string, such as one returned by AdSdk's two OAID
     * loaders.
     */
    suspend fun launchApp(oaid: String): Result<ReportBehaviorBean?>
    suspend fun updateBlackId(): Result<BlackBean?>
    suspend fun loadRandomSplash(): Result<SplashBean?>
    suspend fun loadRandomFeed(): Result<FeedBean?>
    suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean?>
    suspend fun reportReactive(): Result<Any?>
    suspend fun reportSysInfo(): Result<Any?>
    /**
     * loadInsertAd and loadFeedAd fetch a named ad by id; the random calls take no id.
     */
    suspend fun loadInsertAd(id: String): Result<InsertBean?>
    suspend fun loadFeedAd(id: String): Result<FeedBean?>
    suspend fun reportActive(): Result<Any?>
    suspend fun loadRandomVideo(): Result<VideoBean?>
    suspend fun reportAccessCpm(): Result<Any?>
    suspend fun loadRandomInsert(): Result<InsertBean?>
}
