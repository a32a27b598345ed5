/*
 * Registers with Hilt, at application scope, the three Retrofit service interfaces the app calls.
 * The login service is built on the plain client from RetrofitClient, while the document and
 * journey services use its authenticated client.
 */
package com.dratarel.djp.core.di

import android.content.Context

import com.dratarel.djp.data.api.IDocumentApi
import com.dratarel.djp.data.api.IJourneyApi
import com.dratarel.djp.data.api.ILoginApi
import com.dratarel.djp.data.network.RetrofitClient

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext

import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideLoginApi(@ApplicationContext context: Context): ILoginApi {
        // Each provider creates its own RetrofitClient from the application context, and
        // @Singleton means each interface is built once per application component.
        return RetrofitClient(context).getClient().build().create(ILoginApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDocumentApi(@ApplicationContext context: Context): IDocumentApi {
        return RetrofitClient(context).getAuthenticatedClient().build()
            .create(IDocumentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideJourneyApi(@ApplicationContext context: Context): IJourneyApi {
        return RetrofitClient(context).getAuthenticatedClient().build()
            .create(IJourneyApi::class.java)
    }
}
