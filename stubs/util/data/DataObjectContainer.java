// Stand-in for the token SDK's EMV QR template (util.data.DataObjectContainer): the members its implementers use.
package util.data;

import java.util.List;

import util.model.DataObject;
import util.model.DataObjectGroup;

public interface DataObjectContainer extends DataObjectGroup {
    DataObject getDataObject(byte id);
    List<DataObject> getDataObjectsWithinIdRange(int from, int to);
}
