/*
 * A feed ad; every field but id may be null.
 */
package com.welveno.android.ad.repository.model

data class FeedBean(
    val id: String = "",
    val title: String? = null,
    val imgUrl: String? = null,
    val jumpType: String? = null,
    val jumpUrl: String? = null
)
