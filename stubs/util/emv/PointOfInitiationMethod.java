// Stand-in for the token SDK's EMV QR point-of-initiation method (util.emv.PointOfInitiationMethod): the constant its callers name.
package util.emv;

public enum PointOfInitiationMethod { UNDEFINED }
