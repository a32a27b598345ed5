// Stands in for the point/face connectivity util/assembly walks (not in the tree).
package util.model;

import java.util.List;

public class Topology {
    public List<Part> pointParts;
    public List<Part> faceParts;

    public int pointCount() {
        return 0;
    }

    public boolean hasFaces() {
        return false;
    }

    public static class Part {
        public Object region;
        public Indices indices;

        public int size() {
            return 0;
        }
    }

    public interface Indices {
        int getInt(int index);
    }
}
