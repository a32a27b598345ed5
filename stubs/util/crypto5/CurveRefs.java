// Stand-in for the token SDK's curve identifiers (util.crypto5.CurveRefs), named by crypto5.CurveRegistry.
package util.crypto5;

import util.asn1.AuthRef;

public final class CurveRefs {
    public static AuthRef primary;
}
