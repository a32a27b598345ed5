/*
 * Keeps per-user token provisioning data in the AuthTokenPreferences shared preferences: a
 * provision state, a value stored by saveToken and read by getUsername, and the name of the
 * run-time properties file in use when the data was written. Keys are built by appending the user,
 * so user u1 gives provision_u1_state, totp_username_u1 and totp_run_time_environment_u1. The
 * properties file name is read once in the constructor, so later writes record that name. Every
 * write uses commit, so values are stored before the method returns.
 */
package com.dratarel.mobile.hybrid.otp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.HalApplication;

public class AuthProvisionManager  {

    HalApplication halApplication;
    SharedPreferences preferences;
    String username;

    static String TOTP_USERNAME_KEY = "totp_username";
    static String DRATAREL_ONE_USERNAME_KEY = "dratarel_one_username";
    static String TOTP_RUN_TIME_ENVIRONMENT_KEY = "totp_run_time_environment";


    public AuthProvisionManager(HalApplication halApplication) {
        this.halApplication = halApplication;
        preferences = halApplication.getSharedPreferences(AuthToken.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Holds the run time's saved properties file name; saveEnvironment writes it under each
        // user's environment key.
        username = this.halApplication.getRunTime().getSavedPropertyFile();
    }

    private String provisionStateKey(String username){
        return "provision" + "_" + username  + "_" + "state";
    }

    private static String getDratarelOneUsernameKey(){
        return DRATAREL_ONE_USERNAME_KEY;
    }

    private static String getTotpRunTimeEnvironmentKey(String username){
        return TOTP_RUN_TIME_ENVIRONMENT_KEY + "_" + username;
    }

    private static String getTotpUsernameKey(String user){
        return TOTP_USERNAME_KEY + "_" + user;
    }

    public String getUsername(String user) {
        if(user != null) {
            // With a user given, the per-user value is used; with no user, the single DratarelOne
            // value is used only when that feature is on; otherwise an empty string is returned.
            return preferences.getString(getTotpUsernameKey(user), "");
        }
        else if(halApplication.getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)){
            return preferences.getString(getDratarelOneUsernameKey(),"");
        }
        return "";
    }

    public String getPropertiesFileName(String username){
        // An absent or empty value falls back to default.properties, as for a user never written
        // through saveEnvironment.
        String propertiesFileName = preferences.getString(getTotpRunTimeEnvironmentKey(username),null);
        return TextUtils.isEmpty(propertiesFileName) ? "default.properties" : propertiesFileName;
    }

    public Boolean isTokenSet(String username){

        if(username == null){
            return false;
        }

        String isSet =  preferences.getString(provisionStateKey(username), "");
        // Only the exact name TOKEN_SET counts; a user with no stored state reads "" and gets
        // false.
        if(AuthToken.OathProvisionState.TOKEN_SET.name().equals(isSet)){
            return true;
        }
        else {
            return false;
        }
    }

    public Boolean isInState(String username, AuthToken.OathProvisionState state){
        // Compares integer codes of the stored and the given state, so a user with nothing stored
        // matches TOKEN_MISSING.
        if (getProvisionState(username).getCode() == state.getCode()) {
            return true;
        } else {
            return false;
        }
    }

    public  AuthToken.OathProvisionState getProvisionState(String username){
       // With no stored entry TOKEN_MISSING is returned; a stored string that is not a constant
       // name makes valueOf throw IllegalArgumentException.
       return AuthToken.OathProvisionState.valueOf(preferences.getString(provisionStateKey(username),AuthToken.OathProvisionState.TOKEN_MISSING.name()));
    }

    public void saveEnvironment(String username){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getTotpRunTimeEnvironmentKey(username),this.username);
        editor.commit();
    }

    public void setProvisionState(String username, AuthToken.OathProvisionState state){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(provisionStateKey(username), state.name());
        editor.commit();
        // Each state change also records the current properties file for the user, tying the state
        // to the environment it was set in.
        saveEnvironment(username);
    }

    public void saveToken(String user, String pin) throws Exception {
        if(user != null){
            // Fetches preferences by the same name and mode as the constructor does.
            SharedPreferences preferences = halApplication.getSharedPreferences(AuthToken.PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Stores the pin argument under the totp_username key for this user, which getUsername
            // reads back.
            editor.putString(getTotpUsernameKey(user),pin);
            editor.commit();
            // Moves the user to TOKEN_ACTIVATED, which also writes the environment key through
            // saveEnvironment.
            setProvisionState(user, AuthToken.OathProvisionState.TOKEN_ACTIVATED);
            saveEnvironment(user);
        }
        else if(halApplication.getSettings().getBooleanProperty(AppSettings.DratarelOneKeys.DRATAREL_ONE_ENABLED, false)){
            SharedPreferences preferences = halApplication.getSharedPreferences(AuthToken.PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // The DratarelOne branch stores one global value and does not touch the provision state.
            editor.putString(getDratarelOneUsernameKey(),pin);
            editor.commit();
        }
    }
}
