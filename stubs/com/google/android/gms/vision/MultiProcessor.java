// Stands in for Play services Vision's MultiProcessor (play-services-vision is not served): its tracker factory.
package com.google.android.gms.vision;

public class MultiProcessor<T> {
    public interface Factory<T> {
        Tracker<T> create(T item);
    }
}
