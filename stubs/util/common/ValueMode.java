// Stand-in for the token SDK's value modes (util.common.ValueMode): the constants its callers name.
package util.common;

public enum ValueMode { PERCENTAGE, FIXED, PROMPT_CONSUMER }
