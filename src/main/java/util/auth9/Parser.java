/*
 * Two-step parsing: parse turns bytes into a Frame, and parseMspData turns that Frame into a
 * TokenRequest.
 */
package util.auth9;

import util.errors.ParseException;

public interface Parser {
    Frame parse(byte[] bArr) throws ParseException;

    TokenRequest parseMspData(Frame frame) throws ParseException;
}
