/*
 * Builds an IpmsContent on demand; implementations may fail on an unsupported character encoding
 * or with an AuthBaseException.
 */
package util.mail.message;

import java.io.UnsupportedEncodingException;

import util.mail.message.ipms.IpmsContent;
import util.oob.AuthBaseException;

public interface ContentBuilder
{
    public abstract IpmsContent buildIpmsContent()
        throws UnsupportedEncodingException, AuthBaseException;
}
