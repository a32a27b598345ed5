// Stand-in for the token SDK's cipher of a session (util.session.holder.SessionCipher), named by the session's codec factory.
package util.session.holder;

public interface SessionCipher {
}
