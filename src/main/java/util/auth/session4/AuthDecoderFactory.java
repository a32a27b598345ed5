/*
 * Supplies decoders by delegating to the provider, which builds a new AuthDecoder on every call.
 */
package util.auth.session4;

import androidx.annotation.NonNull;

import util.a.y.nullcheck.NullChecks;
import util.decode.Decoder;
import util.decode.DecoderFactory;

public class AuthDecoderFactory implements DecoderFactory {

    final AuthProvider provider;

    public AuthDecoderFactory(@NonNull AuthProvider provider) {
        NullChecks.checkNonNull(provider);
        this.provider = provider;
    }

    @Override
    @NonNull
    public Decoder createEmvMpmDecoder() {

        return provider.getDecoder();
    }
}
