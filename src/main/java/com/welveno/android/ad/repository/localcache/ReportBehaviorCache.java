/*
 * Stores ten integer settings as Kotlin delegated properties and uses them, together with counters
 * in AdLocalCache, to decide whether activation may be reported. Each property delegate is built
 * once, at class load, from CacheDelegates.intDelegate() and a supplier object. Every supplier's
 * invoke returns getCache(), so all ten properties share one lazily created cache named
 * "reportBehavior". Getters unbox the delegate's value through Number.intValue(), and setters
 * write through the same delegate. dump renders all ten values as one string.
 */
package com.welveno.android.ad.repository.localcache;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import unnamed.Cache;
import unnamed.CacheDelegates;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import org.jetbrains.annotations.NotNull;
import kotlin.properties.ReadWriteProperty;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

@Keep
public final class ReportBehaviorCache {

    /**
     * Property references in a fixed order, from 0 (cpmComplete) to 9 (feedCpmValue). Each
     * delegate is bound to its entry here, and every getter and setter must pass that same index.
     * Reordering this array without changing those indexes would pair a property with another
     * property's reference.
     */
    static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "cpmComplete", "getCpmComplete()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "activatePlan", "getActivatePlan()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "delayActivateCpm", "getDelayActivateCpm()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "lowSplashCpmFilter", "getLowSplashCpmFilter()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "topAdCount", "getTopAdCount()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "adValueCount", "getAdValueCount()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "splashCpmValue", "getSplashCpmValue()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "videoCpmValue", "getVideoCpmValue()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "insertCpmValue", "getInsertCpmValue()I", 0)), Reflection.mutableProperty1(new MutablePropertyReference1Impl(ReportBehaviorCache.class, "feedCpmValue", "getFeedCpmValue()I", 0))};

    /**
     * The singleton is created before the delegate fields below, because Java runs static
     * initializers in textual order. Each delegate then receives it as its owner in
     * provideDelegate.
     */
    @NotNull
    public static final ReportBehaviorCache INSTANCE = new ReportBehaviorCache();

    /**
     * Holds the shared cache, built from ReportCacheSupplier on first use. It is declared before
     * the property delegates, so this field is already set if a supplier is invoked while those
     * delegates are being built.
     */
    @NotNull
    private static final Lazy cache$delegate = LazyKt.lazy(ReportCacheSupplier.INSTANCE);

    /**
     * Built in two steps: intDelegate() applied to a supplier yields a PropertyDelegateProvider,
     * and provideDelegate binds that provider to INSTANCE and to this property's reference at
     * index 0.
     */
    @NotNull
    private static final ReadWriteProperty cpmComplete$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(CpmCompleteCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[0]);

    /**
     * Index 1. canReportActive reads this value to choose the activation plan; plans 2 and 4 carry
     * extra checks.
     */
    @NotNull
    private static final ReadWriteProperty activatePlan$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(ActivatePlanCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[1]);

    /**
     * Index 2. Under plan 2, canReportActive compares the total CPM against this threshold.
     */
    @NotNull
    private static final ReadWriteProperty delayActivateCpm$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(DelayActivateCpmCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[2]);

    @NotNull
    private static final ReadWriteProperty lowSplashCpmFilter$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(LowSplashCpmFilterCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[3]);

    /**
     * Index 4. Under plan 4, this value is the inclusive upper bound on the current total ad
     * count.
     */
    @NotNull
    private static final ReadWriteProperty topAdCount$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(TopAdCountCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[4]);

    /**
     * Index 5. Under plan 4, the current ad-value count must be at least this value.
     */
    @NotNull
    private static final ReadWriteProperty adValueCount$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(AdValueCountCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[5]);

    @NotNull
    private static final ReadWriteProperty splashCpmValue$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(SplashCpmValueCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[6]);

    @NotNull
    private static final ReadWriteProperty videoCpmValue$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(VideoCpmValueCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[7]);

    @NotNull
    private static final ReadWriteProperty insertCpmValue$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(InsertCpmValueCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[8]);

    @NotNull
    private static final ReadWriteProperty feedCpmValue$delegate = (ReadWriteProperty) ((PropertyDelegateProvider) CacheDelegates.intDelegate().invoke(FeedCpmValueCacheSupplier.INSTANCE))
            .provideDelegate(INSTANCE, $$delegatedProperties[9]);

    /**
     * The constructor is private, so INSTANCE stays the only owner that the delegates were bound
     * to.
     */
    private ReportBehaviorCache() {
    }

    /**
     * The supplier objects call this package-private accessor. The first call runs
     * ReportCacheSupplier through the lazy holder; later calls return that same cache.
     */
    final Cache<String> getCache() {
        return (Cache) cache$delegate.getValue();
    }

    /**
     * Each getter reads through its delegate with the matching property reference and unboxes the
     * stored Number to int.
     */
    public final int getActivatePlan() {
        return ((Number) activatePlan$delegate.getValue(this, $$delegatedProperties[1])).intValue();
    }

    public final int getAdValueCount() {
        return ((Number) adValueCount$delegate.getValue(this, $$delegatedProperties[5])).intValue();
    }

    public final int getCpmComplete() {
        return ((Number) cpmComplete$delegate.getValue(this, $$delegatedProperties[0])).intValue();
    }

    public final int getDelayActivateCpm() {
        return ((Number) delayActivateCpm$delegate.getValue(this, $$delegatedProperties[2])).intValue();
    }

    public final int getFeedCpmValue() {
        return ((Number) feedCpmValue$delegate.getValue(this, $$delegatedProperties[9])).intValue();
    }

    public final int getInsertCpmValue() {
        return ((Number) insertCpmValue$delegate.getValue(this, $$delegatedProperties[8])).intValue();
    }

    public final int getLowSplashCpmFilter() {
        return ((Number) lowSplashCpmFilter$delegate.getValue(this, $$delegatedProperties[3])).intValue();
    }

    public final int getSplashCpmValue() {
        return ((Number) splashCpmValue$delegate.getValue(this, $$delegatedProperties[6])).intValue();
    }

    public final int getTopAdCount() {
        return ((Number) topAdCount$delegate.getValue(this, $$delegatedProperties[4])).intValue();
    }

    public final int getVideoCpmValue() {
        return ((Number) videoCpmValue$delegate.getValue(this, $$delegatedProperties[7])).intValue();
    }

    /**
     * Each setter writes through the same delegate and reference index as its matching getter.
     * RestrictTo limits these setters to use inside this library.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setActivatePlan(int i) {
        activatePlan$delegate.setValue(this, $$delegatedProperties[1], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAdValueCount(int i) {
        adValueCount$delegate.setValue(this, $$delegatedProperties[5], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setCpmComplete(int i) {
        cpmComplete$delegate.setValue(this, $$delegatedProperties[0], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setDelayActivateCpm(int i) {
        delayActivateCpm$delegate.setValue(this, $$delegatedProperties[2], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setFeedCpmValue(int i) {
        feedCpmValue$delegate.setValue(this, $$delegatedProperties[9], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setInsertCpmValue(int i) {
        insertCpmValue$delegate.setValue(this, $$delegatedProperties[8], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setLowSplashCpmFilter(int i) {
        lowSplashCpmFilter$delegate.setValue(this, $$delegatedProperties[3], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setSplashCpmValue(int i) {
        splashCpmValue$delegate.setValue(this, $$delegatedProperties[6], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setTopAdCount(int i) {
        topAdCount$delegate.setValue(this, $$delegatedProperties[4], i);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setVideoCpmValue(int i) {
        videoCpmValue$delegate.setValue(this, $$delegatedProperties[7], i);
    }

    // Activation is reported once; plan 2 waits for enough total CPM, plan 4 for ad counts within the configured limits.
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final boolean canReportActive() {
        AdLocalCache adLocalCache = AdLocalCache.INSTANCE;
        if (adLocalCache.getActiveReported()) {
            return false;
        }
        // Plan 2 example: with delayActivateCpm at 100 and a total CPM of 60, the result is false.
        // At a total CPM of 100 or more, this check passes, and the next step returns true because
        // the plan is not 4.
        if (getActivatePlan() == 2 && adLocalCache.getTotalCpm() < getDelayActivateCpm()) {
            return false;
        }
        // Any plan other than 4 reports at this point, including plan 2 once its CPM check has
        // passed. Only plan 4 goes on to the ad-count checks.
        if (getActivatePlan() != 4) {
            return true;
        }
        // A current total ad count of zero never qualifies, even when topAdCount and adValueCount
        // are both 0.
        if (adLocalCache.getCurrentTotalAdCount() == 0) {
            return false;
        }
        // topAdCount is an inclusive ceiling: with topAdCount at 5, a count of 5 passes and a
        // count of 6 returns false.
        if (adLocalCache.getCurrentTotalAdCount() > getTopAdCount()) {
            return false;
        }
        // Example: with adValueCount at 2, a current ad-value count of 2 or more returns true, and
        // a count of 1 returns false.
        return adLocalCache.getCurrentAdValueCount() >= getAdValueCount();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @NotNull
    public final String dump() {
        // Values appear in the same order as $$delegatedProperties, each written as name:value and
        // joined by commas, for example cpmComplete:1,activatePlan:2,...,feedCpmValue:0.
        StringBuilder sb = new StringBuilder();
        // Reads go through INSTANCE, which is the same object as this one, since the constructor
        // is private.
        sb.append("cpmComplete:").append(INSTANCE.getCpmComplete()).append(",");
        sb.append("activatePlan:").append(INSTANCE.getActivatePlan()).append(",");
        sb.append("delayActivateCpm:").append(INSTANCE.getDelayActivateCpm()).append(",");
        sb.append("lowSplashCpmFilter:").append(INSTANCE.getLowSplashCpmFilter()).append(",");
        sb.append("topAdCount:").append(INSTANCE.getTopAdCount()).append(",");
        sb.append("adValueCount:").append(INSTANCE.getAdValueCount()).append(",");
        sb.append("splashCpmValue:").append(INSTANCE.getSplashCpmValue()).append(",");
        sb.append("videoCpmValue:").append(INSTANCE.getVideoCpmValue()).append(",");
        sb.append("insertCpmValue:").append(INSTANCE.getInsertCpmValue()).append(",");
        // The last entry gets no comma, so the string has no trailing separator.
        sb.append("feedCpmValue:").append(INSTANCE.getFeedCpmValue());
        return sb.toString();
    }
}
