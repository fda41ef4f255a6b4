/*
 * Hands the shared "reportBehavior" cache from ReportBehaviorCache.getCache() to the activatePlan
 * property delegate, as a zero-argument Kotlin function object kept as a single INSTANCE.
 */
package com.welveno.android.ad.repository.localcache;

import unnamed.Cache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ActivatePlanCacheSupplier extends Lambda<Cache<String>> implements Function0<Cache<String>> {
    public static final ActivatePlanCacheSupplier INSTANCE = new ActivatePlanCacheSupplier();

    public ActivatePlanCacheSupplier() {
        super(0);
    }

    @Override
    @NotNull
    public final Cache<String> invoke() {
        return ReportBehaviorCache.INSTANCE.getCache();
    }
}
