// Stand-in for the token SDK's text field of an operation template (util.api.TextFormatKind); no member of it is called here.
package util.api;

public interface TextFormatKind extends FieldType {
}
