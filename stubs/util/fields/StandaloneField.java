// Stand-in for the token SDK's standalone field of an operation template (util.fields.StandaloneField); no member of it is called here.
package util.fields;

import util.api.FieldType;

public interface StandaloneField extends FieldType {
}
