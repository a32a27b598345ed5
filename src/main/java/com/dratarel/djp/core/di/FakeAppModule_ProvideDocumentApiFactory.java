/*
 * Supplies the document API from the fake module's shared INSTANCE, which takes no context, so a
 * single factory object serves every caller.
 */
package com.dratarel.djp.core.di;

import com.dratarel.djp.data.api.IDocumentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FakeAppModule_ProvideDocumentApiFactory implements Factory<IDocumentApi> {

    /**
     * The holder defers building the single factory until create() first touches it, and class
     * initialization runs it only once.
     */
    private static final class InstanceHolder {
        static final FakeAppModule_ProvideDocumentApiFactory INSTANCE = new FakeAppModule_ProvideDocumentApiFactory();
    }

    @Override
    public IDocumentApi get() {
        return provideDocumentApi();
    }

    public static FakeAppModule_ProvideDocumentApiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IDocumentApi provideDocumentApi() {
        // A null returned by the fake module is rejected here with an exception.
        return Preconditions.checkNotNullFromProvides(FakeAppModule.INSTANCE.provideDocumentApi());
    }
}
