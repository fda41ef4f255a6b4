/*
 * Describes the ad server's HTTP interface for Retrofit. Each suspending method posts its map as
 * the request body to a path relative to the base URL and gets back a BaseResponse wrapping the
 * typed data. Because the paths are relative, the base URL must end in '/'. The ad switch and
 * sysInfo calls take values of any type; the others take only strings.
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
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad server's reply: code 0 is success, any other code an error with its message.
 */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T)

/**
 * The ad server's calls; each posts its parameters as a JSON object.
 */
interface AdApiService {
    @POST("ad/switch/v4")
    suspend fun loadAdSwitchV4(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<AdConfigBean>

    @POST("ad/switch/v5")
    suspend fun loadAdSwitchV5(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<AdConfigBean>

    @POST("report/cpm")
    suspend fun reportCpm(@Body map: Map<String, String>): BaseResponse<Any>

    @POST("report/adEvent")
    suspend fun reportAdEvent(@Body map: Map<String, String>): BaseResponse<Any>

    /**
     * The launch report answers with the activation rules that ReportBehaviorBean.save stores.
     */
    @POST("report/launch")
    suspend fun launchApp(@Body map: Map<String, String>): BaseResponse<ReportBehaviorBean>

    @POST("black/update")
    suspend fun updateBlackId(@Body map: Map<String, String>): BaseResponse<BlackBean>

    @POST("ad/random/splash")
    suspend fun loadRandomSplash(@Body map: Map<String, String>): BaseResponse<SplashBean>

    @POST("ad/random/feed")
    suspend fun loadRandomFeed(@Body map: Map<String, String>): BaseResponse<FeedBean>

    @POST("ad/loop/config")
    suspend fun loadAdLoopConfig(@Body map: Map<String, String>): BaseResponse<AdLoopPlayBean>

    @POST("report/event")
    suspend fun reportEvent(@Body map: Map<String, String>): BaseResponse<Any>

    @POST("report/sysInfo")
    suspend fun reportSysInfo(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<Any>

    @POST("ad/insert")
    suspend fun loadInsertAd(@Body map: Map<String, String>): BaseResponse<InsertBean>

    @POST("ad/feed")
    suspend fun loadFeedAd(@Body map: Map<String, String>): BaseResponse<FeedBean>

    @POST("ad/random/video")
    suspend fun loadRandomVideo(@Body map: Map<String, String>): BaseResponse<VideoBean>

    /**
     * Shares InsertBean with loadInsertAd, so both replies fill the same Parcelable interstitial.
     */
    @POST("ad/random/insert")
    suspend fun loadRandomInsert(@Body map: Map<String, String>): BaseResponse<InsertBean>
}
