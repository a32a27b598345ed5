package com.dratarel.ipqr.mobile.sdk.config;

/**
 * The IPQR engine entry of the YAML configuration: its base URL.
 */
public class IPQREngine {
    /**
     * The base URL of the IPQR engine, as read from the YAML configuration.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
