// Stand-in for the token SDK's challenge source (util.crypto.session.SessionSource), made by SessionHandlerBase subclasses.
package util.crypto.session;

public interface SessionSource {
}
