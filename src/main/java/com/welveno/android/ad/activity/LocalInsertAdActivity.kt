/*
 * Shows a full-screen interstitial ad described by an InsertBean that arrives as a parcelable
 * Intent extra. It appears either as a looping video with skip, mute and feedback controls or as a
 * static template with a close button. launch starts the activity; onCreate reads the bean and
 * blocks back presses, then initViews binds views, loads the top image in the background, inflates
 * the template and picks the mode. Video playback follows the activity lifecycle, and every exit
 * runs through finish, which reports the close through the shared companion fields.
 */
package com.welveno.android.ad.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.android.ad.core.Ad
import com.welveno.android.ad.core.AdConfigHolder
import com.welveno.android.ad.core.AdRenderCallback
import com.welveno.android.ad.core.R
import com.welveno.android.ad.repository.model.InsertBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import unnamed.AdFeedbackDialog
import unnamed.InsertTemplateRenderer
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class LocalInsertAdActivity : FragmentActivity() {
    private lateinit var topImageView: ImageView
    private lateinit var videoContainer: ViewGroup
    private lateinit var videoView: VideoView
    private lateinit var btnMute: ImageView
    private lateinit var btnFeedback: TextView
    private lateinit var btnSkip: TextView
    private lateinit var templateLayout: FrameLayout
    private lateinit var btnClose: ImageView

    private lateinit var insertBean: InsertBean


    companion object {


        private const val EXTRA_INSERT_BEAN = "insertBean"

        /**
         * Shared static state read only by finish: onAdClosed fires only when cacheAd is non-null
         * at that moment, so both fields must be set before the ad closes for the close to be
         * reported.
         */
        var cacheAd: Ad? = null
        var cacheAdRenderCallback: AdRenderCallback? = null
        /**
         * The bean is read back in onCreate under the same key.
         */
        fun launch(context: Context, data: InsertBean) {
            val intent = Intent(context, LocalInsertAdActivity::class.java).apply {
                putExtra(EXTRA_INSERT_BEAN, data)
            }
            context.startActivity(intent)
        }
    }

    private fun finishOnClick(view: View) {
        this@LocalInsertAdActivity.finish()
    }

    private fun onFeedbackClick(view: View) {
        AdFeedbackDialog.show(this@LocalInsertAdActivity) {
            finish()
        }
    }

    /**
     * The button's selected state mirrors the mute state. For example, an unselected button calls
     * setMute(true) and becomes selected, and the next click reverses both.
     */
    private fun onMuteClick(view: View) {
        val isMuted = view.isSelected
        videoView.setMute(!isMuted)
        view.isSelected = !isMuted
    }

    private fun onCloseClick(view: View) {
        this@LocalInsertAdActivity.finish()
    }

    /**
     * Skip, close and feedback all end here. Passing zero resources to overridePendingTransition
     * suppresses the exit animation, and the close callback runs after the activity is told to
     * finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
        val ad = cacheAd
        if (ad != null) {
            cacheAdRenderCallback?.onAdClosed(ad)
        }
    }

    private fun playVideo() {
        // With no URL, nothing plays, but the video controls stay visible.
        val videoUrl = insertBean.videoUrl ?: return
        videoView.setPlayerFactory(AndroidMediaPlayerFactory.create())
        videoView.setUrl(videoUrl)
        // A null controller leaves the player without its own overlay UI, so only this layout's
        // buttons control it.
        videoView.setVideoController(null)
        videoView.setLooping(true)
        videoView.start()
    }

    private fun initViews() {
        topImageView = findViewById(R.id.J)
        videoContainer = findViewById(R.id.a0)
        videoView = findViewById(R.id.b0)
        btnMute = findViewById(R.id.e)
        btnFeedback = findViewById(R.id.d)
        btnSkip = findViewById(R.id.f)
        templateLayout = findViewById(R.id.C)
        btnClose = findViewById(R.id.o)

        // The top image starts loading before the template is built, so both proceed together.
        loadImages()

        val layoutRes = insertBean.layoutRes
        val templateBuilder = InsertTemplateRenderer()
        val newTemplateView = templateBuilder.inflate(LayoutInflater.from(this), layoutRes)
        // bind runs on the same renderer instance that inflated the view, after inflate.
        templateBuilder.bind(this, insertBean)
        templateLayout.addView(newTemplateView)

        if (insertBean.isVideo) {
            videoContainer.visibility = View.VISIBLE
            // In video mode the close button is hidden, so skip or feedback is the only way out.
            btnClose.visibility = View.GONE
            playVideo()
            btnSkip.setOnClickListener { finishOnClick(it) }
            btnFeedback.setOnClickListener { onFeedbackClick(it) }
            btnMute.setOnClickListener { onMuteClick(it) }
        } else {
            videoContainer.visibility = View.GONE
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener { onCloseClick(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a)
        insertBean = IntentCompat.getParcelableExtra(
            intent,
            EXTRA_INSERT_BEAN,
            InsertBean::class.java
        ) ?: finish().run { return }

        // The empty callback consumes back presses, so the ad can only be left through its own
        // buttons.
        onBackPressedDispatcher.addCallback() { /* Swallow back presses */ }
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers an onCreate that returned early without a bean.
        if (::insertBean.isInitialized && insertBean.isVideo)
            videoView.release()
    }

    override fun onPause() {
        super.onPause()
        if (insertBean.isVideo)
            videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (insertBean.isVideo)
            videoView.resume()
    }


    private fun loadImages() {
        // The bitmap loads on the IO dispatcher, and the result is shown from lifecycleScope's
        // main-thread context. The work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            val topImageJob = async(Dispatchers.IO) {
                AdConfigHolder.imageLoader.loadBitmap(
                    this@LocalInsertAdActivity,
                    insertBean.topUrl
                )
            }
            try {
                val results = awaitAll(topImageJob)

                // A null bitmap skips display. The GIF flag comes from the URL suffix: a URL
                // ending in ".gif" gives true, and a null URL gives false.
                results.getOrNull(0)?.let {
                    AdConfigHolder.imageLoader.showTopImage(
                        it,
                        topImageView,
                        insertBean.topUrl?.endsWith(".gif") == true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
