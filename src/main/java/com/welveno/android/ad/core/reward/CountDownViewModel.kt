package com.welveno.android.ad.core.reward

import androidx.annotation.RestrictTo
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY)
class CountDownViewModel : ViewModel() {

    private val _countDownState = MutableStateFlow(0)

    /**
     * Written from the caller's thread and read on Dispatchers.Default, so volatile.
     */
    @Volatile
    private var countDownActive = false

    /**
     * Keeps emitting for 5 seconds after the last collector leaves, so a short configuration
     * change does not restart sharing.
     */
    val countDownFlow: StateFlow<Int> = _countDownState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000L),
        0
    )

    /** The seconds still to watch, while there are any. */
    val secondCountDownFlow: Flow<Int> = countDownFlow.filter { it > 0 }

    /**
     * Fires when a started countdown reaches zero, also to a collector that comes after that;
     * the 0 held before startCountDown is skipped.
     */
    val countDownCompletedFlow: Flow<Int> = _countDownState.filter { it <= 0 && countDownActive }

    init {
        // 启动倒计时协程
        viewModelScope.launch(Dispatchers.Default) {
            // While paused the loop checks again every 100 ms, so a resumed countdown goes on
            // within that time.
            while (true) {
                if (countDownActive) {
                    delay(1000L)
                    // Values keep decreasing below zero while active, so a start time of 5 reads
                    // -1 after six seconds.
                    _countDownState.update {
                        it - 1
                    }
                } else delay(100L)
            }
        }
    }

    // 开始倒计时
    fun startCountDown(time: Int) {
        _countDownState.value = time
        countDownActive = true
    }

    // 获取当前倒计时时间
    fun getRemaining(): Int {
        return _countDownState.value
    }

    // 判断倒计时是否完成
    fun isCountDownCompleted(): Boolean {
        // Zero or any negative value counts as finished.
        return _countDownState.value <= 0 // 倒计时完成标志
    }

    fun pauseCountDown() {
        countDownActive = false
    }

    fun resumeCountDown() {
        countDownActive = true
    }
}
