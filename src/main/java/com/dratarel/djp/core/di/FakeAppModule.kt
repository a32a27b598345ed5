/*
 * Replaces AppModule in Hilt tests with services built on bare Retrofit builders that share one
 * fixed development base URL, so no context, RetrofitClient or authenticated client is involved.
 */
package com.dratarel.djp.core.di

import com.dratarel.djp.data.api.IDocumentApi
import com.dratarel.djp.data.api.IJourneyApi
import com.dratarel.djp.data.api.ILoginApi

import dagger.Module
import dagger.Provides
import dagger.hilt.testing.TestInstallIn

import retrofit2.Retrofit

import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@TestInstallIn(
    components = [SingletonComponent::class],
    replaces = [AppModule::class]
)
object FakeAppModule {
    @Provides
    @Singleton
    fun provideLoginApi(): ILoginApi {
        // Retrofit rejects a base URL that does not end in a slash, so keep the trailing slash if
        // this address changes.
        return Retrofit.Builder()
            .baseUrl("https://dev.backend.example/app/")
            .build().create(ILoginApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDocumentApi(): IDocumentApi {
        return Retrofit.Builder()
            .baseUrl("https://dev.backend.example/app/")
            .build().create(IDocumentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideJourneyApi(): IJourneyApi {
        return Retrofit.Builder()
            .baseUrl("https://dev.backend.example/app/")
            .build().create(IJourneyApi::class.java)
    }
}
