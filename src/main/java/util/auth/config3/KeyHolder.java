/*
 * Serves a key material object and raw key bytes through KeyProvider, returning the very
 * references the constructor received; the label is stored but never read here.
 */
package util.auth.config3;

import util.session.codec.KeyMaterial;
import util.session.codec.KeyProvider;

class KeyHolder implements KeyProvider
{
    private final KeyMaterial material;
    private final String label;
    private final byte[] keyBytes;

    KeyHolder(final KeyMaterial material, final String label, final byte[] keyBytes)
    {
        this.material = material;
        this.label = label;
        this.keyBytes = keyBytes;
    }

    @Override
    public KeyMaterial getKeyMaterial()
    {
        return material;
    }

    @Override
    public byte[] getKeyBytes()
    {
        return keyBytes;
    }
}
