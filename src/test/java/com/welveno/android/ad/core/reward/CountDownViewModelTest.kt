/*
 * Checks CountDownViewModel's pause and resume in real time. A one-second countdown paused at once
 * must keep its remaining second through 1.5 seconds, then complete only after resume, and its
 * completed flow must emit 0.
 */
package com.welveno.android.ad.core.reward

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.waitUntil

/** The reward countdown: it holds while paused, goes on when resumed, and completes only once started. */
@RunWith(RobolectricTestRunner::class)
class CountDownViewModelTest {
    @Test
    fun pausedCountdownHoldsItsSecondsAndGoesOnWhenResumed() {
        val model = CountDownViewModel()
        val completed = mutableListOf<Int>()
        // The collector starts before the countdown, so it is already listening when completion is
        // emitted.
        model.viewModelScope.launch { model.countDownCompletedFlow.collect { completed += it } }
        model.startCountDown(1)
        model.pauseCountDown()

        val paused = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > paused }
        // After 1.5 seconds paused, one second is still left, so paused time does not count down.
        assertEquals(1, model.getRemaining())
        assertEquals(emptyList<Int>(), completed)

        model.resumeCountDown()
        waitUntil { completed.isNotEmpty() }
        assertEquals(0, completed.first())
    }
}
