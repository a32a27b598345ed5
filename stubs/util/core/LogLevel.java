// Stand-in for the token SDK's log level (util.core.LogLevel), a parameter type of util.validation.SessionKeyStore; no value of it is named here.
package util.core;

public enum LogLevel {
}
