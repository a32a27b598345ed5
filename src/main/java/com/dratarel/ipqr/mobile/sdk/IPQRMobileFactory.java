package com.dratarel.ipqr.mobile.sdk;

import android.content.Context;

import com.dratarel.ipqr.mobile.sdk.config.DataHolder;
import com.dratarel.ipqr.mobile.sdk.error.IPQRInternalProcessingException;

/**
 * Creates the SDK front end once per process: 1 signs payments with the soft-token OTP, 2 with
 * DratarelOne. The config file is the name of the SDK's YAML asset.
 */
public final class IPQRMobileFactory {

    public static final int OTP = 1;
    public static final int DRATAREL_ONE = 2;

    private static IIPQRMobile instance;

    private IPQRMobileFactory() {}

    /**
     * Only the first call's context, configFile and type take effect. Later calls return that
     * instance whatever type they pass, and an unknown type throws only while none exists.
     */
    public static synchronized IIPQRMobile getInstance(Context context, String configFile, int type) {
        if (instance == null) {
            if (type == OTP) {
                instance = new GemaltoIPQRMobile(context, configFile);
            } else if (type == DRATAREL_ONE) {
                instance = new DratarelOneIPQRMobile(context, configFile);
            } else {
                throw new IPQRInternalProcessingException("Unknown IPQR SDK type " + type);
            }
            // The instance is registered with DataHolder once, when it is created.
            DataHolder.getInstance().setIpqrMobileInterface(instance);
        }
        return instance;
    }
}
