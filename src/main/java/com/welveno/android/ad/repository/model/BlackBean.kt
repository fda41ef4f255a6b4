/*
 * The blacklist reply; isBlack is a string and may be null.
 */
package com.welveno.android.ad.repository.model

data class BlackBean(val isBlack: String? = null)
