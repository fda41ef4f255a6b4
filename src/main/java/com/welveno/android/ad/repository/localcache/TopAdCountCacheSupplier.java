/*
 * Hands the shared "reportBehavior" cache from ReportBehaviorCache.getCache() to the topAdCount
 * property delegate, as a zero-argument Kotlin function object kept as a single INSTANCE.
 */
package com.welveno.android.ad.repository.localcache;

import unnamed.Cache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class TopAdCountCacheSupplier extends Lambda<Cache<String>> implements Function0<Cache<String>> {
    public static final TopAdCountCacheSupplier INSTANCE = new TopAdCountCacheSupplier();

    public TopAdCountCacheSupplier() {
        super(0);
    }

    @Override
    @NotNull
    public final Cache<String> invoke() {
        return ReportBehaviorCache.INSTANCE.getCache();
    }
}
