package com.dratarel.mobile.hybrid.web.api;

import android.Manifest;

import com.dratarel.mobile.hybrid.activity.MainActivity;

/**
 * Test variant picked by the bridge's systemId suffix lookup: it asks for storage access as the
 * handler does on devices below Android Q, which the test runtime (SDK 35) is not.
 */
public class OnFileDownloadGIBARS22 extends OnFileDownload {
    public OnFileDownloadGIBARS22(MainActivity activity) {
        super(activity);
    }

    /**
     * Always asks for write storage, whatever the directory. The tests then either grant it
     * beforehand or answer the request themselves.
     */
    @Override
    public String[] getRequiredPermissions(String directory) {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
