// Stand-in for the token SDK's binary field of an operation template (util.api.BinaryEntry); no member of it is called here.
package util.api;

public interface BinaryEntry extends FieldType {
}
