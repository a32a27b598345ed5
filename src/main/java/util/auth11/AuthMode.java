package util.auth11;

/**
 * can be implemented by enum
 */
public interface AuthMode {
}
