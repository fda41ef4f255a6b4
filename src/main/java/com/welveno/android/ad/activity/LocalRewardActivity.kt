/*
 * Plays a video ad and holds back the reward until a countdown run by CountDownViewModel
 * completes, then reports the result through RewardDispatcher.Event and closes. launch packs a
 * VideoBean and playback options into Intent extras, and initView reads them back, starts the
 * player and starts the countdown. onCreate collects the view model's flows only while the
 * activity is resumed, showing the remaining seconds and later the close button. Player state
 * changes pause or resume the countdown. The close button and back press both go through
 * onCloseClick, which either grants the reward or pauses everything and asks through a dialog
 * whether to give up.
 */
package com.welveno.android.ad.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.welveno.android.ad.core.R
import com.welveno.android.ad.core.reward.CountDownViewModel
import com.welveno.android.ad.repository.model.VideoBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityWindow
import unnamed.AdLogger
import unnamed.JumpUtils
import unnamed.RewardDispatcher
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

/**
 * 本地激励视频播放
 */
class LocalRewardActivity : FragmentActivity() {

    /**
     * Keys written by launch and read by initView. A key must match on both sides, or initView
     * gets its fallback default instead of the sent value.
     */
    companion object {
        private const val EXTRA_VIDEO_URL = "videoUrl"
        private const val EXTRA_LOOP_PLAYER = "loop_player"
        private const val EXTRA_IS_MUTE = "is_mute"
        private const val EXTRA_COUNTDOWN_TIME = "countdown_time"
        private const val EXTRA_JUMP_TYPE = "jumpType"
        private const val EXTRA_JUMP_URL = "jumpUrl"
        private const val EXTRA_IMAGE_URL = "imageUrl"

        /**
         * 默认倒计时时长，单位：秒
         */
        const val MAX_COUNTDOWN_SECONDS = 10

        /**
         * The defaults here (loop on, sound on, MAX_COUNTDOWN_SECONDS) match the fallbacks
         * initView passes to getBooleanExtra/getIntExtra, so leaving out an argument or an extra
         * gives the same behaviour.
         */
        fun launch(
            context: Context,
            adBean: VideoBean,
            loopPlay: Boolean = true,
            mute: Boolean = false,
            countDownTimeInSeconds: Int = MAX_COUNTDOWN_SECONDS,
        ) {
            Intent(context, LocalRewardActivity::class.java).apply {
                putExtra(EXTRA_LOOP_PLAYER, loopPlay)
                putExtra(EXTRA_IS_MUTE, mute)
                putExtra(EXTRA_COUNTDOWN_TIME, countDownTimeInSeconds)
                putExtra(EXTRA_VIDEO_URL, adBean.videoUrl)
                putExtra(EXTRA_JUMP_TYPE, adBean.jumpType)
                putExtra(EXTRA_JUMP_URL, adBean.jumpUrl)
                putExtra(EXTRA_IMAGE_URL, adBean.imgUrl)
                // startActivity runs inside apply with the built Intent as receiver, so every
                // extra is already set when the activity starts.
                context.startActivity(this)
            }
        }
    }


    /**
     * All five views are assigned at the top of initView, before the URL check. videoView is
     * therefore set even when the page finishes early, so onPause, onResume and onDestroy can use
     * it.
     */
    private lateinit var videoView: VideoView
    private lateinit var countDownContainer: ViewGroup
    private lateinit var countDownTextView: TextView
    private lateinit var bottomImageView: ImageView
    private lateinit var imageClose: ImageView

    private val viewModel: CountDownViewModel by viewModels()


    /**
     * Before completion, video and countdown are paused together so the remaining time stays
     * frozen while the dialog is open. Giving up reports code 0 and closes. Continuing resumes
     * both from the same point. After completion the reward is sent at once.
     */
    private fun onCloseClick(v: View) {
        if (viewModel.isCountDownCompleted().not()) {
            videoView.pause()
            viewModel.pauseCountDown()
            showLeaveDialog(
                time = viewModel.getRemaining(),
                giveUpBack = {
                    dispatchInvalidAndFinish(0)
                },
                continueBack = {
                    viewModel.resumeCountDown()
                    videoView.resume()
                },
            )
        } else {
            dispatchRewardAndFinish()
        }
    }

    /**
     * Null jumpType or jumpUrl is passed to JumpUtils as an empty string.
     */
    private fun onJumpClick(jumpType: String?, jumpUrl: String?, v: View) {
        JumpUtils.jumpTo(this, jumpType.orEmpty(), jumpUrl.orEmpty())
    }

    /**
     * Every close path, including both dispatch helpers, goes through here, so the page always
     * leaves without a transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * 分发无效并关闭页面
     */
    private fun dispatchInvalidAndFinish(code: Int) {
        RewardDispatcher.Event.dispatchInvalid(code)
        finish()
    }

    /**
     * 分发奖励并关闭页面
     */
    private fun dispatchRewardAndFinish() {
        RewardDispatcher.Event.dispatchReward()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityWindow.setup(this)
        setContentView(R.layout.b)
        initView()
        // repeatOnLifecycle cancels both collectors when the activity leaves RESUMED and restarts
        // them on return, so views are only updated while resumed. Each collect suspends for good,
        // which is why each needs its own launch. A single coroutine would never reach the second
        // collect.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.secondCountDownFlow.collectLatest {
                        // 更新倒计时视图
                        countDownContainer.setVisibility(View.VISIBLE)
                        // A value of 7 shows "7s". The container is made visible here because
                        // initView hides it first.
                        countDownTextView.text = "${it}s"
                    }
                }
                launch {
                    viewModel.countDownCompletedFlow.collectLatest {
                        // 隐藏倒计时视图
                        countDownContainer.setVisibility(View.GONE)
                        // 显示关闭按钮
                        imageClose.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Releases the player after the activity is torn down. This runs even when initView finished
     * early for a missing URL.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoView.release()
    }

    /**
     * Pausing the video changes its play state, and the state listener in initView reacts to that
     * change.
     */
    override fun onPause() {
        super.onPause()
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView.resume()
    }

    private fun initView() {
        videoView = findViewById(R.id.Z)
        countDownContainer = findViewById(R.id.D)
        countDownTextView = findViewById(R.id.T)
        bottomImageView = findViewById(R.id.y)
        imageClose = findViewById(R.id.z)

        // A missing or empty URL reports code -2 and closes. The return skips player setup,
        // listeners and startCountDown, so no countdown ever starts.
        val videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)
        if (videoUrl.isNullOrEmpty()) {
            dispatchInvalidAndFinish(-2)
            return
        }

        val loopPlayer = intent.getBooleanExtra(EXTRA_LOOP_PLAYER, true)
        val isMute = intent.getBooleanExtra(EXTRA_IS_MUTE, false)
        val countdownTime = intent.getIntExtra(EXTRA_COUNTDOWN_TIME, MAX_COUNTDOWN_SECONDS)

        val jumpType = intent.getStringExtra(EXTRA_JUMP_TYPE)
        val jumpUrl = intent.getStringExtra(EXTRA_JUMP_URL)
        val imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)

        // Setup failures are only logged. The code below still runs, including startCountDown.
        try {
            videoView.setPlayerFactory(AndroidMediaPlayerFactory.create())
            videoView.setUrl(videoUrl)
            videoView.setLooping(loopPlayer)
            videoView.setMute(isMute)
            videoView.start()
        } catch (e: Exception) {
            AdLogger.Default.error("CJAdSdk.AdLoad.Reward", e,"Local Reward Play error.")
        }

        // 隐藏倒计时视图
        countDownContainer.setVisibility(View.GONE)
        // 隐藏关闭按钮
        imageClose.setVisibility(View.GONE)
        imageClose.setOnClickListener {
            onCloseClick(it)
        }

        videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            // IDLE and ERROR pause the countdown, and PLAYING resumes it. All other states are
            // ignored. ERROR also reports code -2 but does not close the page, so the user can
            // still leave through the close button or back.
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    BaseVideoView.STATE_IDLE -> {
                        viewModel.pauseCountDown()
                    }
                    BaseVideoView.STATE_PLAYING -> {
                        viewModel.resumeCountDown()
                    }
                    BaseVideoView.STATE_ERROR -> {
                        viewModel.pauseCountDown()
                        RewardDispatcher.Event.dispatchInvalid(-2)
                    }
                }
            }
        })

        // The bottom image is loaded and made clickable only when an image URL was sent. The load
        // is posted to run 1000 ms later, but the click listener is set at once.
        if (imageUrl.isNullOrEmpty().not()) {
            bottomImageView.postDelayed({
                Glide.with(bottomImageView)
                    .load(imageUrl)
                    .into(bottomImageView)
            }, 1000L)
            bottomImageView.setOnClickListener { v ->
                onJumpClick(
                    jumpType,
                    jumpUrl,
                    v
                )
            }
        }

        // An enabled callback catches every back press and sends it through onCloseClick, so back
        // follows the same dialog-or-reward rule as the close button.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseClick(imageClose)
            }
        })

        // Started last, after the player and state listener are set up. Without an extra, this
        // uses MAX_COUNTDOWN_SECONDS (10).
        viewModel.startCountDown(countdownTime)
    }

    private fun showLeaveDialog(time: Int, giveUpBack: () -> Unit, continueBack: () -> Unit): Dialog {
        val dialog = Dialog(this, R.style.d)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.c, null)

        val tv_message = dialogView.findViewById<TextView>(R.id.Y)
        val tv_give_up = dialogView.findViewById<View>(R.id.S)
        val tv_continue = dialogView.findViewById<View>(R.id.R)

        // With time 7, the message reads "观看视频7s后即可获得奖励".
        tv_message.text = "观看视频" + time + "s后即可获得奖励"

        // Each button dismisses the dialog and then runs its own callback. dismiss() does not fire
        // the cancel listener, so continueBack runs only once per choice.
        tv_give_up.setOnClickListener {
            dialog.dismiss()
            giveUpBack()
        }

        tv_continue.setOnClickListener {
            dialog.dismiss()
            continueBack()
        }
        dialog.setContentView(dialogView)
        val window = dialog.window
        if (window != null) {
            val attributes = window.attributes
            // Both dimensions are set to MATCH_PARENT, so the dialog window covers the whole
            // screen.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
        // Tapping outside or pressing back cancels the dialog and goes on as continue does.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setOnCancelListener { continueBack() }
        dialog.show()
        return dialog
    }
}
