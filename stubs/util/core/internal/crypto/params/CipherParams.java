// Stand-in for the token SDK's cipher parameters (util.core.internal.crypto.params.CipherParams); only named as a parameter type here.
package util.core.internal.crypto.params;

public class CipherParams {
}
