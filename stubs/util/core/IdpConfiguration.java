// Stand-in for the non-public soft-token SDK (util.* packages as the app names them): written from its callers.
package util.core;

/** One module's configuration handed to {@link IdpCore#configure}. */
public interface IdpConfiguration {
}
