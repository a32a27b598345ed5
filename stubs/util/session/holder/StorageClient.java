// Stand-in for the token SDK's storage client of a session (util.session.holder.StorageClient), named by the session's codec factory.
package util.session.holder;

public interface StorageClient {
}
