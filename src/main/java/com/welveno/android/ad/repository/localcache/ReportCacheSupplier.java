/*
 * Creates the cache behind ReportBehaviorCache's lazy cache$delegate by asking AdCacheFactory for
 * one named "reportBehavior". Kotlin's lazy runs this once, so all properties share that instance.
 */
package com.welveno.android.ad.repository.localcache;

import unnamed.AdCacheFactory;
import unnamed.Cache;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ReportCacheSupplier extends Lambda<Cache<String>> implements Function0<Cache<String>> {
    public static final ReportCacheSupplier INSTANCE = new ReportCacheSupplier();

    public ReportCacheSupplier() {
        super(0);
    }

    @Override
    @NotNull
    public final Cache<String> invoke() {
        return AdCacheFactory.Companion.create("reportBehavior");
    }
}
