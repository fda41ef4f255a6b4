/*
 * Implements the ad repository. Each call builds a parameter map from cached identifiers and, for
 * some calls, device checks, then sends it through a Retrofit service that is created on first
 * use. Every call goes through RequestHelper: the two switch loads return a Flow, and the suspend
 * calls return a Result. Several success callbacks write back into shared caches. They save
 * returned beans, rewrite AdConfigCache.isBlack, and set report flags in AdLocalCache. Later calls
 * read these values again: reportSysInfo checks sysInfoReported, and the event reports send
 * AdLocalCache.totalCpm.
 */
package unnamed

import androidx.annotation.RestrictTo
import com.welveno.android.ad.core.AdConfigHolder
import com.welveno.android.ad.repository.localcache.AdConfigCache
import com.welveno.android.ad.repository.localcache.AdLocalCache.INSTANCE as AdLocalCache
import com.welveno.android.ad.repository.model.AdConfigBean
import com.welveno.android.ad.repository.model.AdLoopPlayBean
import com.welveno.android.ad.repository.model.BlackBean
import com.welveno.android.ad.repository.model.FeedBean
import com.welveno.android.ad.repository.model.InsertBean
import com.welveno.android.ad.repository.model.ReportBehaviorBean
import com.welveno.android.ad.repository.model.SplashBean
import com.welveno.android.ad.repository.model.VideoBean
import com.welveno.android.sysinfo.CpuDataNativeProvider
import kotlinx.coroutines.flow.Flow

/**
 * 广告系统 Repository，负责广告配置加载、上报等
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class AdRepositoryImpl : AdRepository {
    /**
     * The service is created only when a request block first reads adService, not when the
     * repository is constructed.
     */
    private val adService: AdApiService by lazy {
        RetrofitHolder.retrofit.create(AdApiService::class.java)
    }

    /**
     * V4:广告ID加载广告开关
     */
    override fun loadAdSwitchV4(): Flow<Result<AdConfigBean?>> {
        // The device values are read inside the request lambda, so they are taken when
        // RequestHelper invokes the block, not when loadAdSwitchV4 is called. map.toMap() passes a
        // read-only copy to the service, and the returned config bean's save() runs in the success
        // callback.
        return RequestHelper.requestFlow(request = {
            val map = mutableMapOf<String, Any>()
            map["oaid"] = AdLocalCache.oaid
            map["businessId"] = AdConfigCache.businessId
            map["cpuName"] = CpuDataNativeProvider.getCpuName()
            map["isRooted"] = DeviceCheckUtils.isRooted()
            val batteryInfo = BatteryUtils.batteryInfo(AdConfigHolder.context())
            map["isCharging"] = batteryInfo.isCharging()
            map["chargingType"] = batteryInfo.chargingType().toString()
            map["adbEnabled"] = DeviceCheckUtils.isAdbEnabled(AdConfigHolder.context())
            map["hasSimCard"] = DeviceCheckUtils.hasSimCard(AdConfigHolder.context())
            map["hasVpn"] = DeviceCheckUtils.hasVpn(AdConfigHolder.context())
            map["hasProxy"] = DeviceCheckUtils.hasProxy(AdConfigHolder.context())
            adService.loadAdSwitchV4(map.toMap())
        }, onResponseSuccess = {
            it.data.save()
        })
    }

    /**
     * V5:按传入的 oaid 加载广告开关
     */
    override fun loadAdSwitchV5(oaid: String): Flow<Result<AdConfigBean?>> {
        // Sends the same payload as loadAdSwitchV4, except that oaid comes from the argument
        // instead of AdLocalCache.oaid.
        return RequestHelper.requestFlow(request = {
            val map = mutableMapOf<String, Any>()
            map["oaid"] = oaid
            map["businessId"] = AdConfigCache.businessId
            map["cpuName"] = CpuDataNativeProvider.getCpuName()
            map["isRooted"] = DeviceCheckUtils.isRooted()
            val batteryInfo = BatteryUtils.batteryInfo(AdConfigHolder.context())
            map["isCharging"] = batteryInfo.isCharging()
            map["chargingType"] = batteryInfo.chargingType().toString()
            map["adbEnabled"] = DeviceCheckUtils.isAdbEnabled(AdConfigHolder.context())
            map["hasSimCard"] = DeviceCheckUtils.hasSimCard(AdConfigHolder.context())
            map["hasVpn"] = DeviceCheckUtils.hasVpn(AdConfigHolder.context())
            map["hasProxy"] = DeviceCheckUtils.hasProxy(AdConfigHolder.context())
            adService.loadAdSwitchV5(map.toMap())
        }, onResponseSuccess = {
            it.data.save()
        })
    }


    /**
     * 上报
     */
    override suspend fun reportCpm(
        platformId: String,
        cpm: Int,
        adPositionType: ReportHelper.AdPositionType
    ): Result<Any?> {
        // customerId is always the fixed string "0", and cpm is sent as its decimal string, so 150
        // becomes "150". The success callback is empty, so nothing is cached.
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "customerId" to "0",
                "cpm" to cpm.toString(),
                "adNetworkPlatformId" to platformId,
                "adPosition" to adPositionType.code
            )
            adService.reportCpm(paramMap)
        }, onResponseSuccess = {
        })
    }

    /**
     * 具体广告SDK的事件上报
     */
    override suspend fun reportAdEvent(
        requestId: String,
        eventType: ReportHelper.AdEventType,
        platformId: String,
        adPosition: ReportHelper.AdPositionType,
        cpm: Int,
        errorCode: String
    ): Result<Any?> {
        // Sends the same fixed fields as reportCpm plus the event details. eventType is sent as
        // the string form of its numeric code, while adPosition uses its code directly. errorCode
        // and requestId are passed through exactly as given. No success callback is supplied.
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "customerId" to "0",
                "cpm" to cpm.toString(),
                "adNetworkPlatformId" to platformId,
                "adPosition" to adPosition.code,
                "eventType" to eventType.code.toString(),
                "requestId" to requestId,
                "errorCode" to errorCode
            )
            adService.reportAdEvent(paramMap)
        })
    }

    /**
     * Sends the given oaid with AdLocalCache.totalCpm as a string, and calls save() on the
     * returned behaviour bean in the success callback.
     */
    override suspend fun launchApp(oaid: String): Result<ReportBehaviorBean?> {
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "oaid" to oaid,
                "totalCpm" to AdLocalCache.totalCpm.toString()
            )
            adService.launchApp(paramMap)
        }, onResponseSuccess = {
            it.data.save()
        })
    }

    override suspend fun updateBlackId(): Result<BlackBean?> {
        // Sends the locally cached blacklist state, with the boolean encoded as "1" for true and
        // "0" for false.
        return RequestHelper.request(
            request = {
                val paramMap: Map<String, String> = hashMapOf(
                    "oaid" to AdLocalCache.oaid,
                    "businessId" to AdConfigCache.businessId,
                    "blackType" to AdConfigCache.blackType,
                    "isBlack" to if (AdConfigCache.isBlack) "1" else "0"
                )
                adService.updateBlackId(paramMap)
            },
            onResponseSuccess = {
                var isBlack = false
                it.data.isBlack?.let { black: String ->
                    if (black == "1") {
                        // The server reply replaces the cached flag. Only the exact string "1"
                        // sets it true; "0", any other text such as "true", or a null isBlack
                        // field all store false.
                        isBlack = true
                    }
                }
                AdConfigCache.isBlack = isBlack
            },
        )
    }

    /**
     * Sends an empty map and returns the splash bean without caching it.
     */
    override suspend fun loadRandomSplash(): Result<SplashBean?> {
        return RequestHelper.request(request = {
            val map = HashMap<String, String>()
            adService.loadRandomSplash(map)
        })
    }

    /**
     * Follows the same empty-map pattern as loadRandomSplash and returns a feed bean, which is not
     * cached.
     */
    override suspend fun loadRandomFeed(): Result<FeedBean?> {
        return RequestHelper.request(request = {
            val map = HashMap<String, String>()
            adService.loadRandomFeed(map)
        })
    }

    /**
     * Sends an empty map like the random loads, but unlike them it saves the returned loop-play
     * config on success.
     */
    override suspend fun loadAdLoopConfig(): Result<AdLoopPlayBean?> {
        return RequestHelper.request(request = {
            val map = HashMap<String, String>()
            adService.loadAdLoopConfig(map)
        }, onResponseSuccess = {
            it.data.save()
        })
    }

    override suspend fun reportReactive(): Result<Any?> {
        // Goes to the shared reportEvent endpoint with eventType "3" and the current cached total
        // cpm. On success it sets reActiveReported.
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "eventType" to "3",
                "totalCpm" to AdLocalCache.totalCpm.toString()
            )
            adService.reportEvent(paramMap)
        }, onResponseSuccess = {
            AdLocalCache.reActiveReported = true
        })
    }

    override suspend fun reportSysInfo(): Result<Any?> {
        // oaid and businessId are always sent; the device fields depend on the flag checked below.
        return RequestHelper.request(request = {
            val map = mutableMapOf<String, Any>()
            map["oaid"] = AdLocalCache.oaid
            map["businessId"] = AdConfigCache.businessId
            if (!AdLocalCache.sysInfoReported) {
                // The device fields are attached only while sysInfoReported is false. The success
                // callback sets the flag, so after that, reports carry only oaid and businessId.
                // Until the callback runs, each call sends the full set again.
                map["cpuName"] = CpuDataNativeProvider.getCpuName()
                map["isRooted"] = DeviceCheckUtils.isRooted()
                val batteryInfo = BatteryUtils.batteryInfo(AdConfigHolder.context())
                map["isCharging"] = batteryInfo.isCharging()
                map["chargingType"] = batteryInfo.chargingType().toString()
                map["adbEnabled"] = DeviceCheckUtils.isAdbEnabled(AdConfigHolder.context())
                map["hasSimCard"] = DeviceCheckUtils.hasSimCard(AdConfigHolder.context())
                map["hasVpn"] = DeviceCheckUtils.hasVpn(AdConfigHolder.context())
                map["hasProxy"] = DeviceCheckUtils.hasProxy(AdConfigHolder.context())
            }
            adService.reportSysInfo(map.toMap())
        }, onResponseSuccess = {
            AdLocalCache.sysInfoReported = true
        })
    }

    /**
     * Loads an insert ad by its explicit id and returns the bean without caching it.
     */
    override suspend fun loadInsertAd(id: String): Result<InsertBean?> {
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "id" to id
            )
            adService.loadInsertAd(paramMap)
        })
    }

    /**
     * Loads a feed ad by id in the same way as loadInsertAd, with nothing cached.
     */
    override suspend fun loadFeedAd(id: String): Result<FeedBean?> {
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "id" to id
            )
            adService.loadFeedAd(paramMap)
        })
    }

    override suspend fun reportActive(): Result<Any?> {
        // Uses the shared reportEvent endpoint with eventType "2". Only the eventType literal and
        // the flags set in the callback distinguish this from reportReactive and reportAccessCpm.
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "eventType" to "2",
                "totalCpm" to AdLocalCache.totalCpm.toString()
            )
            adService.reportEvent(paramMap)
        }, onResponseSuccess = {
            AdLocalCache.activeReported = true
            AdLocalCache.reActiveReportTime = TimeUtils.currentTimeMillis()
        })
    }

    /**
     * Uses the same empty-map pattern as the other random loads and returns a video bean, which is
     * not cached.
     */
    override suspend fun loadRandomVideo(): Result<VideoBean?> {
        return RequestHelper.request(request = {
            val map = HashMap<String, String>()
            adService.loadRandomVideo(map)
        })
    }

    override suspend fun reportAccessCpm(): Result<Any?> {
        // Uses the shared reportEvent endpoint with eventType "4" and the cached total cpm. On
        // success it sets accessCpmReported.
        return RequestHelper.request(request = {
            val paramMap: Map<String, String> = hashMapOf(
                "oaid" to AdLocalCache.oaid,
                "eventType" to "4",
                "totalCpm" to AdLocalCache.totalCpm.toString()
            )
            adService.reportEvent(paramMap)
        }, onResponseSuccess = {
            AdLocalCache.accessCpmReported = true
        })
    }

    /**
     * Sends an empty map and returns an insert bean, which is not cached, unlike loadInsertAd,
     * which sends an id.
     */
    override suspend fun loadRandomInsert(): Result<InsertBean?> {
        return RequestHelper.request(request = {
            val map = HashMap<String, String>()
            adService.loadRandomInsert(map)
        })
    }
}
