// Stands in for the mesh util/assembly assembles over (not in the tree): faces, steps, blocks, elements and their counts.
package util.model;

import org.ddogleg.struct.DogArray;
import georegression.struct.point.Point4D_F64;
import georegression.struct.point.Point3D_F64;
import util.pose.Frame;

public class Mesh {
    public DogArray<Face> faces;
    public DogArray<Step> steps;
    public DogArray<Block> blocks;
    public DogArray<Elements.Item> elements;
    public int[] blockIndex = new int[0];
    public Layout pointLayout = new Layout();

    public boolean hasFourComponents() {
        return false;
    }

    public int nodeDofCount() {
        return 0;
    }

    public int elementDofCount() {
        return 0;
    }

    public int auxCount() {
        return 0;
    }

    public Frame frameOf(Step step) {
        return null;
    }

    public static class Layout {
        public int count;
    }

    public static class Face {
        public boolean fixed;
        public Frame frame;
    }

    public static class Step {
        public int index;
        public int elementIndex;
        public Step next;
    }

    public static class Block {
        public boolean fixed;
        public int offset;
        public Frame frame;

        public void planeAt(int index, Point4D_F64 output) {
        }

        public void pointAt(int index, Point3D_F64 output) {
        }
    }
}
