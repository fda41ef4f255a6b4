package unnamed

import adserver.AdServerStandIn
import com.welveno.android.ad.core.AdConfigHolder
import org.robolectric.RuntimeEnvironment

/** One ad server stand-in for the whole test run, on a free local port. */
object TestAdServer {
    val server: AdServerStandIn by lazy { AdServerStandIn(0).start() }

    fun config() = AdInitConfig("umeng-key", "001", "http://127.0.0.1:${server.port}/", "gromore-app")

    /** Points the SDK at the stand-in, as AdSdk.init does, and forgets earlier calls. */
    fun reset(): AdServerStandIn {
        AdConfigHolder.init(RuntimeEnvironment.getApplication(), config())
        server.received.clear()
        server.errors.clear()
        return server
    }
}
