// Stand-in for the token SDK's key material store interface (util.keystore.SecretStore), implemented by keystore.KeyMaterialStore.
package util.keystore;

import util.auth10.SecretKeyRef;

public interface SecretStore {
    void put(SecretKeyRef ref, byte[] keyBytes);
    byte[] get(SecretKeyRef ref);
}
