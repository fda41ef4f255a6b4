package com.welveno.android.ad.repository.localcache;

import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.welveno.android.ad.core.AdConfigHolder;

import unnamed.Cache;
import unnamed.CacheDelegates;
import kotlin.properties.PropertyDelegateProvider;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.KotlinMetadata;
import kotlin.reflect.KProperty;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@Keep
@KotlinMetadata(d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\n\n\u0002\u0010\t\n\u0002\b\u0010\n\u0002\u0018\u0002\n\u0002\b \n\u0002\u0010\u0002\n\u0002\b\u0005\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010T\u001a\u00020\u0005J\b\u0010U\u001a\u00020VH\u0003J\b\u0010W\u001a\u00020VH\u0002J\u0006\u0010X\u001a\u00020VJ\u0010\u0010Y\u001a\u00020V2\u0006\u0010Z\u001a\u00020\u0005H\u0002R\u0014\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R+\u0010\u0007\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00058F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\f\u0010\r\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR+\u0010\u000e\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00058F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u0011\u0010\r\u001a\u0004\b\u000f\u0010\t\"\u0004\b\u0010\u0010\u000bR!\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00140\u00138BX\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0017\u0010\u0018\u001a\u0004\b\u0015\u0010\u0016R+\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u00198F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b\u001f\u0010\r\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u001d\u0010\u001eR+\u0010 \u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u00198F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b#\u0010\r\u001a\u0004\b!\u0010\u001c\"\u0004\b\"\u0010\u001eR+\u0010%\u001a\u00020$2\u0006\u0010\u0006\u001a\u00020$8F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b*\u0010\r\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R+\u0010+\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00058F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b-\u0010\r\u001a\u0004\b+\u0010\t\"\u0004\b,\u0010\u000bR+\u0010.\u001a\u00020\u00142\u0006\u0010\u0006\u001a\u00020\u00148F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b3\u0010\r\u001a\u0004\b/\u00100\"\u0004\b1\u00102R\u001c\u00104\u001a\b\u0012\u0004\u0012\u00020\u0005058\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b6\u00107R+\u00108\u001a\u00020$2\u0006\u0010\u0006\u001a\u00020$8F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b;\u0010\r\u001a\u0004\b9\u0010'\"\u0004\b:\u0010)R+\u0010<\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00058F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\b?\u0010\r\u001a\u0004\b=\u0010\t\"\u0004\b>\u0010\u000bR+\u0010@\u001a\u00020$2\u0006\u0010\u0006\u001a\u00020$8F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\bC\u0010\r\u001a\u0004\bA\u0010'\"\u0004\bB\u0010)R+\u0010D\u001a\u00020$2\u0006\u0010\u0006\u001a\u00020$8F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\bG\u0010\r\u001a\u0004\bE\u0010'\"\u0004\bF\u0010)R+\u0010H\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00058@@AX\u0080\u008e\u0002\u00a2\u0006\u0012\n\u0004\bK\u0010\r\u001a\u0004\bI\u0010\t\"\u0004\bJ\u0010\u000bR+\u0010L\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u00198F@GX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\bO\u0010\r\u001a\u0004\bM\u0010\u001c\"\u0004\bN\u0010\u001eR+\u0010P\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00058F@FX\u0086\u008e\u0002\u00a2\u0006\u0012\n\u0004\bS\u0010\r\u001a\u0004\bQ\u0010\t\"\u0004\bR\u0010\u000b\u00a8\u0006["}, d2 = {"Lcom/welveno/android/ad/repository/localcache/AdLocalCache;", "", "()V", "_privacyAgreeFlow", "Lkotlinx/coroutines/flow/MutableStateFlow;", "", "<set-?>", "accessCpmReported", "getAccessCpmReported", "()Z", "setAccessCpmReported", "(Z)V", "accessCpmReported$delegate", "Lkotlin/properties/ReadWriteProperty;", "activeReported", "getActiveReported", "setActiveReported", "activeReported$delegate", "cache", "Lcom/welveno/android/ad/cache/Cache;", "", "getCache", "()Lcom/welveno/android/ad/cache/Cache;", "cache$delegate", "Lkotlin/Lazy;", "", "currentAdValueCount", "getCurrentAdValueCount", "()I", "setCurrentAdValueCount", "(I)V", "currentAdValueCount$delegate", "currentTotalAdCount", "getCurrentTotalAdCount", "setCurrentTotalAdCount", "currentTotalAdCount$delegate", "", "deviceStartTime", "getDeviceStartTime", "()J", "setDeviceStartTime", "(J)V", "deviceStartTime$delegate", "isPrivacyAgree", "setPrivacyAgree", "isPrivacyAgree$delegate", "oaid", "getOaid", "()Ljava/lang/String;", "setOaid", "(Ljava/lang/String;)V", "oaid$delegate", "privacyAgreeFlow", "Lkotlinx/coroutines/flow/StateFlow;", "getPrivacyAgreeFlow", "()Lkotlinx/coroutines/flow/StateFlow;", "reActiveReportTime", "getReActiveReportTime", "setReActiveReportTime", "reActiveReportTime$delegate", "reActiveReported", "getReActiveReported", "setReActiveReported", "reActiveReported$delegate", "registerTime", "getRegisterTime", "setRegisterTime", "registerTime$delegate", "splashAdShowTime", "getSplashAdShowTime", "setSplashAdShowTime", "splashAdShowTime$delegate", "sysInfoReported", "getSysInfoReported$core_release", "setSysInfoReported$core_release", "sysInfoReported$delegate", "totalCpm", "getTotalCpm", "setTotalCpm", "totalCpm$delegate", "vipDialogShowed", "getVipDialogShowed", "setVipDialogShowed", "vipDialogShowed$delegate", "canShowSplashAd", "ensureDeviceStartTime", "", "ensureRegisterTime", "init", "updatePrivacyValue", "newValue", "core_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
public final class AdLocalCache {
    
    static final KProperty<java.lang.Object>[] $$delegatedProperties = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "registerTime", "getRegisterTime()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "oaid", "getOaid()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "totalCpm", "getTotalCpm()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "activeReported", "getActiveReported()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "reActiveReported", "getReActiveReported()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "reActiveReportTime", "getReActiveReportTime()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "accessCpmReported", "getAccessCpmReported()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "isPrivacyAgree", "isPrivacyAgree()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "sysInfoReported", "getSysInfoReported$core_release()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "currentTotalAdCount", "getCurrentTotalAdCount()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "currentAdValueCount", "getCurrentAdValueCount()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "splashAdShowTime", "getSplashAdShowTime()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "deviceStartTime", "getDeviceStartTime()J", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(AdLocalCache.class, "vipDialogShowed", "getVipDialogShowed()Z", 0))};
    @NotNull
    public static final com.welveno.android.ad.repository.localcache.AdLocalCache INSTANCE = new AdLocalCache();
    @NotNull
    private static final Lazy cache$delegate = LazyKt.lazy(DefaultCacheProvider.INSTANCE);
    @NotNull
    private static final ReadWriteProperty accessCpmReported$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.booleanProperty().invoke(AccessCpmCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[6]);
    @NotNull
    private static final ReadWriteProperty activeReported$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.booleanProperty().invoke(ActiveCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[3]);
    @NotNull
    private static final ReadWriteProperty reActiveReported$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.booleanProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[4]);
    @NotNull
    private static final ReadWriteProperty reActiveReportTime$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.longProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[5]);
    @NotNull
    private static final ReadWriteProperty oaid$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.stringProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[1]);
    @NotNull
    private static final ReadWriteProperty registerTime$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.longProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[0]);
    @NotNull
    private static final ReadWriteProperty totalCpm$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[2]);
    @NotNull
    private static final ReadWriteProperty isPrivacyAgree$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.callbackBooleanProperty()
            .create(Boolean.FALSE, DefaultCacheProvider.INSTANCE, PrivacyAgreeChangeListener.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[7]);
    
    @NotNull
    private static final ReadWriteProperty sysInfoReported$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.booleanProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[8]);
    @NotNull
    private static final MutableStateFlow<Boolean> _privacyAgreeFlow = StateFlowKt.MutableStateFlow(AdLocalCache.INSTANCE.isPrivacyAgree());
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    @NotNull
    private static final StateFlow<Boolean> privacyAgreeFlow = FlowKt.asStateFlow(AdLocalCache._privacyAgreeFlow);
    
    @NotNull
    private static final ReadWriteProperty currentAdValueCount$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[10]);
    @NotNull
    private static final ReadWriteProperty currentTotalAdCount$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[9]);
    @NotNull
    private static final ReadWriteProperty splashAdShowTime$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.longProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[11]);
    @NotNull
    private static final ReadWriteProperty deviceStartTime$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.longProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[12]);
    @NotNull
    private static final ReadWriteProperty vipDialogShowed$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.booleanProperty().invoke(DefaultCacheProvider.INSTANCE))
            .provideDelegate(AdLocalCache.INSTANCE, AdLocalCache.$$delegatedProperties[13]);
    
    private AdLocalCache() {
        super();
    }
    
    final Cache<java.lang.String> getCache() {
        return (Cache<java.lang.String>) cache$delegate.getValue();
    }
    
    final void updatePrivacyValue(boolean newValue) {
        _privacyAgreeFlow.setValue(newValue);
    }
    
    public final boolean getAccessCpmReported() {
        return (Boolean) accessCpmReported$delegate.getValue(this, $$delegatedProperties[6]);
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setAccessCpmReported(boolean value) {
        accessCpmReported$delegate.setValue(this, $$delegatedProperties[6], value);
    }
    
    public final boolean getActiveReported() {
        return (Boolean) activeReported$delegate.getValue(this, $$delegatedProperties[3]);
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setActiveReported(boolean value) {
        activeReported$delegate.setValue(this, $$delegatedProperties[3], value);
    }
    
    public final int getCurrentAdValueCount() {
        return ((Number) currentAdValueCount$delegate.getValue(this, $$delegatedProperties[10])).intValue();
    }
    
    public final void setCurrentAdValueCount(int value) {
        currentAdValueCount$delegate.setValue(this, $$delegatedProperties[10], value);
    }
    
    public final int getCurrentTotalAdCount() {
        return ((Number) currentTotalAdCount$delegate.getValue(this, $$delegatedProperties[9])).intValue();
    }
    
    public final void setCurrentTotalAdCount(int value) {
        currentTotalAdCount$delegate.setValue(this, $$delegatedProperties[9], value);
    }
    
    public final long getDeviceStartTime() {
        return ((Number) deviceStartTime$delegate.getValue(this, $$delegatedProperties[12])).longValue();
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setDeviceStartTime(long value) {
        deviceStartTime$delegate.setValue(this, $$delegatedProperties[12], value);
    }
    
    @NotNull
    public final java.lang.String getOaid() {
        return (String) oaid$delegate.getValue(this, $$delegatedProperties[1]);
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setOaid(@NotNull
    java.lang.String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        oaid$delegate.setValue(this, $$delegatedProperties[1], value);
    }
    
    @NotNull
    public final StateFlow<java.lang.Boolean> getPrivacyAgreeFlow() {
        return privacyAgreeFlow;
    }
    
    public final long getReActiveReportTime() {
        return ((Number) reActiveReportTime$delegate.getValue(this, $$delegatedProperties[5])).longValue();
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setReActiveReportTime(long value) {
        reActiveReportTime$delegate.setValue(this, $$delegatedProperties[5], value);
    }
    
    public final boolean getReActiveReported() {
        return (Boolean) reActiveReported$delegate.getValue(this, $$delegatedProperties[4]);
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setReActiveReported(boolean value) {
        reActiveReported$delegate.setValue(this, $$delegatedProperties[4], value);
    }
    
    public final long getRegisterTime() {
        return ((Number) registerTime$delegate.getValue(this, $$delegatedProperties[0])).longValue();
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setRegisterTime(long value) {
        registerTime$delegate.setValue(this, $$delegatedProperties[0], value);
    }
    
    public final long getSplashAdShowTime() {
        return ((Number) splashAdShowTime$delegate.getValue(this, $$delegatedProperties[11])).longValue();
    }
    
    public final void setSplashAdShowTime(long value) {
        splashAdShowTime$delegate.setValue(this, $$delegatedProperties[11], value);
    }
    
    public final boolean getSysInfoReported() {
        return (Boolean) sysInfoReported$delegate.getValue(this, $$delegatedProperties[8]);
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setSysInfoReported(boolean value) {
        sysInfoReported$delegate.setValue(this, $$delegatedProperties[8], value);
    }
    
    public final int getTotalCpm() {
        return ((Number) totalCpm$delegate.getValue(this, $$delegatedProperties[2])).intValue();
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    public final void setTotalCpm(int value) {
        totalCpm$delegate.setValue(this, $$delegatedProperties[2], value);
    }
    
    public final boolean getVipDialogShowed() {
        return (Boolean) vipDialogShowed$delegate.getValue(this, $$delegatedProperties[13]);
    }
    
    public final void setVipDialogShowed(boolean value) {
        vipDialogShowed$delegate.setValue(this, $$delegatedProperties[13], value);
    }
    
    public final boolean isPrivacyAgree() {
        return (Boolean) isPrivacyAgree$delegate.getValue(this, $$delegatedProperties[7]);
    }
    
    public final void setPrivacyAgree(boolean value) {
        isPrivacyAgree$delegate.setValue(this, $$delegatedProperties[7], value);
    }
    
    public final boolean canShowSplashAd() {
        return System.currentTimeMillis() - getSplashAdShowTime() >= AdConfigHolder.INSTANCE.getConfig().getSplashConfig().getSplashInterval();
    }
    
    public final void init() {
        ensureRegisterTime();
        ensureDeviceStartTime();
    }
    
    @androidx.annotation.RestrictTo(value = {androidx.annotation.RestrictTo.Scope.LIBRARY})
    private final void ensureDeviceStartTime() {
        // Boot time estimated from wall clock minus uptime; stored again only when it drifts by more than 5 s
        long startTime = System.currentTimeMillis() - SystemClock.elapsedRealtimeNanos() / 1000000;
        if (Math.abs(startTime - getDeviceStartTime()) > 5000L) {
            setDeviceStartTime(startTime);
        }
    }
    
    private final void ensureRegisterTime() {
        if (getRegisterTime() <= 0L) {
            setRegisterTime(System.currentTimeMillis());
        }
    }
}
