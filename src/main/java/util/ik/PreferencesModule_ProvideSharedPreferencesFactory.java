package util.ik;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the Kotlin module's provider (javac's Dagger does not process Kotlin modules).
 */
@DaggerGenerated
@QualifierMetadata({"util.ik.DjpSharedPreferences", "dagger.hilt.android.qualifiers.ApplicationContext"})
@ScopeMetadata("javax.inject.Singleton")
public final class PreferencesModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public PreferencesModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // This class keeps no instance, so each get() calls the module method again.
        return provideSharedPreferences(contextProvider.get());
    }

    // Adapts a javax.inject Provider, so callers holding either provider type can build the
    // factory.
    public static PreferencesModule_ProvideSharedPreferencesFactory create(javax.inject.Provider<Context> contextProvider) {
        return new PreferencesModule_ProvideSharedPreferencesFactory(Providers.asDaggerProvider(contextProvider));
    }

    public static PreferencesModule_ProvideSharedPreferencesFactory create(Provider<Context> contextProvider) {
        return new PreferencesModule_ProvideSharedPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        // Throws NullPointerException if the module method returns null, because a non-@Nullable
        // @Provides result must not be null.
        return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideSharedPreferences(context));
    }
}
