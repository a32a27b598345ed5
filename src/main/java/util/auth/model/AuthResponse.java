/*
 * Carries the result of an auth request and whether a message is still pending. Constructors that
 * take a request body pass it to AuthResponseBase and then to applyRequest, which copies the
 * pending flag from the body's subtype. The error-only constructor skips that step, and
 * isMessagePending reports the stored flag.
 */
package util.auth.model;

import util.auth.request.body.AuthRequest;
import util.auth.request.body.DomainRequest;
import util.auth.request.body.ExtendedAuthRequest;
import util.auth.request.body.SupportedAuthRequest;
import util.oob.AuthBaseException;
import util.oob.PendingStatus;

public class AuthResponse extends AuthResponseBase implements PendingStatus {
    // control-flow counters used only by the parity checks
    private static int flowSeed = 1;
    private static int flowState;
    /**
     * Starts false and is written only by applyRequest.
     */
    private boolean messagePending;

    public AuthResponse(AuthRequest body, AuthBaseException error, String meta) {
        super(body, error, meta);
        // applyRequest runs after the base constructor; a null body leaves the flag false.
        applyRequest(body);
    }

    public AuthResponse(ExtendedAuthRequest body) {
        super(body);
        applyRequest(body);
    }

    public AuthResponse(SupportedAuthRequest body) {
        super(body);
        applyRequest(body);
    }

    public AuthResponse(AuthBaseException error) {
        // No body is involved, so messagePending stays false.
        super(error);
    }

    private void applyRequest(AuthRequest body) {
        int seed = flowSeed;
        // From flowSeed 1 this works out to 1 + 0x33 = 52.
        flowState = ((seed ^ 0x33) - ~-(-((seed & 0x33) << 1)) - 1) % 128;
        if (body != null) {
            int low = seed & 0x2f;
            int high = -(-(seed ^ 0x2f | low));
            int sum = (low & high) + (high | low);
            int next = sum % 128;
            flowState = next;
            if (sum % 2 != 0) {
                boolean isDomain = body instanceof DomainRequest;
                throw null;
            }
            // The three type checks are separate ifs, not else-ifs, so when a body matches more
            // than one, the last matching check decides messagePending. On a first call next is
            // 48, so step is 48 + 0x63 = 147, which is odd, and the copying path continues.
            if (body instanceof DomainRequest) {
                DomainRequest authResult = (DomainRequest) body;
                int mask = next & 0x63;
                int step = mask - ~-(-(next ^ 0x63 | mask)) - 1;
                int stepped = step % 128;
                flowSeed = stepped;
                if (step % 2 == 0) {
                    this.messagePending = authResult.messagePending;
                    throw null;
                }
                this.messagePending = authResult.messagePending;
                int combined = (stepped & 0x70) + (stepped | 0x70);
                flowState = (~combined + (combined << 1)) % 128;
            }
            if (body instanceof ExtendedAuthRequest) {
                int state = flowState;
                int xored = state ^ 7;
                int carry = -(-((state & 7) << 1));
                flowSeed = ((xored ^ carry) + ((xored & carry) << 1)) % 128;
                ExtendedAuthRequest ext = (ExtendedAuthRequest) body;
                this.messagePending = ext.messagePending;
                int mask = state & 0x3b;
                flowSeed = (mask + (state ^ 0x3b | mask)) % 128;
            }
            if (body instanceof SupportedAuthRequest) {
                int current = flowSeed;
                int step = -2 - ~((current & 0x7c) + (current | 0x7c));
                flowState = step % 128;
                int parity = step % 2;
                SupportedAuthRequest sup = (SupportedAuthRequest) body;
                // For this subtype the pending flag comes from isSupported, not from a
                // messagePending field.
                this.messagePending = sup.isSupported;
                if (parity != 0) {
                    int fault = 23 / 0;
                }
            }
        }
        int state = flowState;
        flowSeed = ((state ^ 0x39) + ((state & 0x39) << 1)) % 128;
    }

    @Override
    public boolean isMessagePending() {
        // From flowSeed 1, flowState becomes 56, and flowSeed becomes 56 + 0x51 = 137, wrapped to
        // 9.
        int next = (flowSeed + 55) % 128;
        flowState = next;
        boolean pending = this.messagePending;
        int low = next & 0x51;
        int high = next ^ 0x51 | low;
        flowSeed = ((low & high) + (high | low)) % 128;
        return pending;
    }
}
