/*
 * Supplies the journey API from the fake module's shared INSTANCE; with no dependencies to hold,
 * create() always returns one shared factory.
 */
package com.dratarel.djp.core.di;

import com.dratarel.djp.data.api.IJourneyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FakeAppModule_ProvideJourneyApiFactory implements Factory<IJourneyApi> {

    /**
     * The factory is built lazily on the first create() call, through one-time class
     * initialization of this holder.
     */
    private static final class InstanceHolder {
        static final FakeAppModule_ProvideJourneyApiFactory INSTANCE = new FakeAppModule_ProvideJourneyApiFactory();
    }

    @Override
    public IJourneyApi get() {
        return provideJourneyApi();
    }

    public static FakeAppModule_ProvideJourneyApiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IJourneyApi provideJourneyApi() {
        // A null from the fake module fails here with an exception instead of being injected.
        return Preconditions.checkNotNullFromProvides(FakeAppModule.INSTANCE.provideJourneyApi());
    }
}
