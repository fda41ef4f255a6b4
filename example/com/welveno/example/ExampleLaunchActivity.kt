/*
 * Extends the SDK's splash launcher with two hooks: a privacy dialog whose buttons answer the
 * chain, and the start of the main screen.
 */
package com.welveno.example

import android.app.AlertDialog
import android.content.Intent
import com.welveno.android.ad.core.PrivacyDialogBlockChain
import com.welveno.android.ad.core.splash.SplashAdLauncherActivity

/** The example's launch screen: the SDK shows its splash ads, the app its privacy dialog. */
class ExampleLaunchActivity : SplashAdLauncherActivity() {
    /**
     * In strict mode, back and outside taps don't dismiss the dialog, so only a button answers the
     * chain.
     */
    override fun showPrivacyDialog(chain: PrivacyDialogBlockChain, strictMode: Boolean) {
        AlertDialog.Builder(this)
            .setMessage("请阅读并同意《隐私政策》后使用本应用")
            .setCancelable(!strictMode)
            .setPositiveButton("同意") { _, _ -> chain.onAccept {} }
            .setNegativeButton("不同意") { _, _ -> chain.onDenied() }
            .show()
    }

    override fun launchMain() = startActivity(Intent(this, ExampleMainActivity::class.java))
}
