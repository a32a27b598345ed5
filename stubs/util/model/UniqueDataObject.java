// Stand-in for the token SDK's EMV QR template with a unique id (util.model.UniqueDataObject): the member its implementers use.
package util.model;

public interface UniqueDataObject {
    String getGloballyUniqueIdentifier();
}
