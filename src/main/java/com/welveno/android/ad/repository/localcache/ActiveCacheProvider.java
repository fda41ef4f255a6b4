package com.welveno.android.ad.repository.localcache;

import unnamed.Cache;
import unnamed.KotlinMetadata;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function0;

@KotlinMetadata(d1 = {"\0\f\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u0001H\n\u00a2\u0006\u0002\b\u0003"}, d2 = {"<anonymous>", "Lcom/welveno/android/ad/cache/Cache;", "", "invoke"}, k = 3, mv = {1, 9, 0}, xi = 48)
public final class ActiveCacheProvider extends Lambda<Cache<String>> implements Function0<Cache<String>> {
    public static final com.welveno.android.ad.repository.localcache.ActiveCacheProvider INSTANCE = new ActiveCacheProvider();
    
    public ActiveCacheProvider() {
        super(0);
    }
    
    @java.lang.Override()
    @NotNull
    public final Cache<java.lang.String> invoke() {
        return AdLocalCache.INSTANCE.getCache();
    }
}
