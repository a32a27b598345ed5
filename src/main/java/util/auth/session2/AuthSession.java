/*
 * One authentication session as seen by callers: reads of single bytes, modes, domain and service
 * data, switching a mode on or off, and queries for configuration, supported modes, state and
 * count. Most methods declare the four auth exceptions; readService declares only AuthFailure, and
 * getConfiguration declares none. PointerAuthSession, which AuthLib returns as this type, is one
 * implementation.
 */
package util.auth.session2;

import util.auth.result.AuthException;
import util.errors.AuthDenied;
import util.error3.AuthFailure;
import util.errors.AuthCallbackException;
import util.errors.AuthCancelledException;

/**
 * An interface for a single authentication session
 */
public interface AuthSession {

    byte readFirstByte() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    int readMode() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    byte readResultCode() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    byte[] readDomain() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    byte[] readService() throws AuthFailure;

    int activateMode() throws AuthCallbackException, AuthCancelledException, AuthDenied, AuthException;

    boolean deactivateMode() throws AuthCallbackException, AuthCancelledException, AuthDenied, AuthException;

    int getMode() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    byte[] getConfiguration();

    int isMultiModeEnabled() throws AuthCallbackException, AuthCancelledException, AuthDenied, AuthException;

    int[] getSupportedModes() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    int getState() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;

    int getCount() throws AuthDenied, AuthCancelledException, AuthCallbackException, AuthException;
}
