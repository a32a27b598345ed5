/*
 * In Hilt tests, swaps the repository bindings of the singleton component for mock
 * implementations, so anything that asks for a domain repository interface gets a mock.
 * RepositoryModule binds the same three interfaces, and all three are rebound here. Each abstract
 * binding only aliases the interface to the mock type, so each mock type must itself be obtainable
 * from the graph.
 */
package com.dratarel.djp.core.di;

import androidx.compose.runtime.internal.StabilityInferred;

import com.dratarel.djp.data.repositories.mocks.DocumentRepositoryMock;
import com.dratarel.djp.data.repositories.mocks.JourneyRepositoryMock;
import com.dratarel.djp.data.repositories.mocks.LoginRepositoryMock;
import com.dratarel.djp.domain.repositories.IDocumentRepository;
import com.dratarel.djp.domain.repositories.IJourneyRepository;
import com.dratarel.djp.domain.repositories.ILoginRepository;

import org.jetbrains.annotations.NotNull;
import dagger.hilt.components.SingletonComponent;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.testing.TestInstallIn;
import javax.inject.Singleton;

/**
 * Binds the mock repository implementations.
 *
 * <p>Replaces RepositoryModule in SingletonComponent.
 */
@Module
@StabilityInferred(parameters = 1)
@TestInstallIn(
        components = SingletonComponent.class,
        replaces = RepositoryModule.class
)
public abstract class FakeRepositoryModule {
    public static final int $stable = 0;

    /**
     * The singleton scope keeps one instance of each mock per component, so every consumer in a
     * test shares whatever state that mock holds.
     */
    @Binds
    @Singleton
    @NotNull
    public abstract IDocumentRepository bindDocumentRepository(@NotNull DocumentRepositoryMock mock);

    @Binds
    @Singleton
    @NotNull
    public abstract ILoginRepository bindLoginRepository(@NotNull LoginRepositoryMock mock);

    @Binds
    @Singleton
    @NotNull
    public abstract IJourneyRepository bindJourneyRepository(@NotNull JourneyRepositoryMock mock);
}
