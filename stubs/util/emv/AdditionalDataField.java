// Stand-in for the token SDK's EMV QR additional data field template (util.emv.AdditionalDataField); only held and handed back here.
package util.emv;

public interface AdditionalDataField {
}
