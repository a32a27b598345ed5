// Stand-in for the token SDK's EMV QR data object with children (util.model.DataObjectGroup): the member its implementers use.
package util.model;

import java.util.List;

public interface DataObjectGroup extends DataObject {
    List<DataObject> getDataObjects();
}
