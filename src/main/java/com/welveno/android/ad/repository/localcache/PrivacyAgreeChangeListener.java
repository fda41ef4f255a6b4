/*
 * A one-argument Kotlin function object, shared as the INSTANCE singleton, that forwards each
 * consent value to AdLocalCache.updatePrivacyValue.
 */
package com.welveno.android.ad.repository.localcache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands each new isPrivacyAgree value to AdLocalCache, so privacyAgreeFlow hears of consent.
 */
public final class PrivacyAgreeChangeListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final PrivacyAgreeChangeListener INSTANCE = new PrivacyAgreeChangeListener();

    public PrivacyAgreeChangeListener() {
        // The arity 1 matches Function1, as Kotlin's Lambda base expects.
        super(1);
    }

    @Override
    public final Unit invoke(Boolean newValue) {
        AdLocalCache.INSTANCE.updatePrivacyValue(newValue);
        return Unit.INSTANCE;
    }
}
