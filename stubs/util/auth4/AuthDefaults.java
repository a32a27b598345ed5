// Stand-in for the token SDK's default key (util.auth4.AuthDefaults): the call its caller makes; it holds none.
package util.auth4;

import util.data.StringValue;

final class AuthDefaults {
    static StringValue AuthInput() { return null; }
}
