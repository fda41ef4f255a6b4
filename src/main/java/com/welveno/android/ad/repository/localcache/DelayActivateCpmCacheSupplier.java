/*
 * Hands the shared "reportBehavior" cache from ReportBehaviorCache.getCache() to the
 * delayActivateCpm property delegate, as a zero-argument Kotlin function object kept as one
 * reusable INSTANCE.
 */
package com.welveno.android.ad.repository.localcache;

import unnamed.Cache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class DelayActivateCpmCacheSupplier extends Lambda<Cache<String>> implements Function0<Cache<String>> {
    public static final DelayActivateCpmCacheSupplier INSTANCE = new DelayActivateCpmCacheSupplier();

    public DelayActivateCpmCacheSupplier() {
        super(0);
    }

    @Override
    @NotNull
    public final Cache<String> invoke() {
        return ReportBehaviorCache.INSTANCE.getCache();
    }
}
