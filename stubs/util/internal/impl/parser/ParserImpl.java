// Stand-in for the token SDK's request parser (util.internal.impl.parser.ParserImpl): the members of the parser it implements; it parses nothing.
package util.internal.impl.parser;

import util.auth9.Frame;
import util.auth9.Parser;
import util.auth9.TokenRequest;

public class ParserImpl implements Parser {
    @Override public Frame parse(byte[] data) { return null; }
    @Override public TokenRequest parseMspData(Frame frame) { return null; }
}
