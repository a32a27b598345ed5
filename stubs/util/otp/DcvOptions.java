// Stand-in for the token SDK's DCV options (util.otp.DcvOptions); only its nested types are named here.
package util.otp;

public final class DcvOptions {
    public static final class HashAlgorithm {}
    public static final class TimeSetting {}
}
