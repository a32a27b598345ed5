// Stand-in for the token SDK's key-store base interface (util.core.BaseKeyStore), extended by util.validation.SessionKeyStore; no member of it is called here.
package util.core;

public interface BaseKeyStore {
}
