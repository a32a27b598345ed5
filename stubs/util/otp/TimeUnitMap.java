// Stand-in for the token SDK's DCV option types (util.otp.TimeUnitMap): the nested enums and constants its callers name.
package util.otp;

public final class TimeUnitMap {
    public enum HashAlgorithm { SHA1 }

    public enum TimeUnit { SECONDS, MINUTES, HOURS }

    public enum DigestType { SHA1, SHA256, SHA512 }
}
