/*
 * Holds data objects keyed by their byte id in a sorted map and serves them by id, as a full list
 * or as an id range. An index is built through builder(), which hands out one IndexBuilder seen
 * first as IdSelector and then as ObjectAdder, so the id is set before objects are added and
 * build() comes last. Several methods also update static counters shared by every instance and
 * thread. They throw NullPointerException or ArithmeticException when an update lands on the
 * chosen parity.
 */
package util.dataset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import util.model.DataObject;
import util.data.DataObjectContainer;

/**
 * Reports type Template and no value; a null map stands for an index that never got an object.
 */
public class DataObjectIndex implements DataObjectContainer {
    // Branch counters; the parity of each update decides whether a guarded throw fires
    private static int modeState, resultState = 1;
    protected byte id;
    /**
     * Sorted by signed Byte key, so lists run from id -128 up to 127; stays null until the builder
     * adds a first object.
     */
    protected SortedMap<Byte, DataObject> dataObjects;

    /**
     * The counter expression equals resultState + 47; with the initial resultState of 1 it gives
     * 48, which is even, so the builder is returned.
     */
    public static IdSelector builder() {
        IndexBuilder builder = new IndexBuilder();
        int next = (((resultState | 47) << 1) - (resultState ^ 47));
        modeState = (next % 128);
        if (next % 2 != 0) {
            throw null;
        }
        return builder;
    }

    /**
     * Leaves id at 0 and the map null, so the getters behave as for an empty index.
     */
    DataObjectIndex() {
    }

    /**
     * Takes the builder's map by reference, so objects added to the same builder after build()
     * also appear in this index.
     */
    private DataObjectIndex(IndexBuilder builder) {
        id = builder.id;
        dataObjects = builder.dataObjects;
    }

    @Override
    public DataObject getDataObject(byte id) {
        // The expression equals modeState + 45 and throws when even; for example, after builder()
        // has left modeState at 48, next is 93 and the lookup goes on.
        int next = (((modeState ^ 46) + ((modeState & 46) << 1)) - 1);
        resultState = (next % 128);
        if (next % 2 == 0) {
            throw null;
        }
        // Both an index with no map and an id with no entry give null, so callers can't tell the
        // two apart.
        if (dataObjects == null) {
            int emptyNext = ((resultState & 77) + (resultState | 77));
            modeState = (emptyNext % 128);
            if (emptyNext % 2 != 0) {
                throw null;
            }
            return null;
        }
        DataObject dataObject = dataObjects.get(id);
        modeState = (((resultState ^ 45) + ((resultState & 45) << 1)) % 128);
        return dataObject;
    }

    @Override
    public List<DataObject> getDataObjects() {
        resultState = (((modeState & 33) + (modeState | 33)) % 128);
        // With no map, the empty list is returned unless modeState + 91 is even, which divides by
        // zero.
        if (dataObjects == null) {
            resultState = (((modeState & 17) + (modeState | 17)) % 128);
            List<DataObject> result = Collections.emptyList();
            int next = ((modeState & 91) + (modeState | 91));
            resultState = (next % 128);
            if (next % 2 == 0) {
                // always throws ArithmeticException
                int divisionTrap = 5 / 0;
            }

            return result;
        }
        ArrayList<DataObject> arrayList = new ArrayList<>();
        arrayList.addAll(dataObjects.values());
        List<DataObject> resultList = Collections.unmodifiableList(arrayList);
        resultState = (((modeState & 103) + (modeState | 103)) % 128);

        return resultList;
    }

    @Override
    public List<DataObject> getDataObjectsWithinIdRange(
        int offsetFrom,
        int offsetTo
    ) {
        if (dataObjects == null) {
            return Collections.emptyList();
        }
        // subMap excludes its upper bound, so offsetTo + 1 keeps offsetTo in the range
        SortedMap<Byte, DataObject> subMap =
            dataObjects.subMap((byte) offsetFrom, (byte) (offsetTo + 1));
        // Example: offsets 2 and 5 select ids 2, 3, 4 and 5, copied in id order.
        ArrayList<DataObject> arrayList = new ArrayList<>();
        arrayList.addAll(subMap.values());

        List<DataObject> result = Collections.unmodifiableList(arrayList);
        modeState = ((((resultState & 17) + (resultState | 17)) % 128));
        return result;
    }

    @Override
    public byte getId() {
        byte id = this.id;
        // Equals resultState + 99, so an even resultState makes next odd and the division throws.
        int next = ((resultState ^ 99) + ((resultState & 99) << 1));
        modeState = (next % 128);
        if (next % 2 != 0) {
            // always throws ArithmeticException
            int divisionTrap = 98 / 0;
        }
        return id;
    }

    @Override
    public DataObject.DataObjectType getType() {
        resultState = ((modeState + 15) % 128);
        // Always Template, whatever objects the index holds.
        DataObject.DataObjectType result = DataObject.DataObjectType.Template;
        modeState = (((resultState & ~13 | ~resultState & 13) + ((resultState & 13) << 1)) % 128);
        return result;
    }

    @Override
    public String getValue() {
        // modeState becomes resultState + 27 and next becomes modeState + 121, so an even
        // resultState gives an even next and throws; otherwise null is returned.
        modeState = (((resultState & ~27 | ~resultState & 27) + ((resultState & 27) << 1)) % 128);
        int next = (((121 | modeState) << 1) - (modeState ^ 121));
        resultState = (next % 128);
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * First stage: only the id can be set, and it returns the stage that adds objects.
     */
    public interface IdSelector {

        ObjectAdder withId(byte objectId);
    }

    /**
     * Second stage: add returns the same stage for chaining, and build ends the chain.
     */
    public interface ObjectAdder {

        ObjectAdder add(DataObject dataObject);

        DataObjectIndex build();
    }

    /**
     * One object plays both stages, with its own static counters apart from the outer class's.
     * Traced from their initial values, withId sets resultState to 105 and stateValue to 52. After
     * that, add computes next as 204 and build computes it as 116; both are even, so neither
     * throws.
     */
    static class IndexBuilder implements IdSelector, ObjectAdder {

        private static int stateValue, resultState = 1;
        private byte id;
        private SortedMap<Byte, DataObject> dataObjects;

        private IndexBuilder() {
        }

        @Override
        public DataObjectIndex build() {
            DataObjectIndex index = new DataObjectIndex(this);
            int next = (((resultState | 11) << 1) - (resultState ^ 11));
            stateValue = (next % 128);
            if (next % 2 != 0) {
                throw null;
            }
            return index;
        }

        @Override
        public ObjectAdder withId(byte id) {
            // Equals stateValue + 105 before the modulo; calling withId again replaces the id.
            resultState = ((((stateValue | 106) << 1) - (stateValue ^ 106) - 1) % 128);
            this.id = id;
            stateValue = ((resultState + 75) % 128);
            return this;
        }

        @Override
        public ObjectAdder add(DataObject dataObject) {
            stateValue = ((resultState + 51) % 128);
            // The map is made on first add; a duplicate id replaces the earlier object, and a null
            // object fails at getId.
            if (dataObjects == null) {
                dataObjects = new TreeMap<>();
                stateValue = ((resultState + 19) % 128);
            }
            dataObjects.put(dataObject.getId(), dataObject);
            int next = (((resultState | 99) << 1) - (resultState ^ 99));
            stateValue = (next % 128);
            if (next % 2 != 0) {
                throw null;
            }

            return this;
        }
    }
}
