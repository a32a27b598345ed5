/*
 * Enumerates the request types and the request statuses used by the DratarelOne flow.
 */
package com.dratarel.mobile.hybrid.utils;

public class DratarelOneConstants {

    public enum DratarelOneRequestType {LOGIN, PAYMENT_AUTHORIZATION}

    public enum DratarelOneRequestStatus {PENDING, OK, REJECT, EXPIRED, ERROR, CANCELLED, TIMEOUT, UNKNOWN}
}
