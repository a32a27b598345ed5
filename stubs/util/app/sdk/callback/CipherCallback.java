// Stand-in for the token SDK's cipher callback (util.app.sdk.callback.CipherCallback); only set and handed back here.
package util.app.sdk.callback;

public interface CipherCallback {
}
