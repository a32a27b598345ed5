// Stand-in for the token SDK's field of an operation template (util.api.FieldType); no member of it is called here.
package util.api;

public interface FieldType {
}
