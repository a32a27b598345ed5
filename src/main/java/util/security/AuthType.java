/*
 * Marker interface with no methods; each built-in implementation defines equality by its class.
 */
package util.security;

public interface AuthType {

}
