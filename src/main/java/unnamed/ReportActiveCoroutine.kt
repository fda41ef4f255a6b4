package unnamed

suspend fun reportActive() {
    // Failures are only logged at debug level and never retried; any other result is ignored.
    when (val rc = AdSdk.repository.activate()) {
        is NetworkResult.Success -> {
            AdLogger.i("CJAdSdk.AdReport", "激活上报成功。")
        }
        is NetworkResult.Error -> {
            AdLogger.d(
                "CJAdSdk.AdReport",
                "激活上报失败。 code:${rc.error.errorCode}, message ${rc.error.errorMessage}"
            )
        }
        else -> {}
    }
}
