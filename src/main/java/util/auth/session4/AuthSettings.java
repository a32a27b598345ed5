/*
 * Settings type with no members beyond what BaseSettings provides.
 */
package util.auth.session4;

import util.decode.BaseSettings;

public class AuthSettings extends BaseSettings {
}
