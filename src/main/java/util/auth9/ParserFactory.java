/*
 * Hands out ParserImpl instances; the protected constructor limits instantiation to this package
 * and subclasses.
 */
package util.auth9;

import util.internal.impl.parser.ParserImpl;

public class ParserFactory {
    protected ParserFactory() {
    }

    public static Parser create() {
        return new ParserImpl();
    }
}
