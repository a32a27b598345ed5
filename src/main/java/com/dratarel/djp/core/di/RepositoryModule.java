package com.dratarel.djp.core.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dratarel.djp.data.repositories.implementations.DocumentRepositoryImpl;
import com.dratarel.djp.data.repositories.implementations.JourneyRepositoryImpl;
import com.dratarel.djp.data.repositories.implementations.LoginRepositoryImpl;
import com.dratarel.djp.domain.repositories.IDocumentRepository;
import com.dratarel.djp.domain.repositories.IJourneyRepository;
import com.dratarel.djp.domain.repositories.ILoginRepository;

import org.jetbrains.annotations.NotNull;
import dagger.hilt.components.SingletonComponent;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import javax.inject.Singleton;

/**
 * Hilt module that binds domain repository interfaces to their data-layer implementations.
 *
 * Installed in {@link SingletonComponent}.
 * Each {@code bind*} method maps a domain interface to its concrete implementation
 * as a singleton.
 */
@Module
@StabilityInferred(parameters = 1)
@InstallIn(SingletonComponent.class)
public abstract class RepositoryModule {
    /**
     * No state; only the abstract bindings are used.
     */
    public static final int $stable = 0;

    /**
     * Binds is used because the implementation is injected as is; it must be a subtype of the
     * interface.
     */
    @Binds
    @Singleton
    @NotNull
    public abstract IDocumentRepository bindDocumentRepository(
            @NotNull DocumentRepositoryImpl impl);

    /**
     * Singleton here means one login repository instance is shared across the app.
     */
    @Binds
    @Singleton
    @NotNull
    public abstract ILoginRepository bindLoginRepository(
            @NotNull LoginRepositoryImpl impl);

    /**
     * A test module replaces this whole module, so a binding added here must also be added there.
     */
    @Binds
    @Singleton
    @NotNull
    public abstract IJourneyRepository bindJourneyRepository(
            @NotNull JourneyRepositoryImpl impl);
}
