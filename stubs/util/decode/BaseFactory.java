// Stand-in for the token SDK's factory base (util.decode.BaseFactory), extended by util.auth.session4.AuthFactory.
package util.decode;

public abstract class BaseFactory {
    public abstract DecoderFactory createFactory();
}
