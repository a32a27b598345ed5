package com.dratarel.mobile.model;

/**
 * Body of the pre-login device check: the device clock in epoch milliseconds.
 */
public class DeviceDataRequest {

    /**
     * Milliseconds, not seconds: one second is 1000.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
