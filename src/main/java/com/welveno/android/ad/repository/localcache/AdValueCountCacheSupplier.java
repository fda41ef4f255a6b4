/*
 * Hands the shared "reportBehavior" cache from ReportBehaviorCache.getCache() to the adValueCount
 * property delegate, as a zero-argument Kotlin function object kept as a single INSTANCE.
 */
package com.welveno.android.ad.repository.localcache;

import unnamed.Cache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class AdValueCountCacheSupplier extends Lambda<Cache<String>> implements Function0<Cache<String>> {
    public static final AdValueCountCacheSupplier INSTANCE = new AdValueCountCacheSupplier();

    public AdValueCountCacheSupplier() {
        super(0);
    }

    @Override
    @NotNull
    public final Cache<String> invoke() {
        return ReportBehaviorCache.INSTANCE.getCache();
    }
}
