/*
 * Supplies the decoder factory by delegating to the provider, which returns a new
 * AuthDecoderFactory each call.
 */
package util.auth.session4;

import androidx.annotation.NonNull;

import util.a.y.nullcheck.NullChecks;
import util.decode.BaseFactory;
import util.decode.DecoderFactory;

public class AuthFactory extends BaseFactory {

    private final AuthProvider provider;


    public AuthFactory(@NonNull final AuthProvider provider) {
        NullChecks.checkNonNull(provider);
        this.provider = provider;
    }

    @Override
    @NonNull
    public DecoderFactory createFactory() {

        return provider.getDecoderFactory();
    }
}
