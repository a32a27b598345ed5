/*
 * YAML-filled bean that pairs a domain with its list of certificate hash strings, held in
 * Configuration's pinnedCertificates list.
 */
package com.dratarel.ipqr.mobile.sdk.connection;

import java.util.List;

public final class PinnedCertificates {

    private String domain;
    private List<String> hashes;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHashes(List<String> hashes) {
        this.hashes = hashes;
    }
}
