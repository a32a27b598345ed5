// Stands in for the mesh util/assembly assembles over (not in the tree): faces, steps, blocks, elements and their counts.
package util.model;

import org.ddogleg.struct.DogArray;
import util.geometry.Plane3d;
import util.geometry.Point3d;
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

        public void planeAt(int index, Plane3d output) {
        }

        public void pointAt(int index, Point3d output) {
        }
    }
}
