// Stand-in for the token SDK's credential parser (util.core.auth.parser.CredentialParser): the calls its caller makes; they parse nothing.
package util.core.auth.parser;

import util.security.Credential;

public class CredentialParser {
    public Credential AuthResultCode(byte[] data, boolean ownsData) { return null; }
    public Credential AuthInput(String domain, String password) { return null; }
    public Credential valueOf(String text) { return null; }
}
