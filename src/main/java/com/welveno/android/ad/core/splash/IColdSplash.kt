package com.welveno.android.ad.core.splash

/**
 * Marks the cold-start splash screen, which shows its splash ads itself.
 */
interface IColdSplash
