// Stand-in for the token SDK's EMV QR rule keys (util.lib.config.model.RuleKey): the constants its callers name.
package util.lib.config.model;

public enum RuleKey { PATTERN_PRIMARY, PATTERN_SECONDARY, UNUSED, BLOCK }
