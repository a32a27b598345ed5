/*
 * Declares the account operations an implementation provides: string values looked up by app id
 * and optionally by key, message building, account removal by transaction id, session tokens, auth
 * codes and account info, all but buildMessage able to throw AuthException.
 */
package util.core.auth.account;

import java.util.Hashtable;

import util.auth.result.AuthException;
import util.data.StringValue;

public interface AccountStore {
	
	public StringValue[] getStringValues(String appId) throws AuthException;
    public StringValue[] getStringValues(String appId, String key) throws AuthException;
	public String buildMessage(String value, String userId, StringValue sv);
	public void removeAccount(String transactionId) throws AuthException;
	
	public String getSessionToken() throws AuthException;
	public String getSessionToken(String responseType) throws AuthException;
	public String requestAuthCode(String appId, String responseType) throws AuthException;
	public Hashtable<String, String> getAccountInfo(String userId)  throws AuthException;

}
