/*
 * Loads a YAML asset into a Configuration once per process and hands it out through a synchronized
 * singleton. Callers must call init with a Context and an asset name before getInstance. The
 * Context is used only while constructing and is not kept.
 */
package com.dratarel.ipqr.mobile.sdk.config;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dratarel.ipqr.mobile.sdk.error.IPQRSDKException;

import java.io.IOException;
import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;

public final class ConfigDataHolder {
    private static ConfigDataHolder INSTANCE;
    private static final String TAG = ConfigDataHolder.class.getSimpleName();

    private Configuration config;

    private ConfigDataHolder(@NonNull Context context, @NonNull String configFileName) {
        this.config = load(context, configFileName);
    }

    public synchronized static ConfigDataHolder getInstance() {
        if (INSTANCE == null) {
            throw new IPQRSDKException(TAG + ": init must be called before getting instance!", new NullPointerException());
        }
        return INSTANCE;
    }

    public synchronized static void init(@NonNull Context context, @NonNull String configFileName) {
        // A later init call is ignored, even with a different file name, so the first loaded
        // configuration stays for the life of the process.
        if (INSTANCE != null) {
            return;
        }
        INSTANCE = new ConfigDataHolder(context, configFileName);
    }

    private Configuration load(@NonNull Context context, @NonNull String configFileName) {
        Yaml yaml = new Yaml();
        // Try-with-resources closes the asset stream even if parsing throws; only IOException is
        // wrapped, so SnakeYAML's unchecked parse errors propagate as they are.
        try (InputStream inputStream = context.getAssets().open(configFileName)) {
            Configuration config = yaml.loadAs(inputStream, Configuration.class);
            Log.d(TAG, "Successfully loaded configuration from '" + configFileName + "'");
            return config;
        } catch (IOException e) {
            throw new IPQRSDKException(e);
        }
    }

    public Configuration getConfig() {
        return config;
    }
}
