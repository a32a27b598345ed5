package com.dratarel.djp.domain.repositories;

import com.dratarel.djp.domain.model.parameters.LoginParameters;
import com.dratarel.djp.domain.model.responses.LoginData;

import kotlin.coroutines.Continuation;

import util.result.Result;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Authentication operations.
 *
 * @see Result
 */
public interface ILoginRepository {
    
    /**
     * Performs a login with the given parameters.
     *
     * @param parameters The login parameters
     * @param continuation The continuation for async operation handling
     * @return {@link LoginData} wrapped in a {@link Result}
     */
    @Nullable
    Object doLogin(@NotNull LoginParameters parameters, @NotNull Continuation<? super Result<LoginData>> continuation);
}
