/*
 * Holds a provisioning request: a protocol number, a text value, a data byte array and a limit.
 * clear wipes the data through AuthUtils.wipe, drops the text and sets protocol to -1. getLimit,
 * getData and clear each also update the static seed and state counters.
 */
package util.crypto.session;

import util.cipher.AuthUtils;

public class ProvisioningRequest
{
    public void clear() {
        int current = state;
        int mixed = (current & 62) + (current | 62);
        seed = (~mixed + (mixed << 1)) % 128;
        // The array is wiped in place but the field still refers to it, so getData returns the
        // wiped array after clear.
        AuthUtils.wipe(data);
        text = null;
        protocol = -1;
        current = seed;
        int t = current & 81;
        state = (((current ^ 81 | t) << 1) - ((current | 81) & ~t)) % 128;
    }

    public int getLimit() {
        int current = seed;
        int t = current & 25;
        int left = (current ^ 25 | t) << 1;
        int right = -(~t & (current | 25));
        int next = (left & right) + (left | right);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        int result = this.limit;
        int t2 = current & 33;
        int combined = current ^ 33 | t2;
        int last = (t2 & combined) + (combined | t2);
        state = last % 128;
        if (last % 2 == 0) {
            throw null;
        }
        return result;
    }

    public byte[] getData() {
        int current = seed;
        int t = current & 59;
        int next = t + (current ^ 59 | t);
        state = next % 128;
        int parity = next % 2;
        // Returns the stored array itself, not a copy, so callers see later changes, including a
        // clear.
        byte[] result = this.data;
        if (parity == 0) {
            int trap = 53 / 0;
        }
        return result;
    }

    public ProvisioningRequest(int protocol,
                               String text,
                               byte[] data,
                               int limit) {
        this.protocol = protocol;
        this.text = text;
        this.data = data;
        this.limit = limit;
    }

    private String text;
    private byte[] data;
    private static int state = 1;
    private static int seed;
    private int limit;
    private int protocol;
}
