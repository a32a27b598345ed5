package com.dratarel.mobile.hybrid.beltetra;

import java.util.Map;

import util.annotation.NonNull2;

/**
 * Contract for the threat monitoring SDK wrapper; every string argument must be non-null.
 */
public interface TMSInterface {

    void logEvent(@NonNull2 String name, @NonNull2 String value);

    void setParameters(@NonNull2 Map<String, String> params);

    void setSessionId(@NonNull2 String sessionId);

    void setOption(@NonNull2 String option, boolean value);

    /**
     * Returns a boolean result of the enable or disable call.
     */
    boolean enableCollection(boolean enable);

    void stop();
}
