/*
 * Supplies the login API from the fake module's shared INSTANCE, with create() returning one
 * factory shared by all callers.
 */
package com.dratarel.djp.core.di;

import com.dratarel.djp.data.api.ILoginApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class FakeAppModule_ProvideLoginApiFactory implements Factory<ILoginApi> {

    /**
     * This holder builds the factory the first time create() reads it, and never again afterwards.
     */
    private static final class InstanceHolder {
        static final FakeAppModule_ProvideLoginApiFactory INSTANCE = new FakeAppModule_ProvideLoginApiFactory();
    }

    @Override
    public ILoginApi get() {
        return provideLoginApi();
    }

    public static FakeAppModule_ProvideLoginApiFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ILoginApi provideLoginApi() {
        // Rejects a null login API from the fake module with an exception.
        return Preconditions.checkNotNullFromProvides(FakeAppModule.INSTANCE.provideLoginApi());
    }
}
