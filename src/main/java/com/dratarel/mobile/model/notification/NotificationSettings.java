/*
 * Holds two lists of strings, alarm and bulk. The getters never return null.
 */
package com.dratarel.mobile.model.notification;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettings {

    public List<String> alarm = new ArrayList<>();
    public List<String> bulk = new ArrayList<>();

    public NotificationSettings() {
    }

    /**
     * Replaces a null list with an empty one and returns the stored list itself, so adding to the
     * result changes this object.
     */
    public List<String> getAlarm() {
        if (this.alarm == null) {
            this.alarm = new ArrayList<>();
        }
        return alarm;
    }

    public List<String> getBulk() {
        if (this.bulk == null) {
            this.bulk = new ArrayList<>();
        }
        return bulk;
    }
}
