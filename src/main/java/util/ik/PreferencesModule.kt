package util.ik

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PreferencesModule {
    /**
     * There is one instance for the whole application. The qualifier keeps this store apart from
     * any other SharedPreferences binding in the graph.
     */
    @Provides
    @Singleton
    @DjpSharedPreferences
    fun provideSharedPreferences(@ApplicationContext context: Context): SharedPreferences =
        PreferencesAccess.getPreferences(context)
}
