package com.dratarel.mobile.hybrid.beltetra;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for the threat monitoring SDK wrapper; every string argument must be non-null.
 */
public interface TMSInterface {

    void logEvent(@NotNull String name, @NotNull String value);

    void setParameters(@NotNull Map<String, String> params);

    void setSessionId(@NotNull String sessionId);

    void setOption(@NotNull String option, boolean value);

    /**
     * Returns a boolean result of the enable or disable call.
     */
    boolean enableCollection(boolean enable);

    void stop();
}
