/*
 * A reward video ad; all fields but id and cpm may be null.
 */
package com.welveno.android.ad.repository.model

data class VideoBean(
    val id: String = "",
    val videoUrl: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null,
    val imgUrl: String? = null,
    val cpm: Int = 0
)
