/*
 * Builds encrypted SharedPreferences backed by a master key in the Android Keystore. Key or file
 * setup failures become the SDK's unchecked IPQRSDKException.
 */
package com.dratarel.ipqr.mobile.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.dratarel.ipqr.mobile.sdk.error.IPQRSDKException;

import java.io.IOException;
import java.security.GeneralSecurityException;

final class SharedPreferencesHelper {
    /**
     * Private constructor, because the class only offers a static factory.
     */
    private SharedPreferencesHelper() {}

    private static final String TAG = SharedPreferencesHelper.class.getSimpleName();

    private static final String SHARED_PREF_DATA_NAME = "com.dratarel.ipqr.mobile.sdk.config.shared_pref_data_name";
    private static final String ENCRYPTED_SHARED_PREF_DATA_NAME = "com.dratarel.ipqr.mobile.sdk.config.encrypted_shared_pref_data_name";

    public static SharedPreferences getSharedPreferences(@NonNull Context context) {
        try {
            // Returns the alias of the AES-256-GCM master key, creating it on first use and
            // reusing it afterwards, so data written earlier stays readable.
            String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
            // Preference names use deterministic AES-256-SIV, so the same key always maps to the
            // same stored entry, while values use AES-256-GCM. Each call builds a new instance
            // over the same file.
            SharedPreferences sharedPreferences = EncryptedSharedPreferences
                    .create(
                        ENCRYPTED_SHARED_PREF_DATA_NAME,
                        masterKeyAlias,
                        context,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    );
            return sharedPreferences;
        } catch (GeneralSecurityException | IOException e) {
            Log.e(TAG, "Exception while creating EncryptedSharedPreferences", e);
            throw new IPQRSDKException("Exception while creating EncryptedSharedPreferences", e);
        }
    }
}
