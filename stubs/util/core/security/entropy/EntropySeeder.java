// Stand-in for the token SDK's default cipher callback (util.core.security.entropy.EntropySeeder); only built here.
package util.core.security.entropy;

import util.app.sdk.callback.CipherCallback;

public class EntropySeeder implements CipherCallback {
}
