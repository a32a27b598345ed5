// Stand-in for the token SDK's EMV QR data object (util.model.DataObject): the members its implementers use.
package util.model;

public interface DataObject {
    byte getId();
    DataObjectType getType();
    String getValue();

    enum DataObjectType { Primitive, Template, TemplateWithGui, MerchantInformationLanguageTemplate }
}
