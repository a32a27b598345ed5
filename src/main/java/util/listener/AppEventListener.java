package util.listener;

/**
 * What the application keeps for the instant-payment SDK while a login is in progress (the login
 * credentials); the SDK is activated only when one is set.
 */
public interface AppEventListener {
}
