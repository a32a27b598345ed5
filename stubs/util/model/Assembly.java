// Stands in for the assembler contract util/assembly implements (not in the tree).
package util.model;

public interface Assembly {
    interface Assembler<S, M> {
        void setup(S structure, Topology topology);

        int size();

        int rowCount();

        void assemble(double[] states, M first, M second);
    }
}
