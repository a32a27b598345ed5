/*
 * Supplies the journey API to the graph by passing the application module and a freshly obtained
 * context into the module's provider method on each get(). Both create overloads end in the same
 * constructor, the javax provider being wrapped into a Dagger provider first.
 */
package com.dratarel.djp.core.di;

import android.content.Context;

import com.dratarel.djp.data.api.IJourneyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The context comes from the ApplicationContext binding; the singleton scope is recorded as
 * metadata, and get() itself stores nothing, so any caching is done by the component.
 */
@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideJourneyApiFactory implements Factory<IJourneyApi> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideJourneyApiFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    @Override
    public IJourneyApi get() {
        return provideJourneyApi(this.module, this.contextProvider.get());
    }

    public static AppModule_ProvideJourneyApiFactory create(AppModule appModule, javax.inject.Provider<Context> provider) {
        return new AppModule_ProvideJourneyApiFactory(appModule, Providers.asDaggerProvider(provider));
    }

    public static AppModule_ProvideJourneyApiFactory create(AppModule appModule, Provider<Context> provider) {
        return new AppModule_ProvideJourneyApiFactory(appModule, provider);
    }

    public static IJourneyApi provideJourneyApi(AppModule appModule, Context context) {
        // The static method lets callers obtain the API without a factory, and a null from the
        // module is rejected with an exception here.
        return Preconditions.checkNotNullFromProvides(appModule.provideJourneyApi(context));
    }
}
