// Stand-in for the token SDK's parameters with a random source (util.auth.crypto.params.RandomParameters): the constructor its callers use.
package util.auth.crypto.params;

import java.security.SecureRandom;

public class RandomParameters {
    public RandomParameters(Object parameters, SecureRandom random) {}
}
