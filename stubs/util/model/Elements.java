// Stands in for the mesh elements util/assembly evaluates (not in the tree): each item's evaluator and fixed flag.
package util.model;

public class Elements {
    public static class Item {
        public boolean fixed;
        public Evaluator evaluator;
    }

    public interface Evaluator {
        void setRegion(Object region);

        int size();

        void evaluate(double x, double y, double z, double[] first, double[] second, boolean derivatives, double[] resultA, double[] resultB);

        void load(double[] states, int offset);
    }
}
