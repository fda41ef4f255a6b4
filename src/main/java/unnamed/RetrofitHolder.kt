package unnamed

import com.welveno.android.ad.core.AdConfigHolder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHolder {
    /** Built on first use, against the ad server that the host's config names. */
    val retrofit: Retrofit by lazy {
        // Built once, so a later baseUrl change is not seen. Retrofit rejects a baseUrl without a
        // trailing slash.
        Retrofit.Builder()
            .baseUrl(AdConfigHolder.config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
