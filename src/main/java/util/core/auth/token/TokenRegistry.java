package util.core.auth.token;

import java.util.Set;

import util.errors.AuthDenied;

/**
 * TokenRegistry is an interface that exposes the smart card token registry.
 */
public interface TokenRegistry {

	/** 
	 * Returns true if a certain token is in the token registry.
	 * @param token the token to search for
	 * @return true if the token is in the registry, false otherwise
	 */
	public boolean hasToken(String token) throws AuthDenied;
	
	/** 
	 * Returns the set of tokens from the token registry.
	 * @return the set of tokens from the token registry
	 */
	public Set<String> getTokens() throws AuthDenied;
}
