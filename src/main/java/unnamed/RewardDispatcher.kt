package unnamed

/**
 * Hands what LocalRewardActivity decides to the callback of the reward ad on screen.
 */
object RewardDispatcher {
    private var callback: RewardAdRenderCallback? = null

    fun register(callback: RewardAdRenderCallback) {
        // Only the latest callback is kept, replacing the one before.
        this.callback = callback
    }

    object Event {
        fun dispatchReward() {
            // With no callback registered, events are dropped.
            callback?.onReward()
        }

        fun dispatchInvalid(code: Int) {
            callback?.onInvalid(code)
        }
    }
}
