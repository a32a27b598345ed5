/*
 * Supplies the document API to the dependency graph by calling the application module's provider
 * method with a context taken from the context provider on every get(). The two create overloads
 * accept either a javax or a Dagger provider, and the javax one is wrapped first so both paths end
 * in the same constructor.
 */
package com.dratarel.djp.core.di;

import android.content.Context;

import com.dratarel.djp.data.api.IDocumentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata ties the context to the ApplicationContext binding; the singleton scope
 * is only recorded here, since get() itself keeps no instance and reuse depends on the component.
 */
@DaggerGenerated
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideDocumentApiFactory implements Factory<IDocumentApi> {
    private final Provider<Context> contextProvider;
    private final AppModule module;

    public AppModule_ProvideDocumentApiFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    @Override
    public IDocumentApi get() {
        return provideDocumentApi(this.module, this.contextProvider.get());
    }

    public static AppModule_ProvideDocumentApiFactory create(AppModule appModule, javax.inject.Provider<Context> provider) {
        return new AppModule_ProvideDocumentApiFactory(appModule, Providers.asDaggerProvider(provider));
    }

    public static AppModule_ProvideDocumentApiFactory create(AppModule appModule, Provider<Context> provider) {
        return new AppModule_ProvideDocumentApiFactory(appModule, provider);
    }

    public static IDocumentApi provideDocumentApi(AppModule appModule, Context context) {
        // A null returned by the module method raises an exception here, so a missing API fails at
        // injection rather than at first use.
        return Preconditions.checkNotNullFromProvides(appModule.provideDocumentApi(context));
    }
}
