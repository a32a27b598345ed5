/*
 * Adds no members to BaseAuthMode; AuthManager.getModeCache returns this type.
 */
package util.security;

import util.api.BaseAuthMode;

public interface AuthMode extends BaseAuthMode {
}
