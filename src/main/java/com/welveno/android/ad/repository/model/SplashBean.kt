package com.welveno.android.ad.repository.model

/**
 * A splash ad of the SDK's own: its image is shown for duration seconds.
 */
data class SplashBean(
    val id: String = "",
    val imgUrl: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val duration: Int = 3,
    val cpm: Int = 0
)
