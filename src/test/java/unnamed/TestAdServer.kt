package unnamed

import adserver.AdServerStandIn
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.AdConfigHolder
import kotlinx.coroutines.cancelChildren
import org.robolectric.RuntimeEnvironment

/** One ad server stand-in for the whole test run, on a free local port. */
object TestAdServer {
    /**
     * Port 0 lets the system pick a free port; lazy starts one server for the whole run.
     */
    val server: AdServerStandIn by lazy { AdServerStandIn(0).start() }

    fun config() = AdInitConfig("umeng-key", "001", "http://127.0.0.1:${server.port}/", "gromore-app")

    /** Stops the SDK's work from earlier tests, points the SDK at the stand-in and forgets earlier calls. */
    fun reset(): AdServerStandIn {
        // Cancels coroutines left by earlier tests so their calls do not land in this test's
        // records.
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.cancelChildren()
        AdConfigHolder.init(RuntimeEnvironment.getApplication(), config())
        server.received.clear()
        server.errors.clear()
        return server
    }
}

/** Runs the main looper, its clock keeping pace, until the condition holds; thirty seconds at most. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000L
    while (!condition()) {
        // The limit is thirty seconds of real time.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Moves the looper clock 10 ms; the sleep keeps real time in step.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        Thread.sleep(10)
    }
}
