// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.provisioning;

public enum ProvisioningProtocol {
    PROVISIONING_PROTOCOL_V3
}
