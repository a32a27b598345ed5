/*
 * Supplies the login API to the graph by calling the application module's provider method with the
 * context fetched from the provider on each get(). The create overloads differ only in provider
 * type, the javax form being adapted before construction.
 */
package com.dratarel.djp.core.di;

import android.content.Context;

import com.dratarel.djp.data.api.ILoginApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The application context qualifier decides which context is injected; singleton scope is noted as
 * metadata, while get() builds through the module each time it is called.
 */
@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideLoginApiFactory implements Factory<ILoginApi> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideLoginApiFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    @Override
    public ILoginApi get() {
        return provideLoginApi(this.module, this.contextProvider.get());
    }

    public static AppModule_ProvideLoginApiFactory create(AppModule appModule, javax.inject.Provider<Context> provider) {
        return new AppModule_ProvideLoginApiFactory(appModule, Providers.asDaggerProvider(provider));
    }

    public static AppModule_ProvideLoginApiFactory create(AppModule appModule, Provider<Context> provider) {
        return new AppModule_ProvideLoginApiFactory(appModule, provider);
    }

    public static ILoginApi provideLoginApi(AppModule appModule, Context context) {
        // Rejects a null result from the module with an exception, so a module that returns null
        // fails as soon as the binding is requested.
        return Preconditions.checkNotNullFromProvides(appModule.provideLoginApi(context));
    }
}
