/*
 * Plain bean that SnakeYAML fills from the configuration asset through its implicit no-argument
 * constructor and setters, matching YAML keys to property names. ConfigDataHolder keeps the single
 * loaded instance, and callers read settings through the getters; nothing here validates or
 * derives values.
 */
package com.dratarel.ipqr.mobile.sdk.config;

import com.dratarel.ipqr.mobile.sdk.connection.PinnedCertificates;

import java.util.List;

public class Configuration {

    /**
     * Primitive int and long fields stay 0 when their key is missing from the YAML, so a zero
     * timeout or limit can also mean the key was absent.
     */
    private int connectionTimeout;
    /**
     * Held as a long, unlike the int timeouts, so YAML values above Integer.MAX_VALUE load without
     * overflow.
     */
    private long defaultLimit;
    private IPQREngine ipqrEngine;
    private int jwtLimitedTimeout;
    private int jwtTimeout;
    private String qrIdentificationCode;
    private String trustStoreFilename;
    private String certSha256;
    private String qrCharset;
    private String qrVersion;
    private String bankId;
    private String systemId;
    private String applicationName;
    private String certificateAuthority;
    /**
     * Each list entry is built as a PinnedCertificates bean from a YAML sequence, using the
     * element type declared on the property.
     */
    private List<PinnedCertificates> pinnedCertificates;
    private int dratarelOneTimeout;
    private int paymentTimeout;
    /**
     * Boxed Boolean, so it stays null when the key is absent; unboxing getSslPinning's result into
     * a boolean then throws NullPointerException.
     */
    private Boolean sslPinning;

    /**
     * Getters return fields exactly as loaded, with no defaults applied.
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public long getDefaultLimit() {
        return defaultLimit;
    }

    public IPQREngine getIpqrEngine() {
        return ipqrEngine;
    }

    public int getJwtLimitedTimeout() {
        return jwtLimitedTimeout;
    }

    public int getJwtTimeout() {
        return jwtTimeout;
    }

    public String getQrIdentificationCode() {
        return qrIdentificationCode;
    }

    public String getTrustStoreFilename() {
        return trustStoreFilename;
    }

    public String getCertSha256() {
        return certSha256;
    }

    public String getQrCharset() {
        return qrCharset;
    }

    public String getQrVersion() {
        return qrVersion;
    }

    public String getBankId() {
        return bankId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getCertificateAuthority() {
        return certificateAuthority;
    }

    public int getDratarelOneTimeout() {
        return dratarelOneTimeout;
    }

    public int getPaymentTimeout() {
        return paymentTimeout;
    }

    public Boolean getSslPinning() {
        return sslPinning;
    }

    /**
     * SnakeYAML calls these setters while loadAs maps each key. Because getConfig returns the same
     * shared instance each time, a later call here is seen by every holder of that instance.
     */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setDefaultLimit(long defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    public void setIpqrEngine(IPQREngine ipqrEngine) {
        this.ipqrEngine = ipqrEngine;
    }

    public void setJwtLimitedTimeout(int jwtLimitedTimeout) {
        this.jwtLimitedTimeout = jwtLimitedTimeout;
    }

    public void setJwtTimeout(int jwtTimeout) {
        this.jwtTimeout = jwtTimeout;
    }

    public void setQrIdentificationCode(String qrIdentificationCode) {
        this.qrIdentificationCode = qrIdentificationCode;
    }

    public void setTrustStoreFilename(String trustStoreFilename) {
        this.trustStoreFilename = trustStoreFilename;
    }

    public void setCertSha256(String certSha256) {
        this.certSha256 = certSha256;
    }

    public void setQrCharset(String qrCharset) {
        this.qrCharset = qrCharset;
    }

    public void setQrVersion(String qrVersion) {
        this.qrVersion = qrVersion;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setCertificateAuthority(String certificateAuthority) {
        this.certificateAuthority = certificateAuthority;
    }

    public void setDratarelOneTimeout(int dratarelOneTimeout) {
        this.dratarelOneTimeout = dratarelOneTimeout;
    }

    public void setPaymentTimeout(int paymentTimeout) {
        this.paymentTimeout = paymentTimeout;
    }

    public void setSslPinning(Boolean sslPinning) {
        this.sslPinning = sslPinning;
    }

    public void setPinnedCertificates(List<PinnedCertificates> pinnedCertificates) {
        this.pinnedCertificates = pinnedCertificates;
    }
}
