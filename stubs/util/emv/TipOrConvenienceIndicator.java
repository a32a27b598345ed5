// Stand-in for the token SDK's EMV QR tip-or-convenience indicator (util.emv.TipOrConvenienceIndicator): the constant its callers name.
package util.emv;

public enum TipOrConvenienceIndicator { UNDEFINED }
