/*
 * Carries one boolean, timeOk, which is false until set.
 */
package com.dratarel.mobile.model;

public class DeviceDataResponse {

    private boolean timeOk;

    public boolean isTimeOk() {
        return timeOk;
    }

    public void setTimeOk(boolean timeOk) {
        this.timeOk = timeOk;
    }
}
