// Stand-in for the token SDK's secret-value factory (util.auth4.CipherFactory): the calls its callers make; they make nothing.
package util.auth4;

import util.data.StringValue;

final class CipherFactory {
    static StringValue valueOf() { return null; }
    static StringValue createValue() { return null; }
}
