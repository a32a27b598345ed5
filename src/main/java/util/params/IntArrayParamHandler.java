/*
 * Supplies JUnit theory values for parameters annotated with IntArrayParam. Each listed int
 * becomes one candidate assignment, in array order. An empty array yields no candidates.
 */
package util.params;

import java.util.ArrayList;
import java.util.List;

import org.junit.experimental.theories.PotentialAssignment;
import org.junit.experimental.theories.ParameterSupplier;
import org.junit.experimental.theories.ParameterSignature;

public class IntArrayParamHandler extends ParameterSupplier {
  @Override
  public List<PotentialAssignment> getValueSources(ParameterSignature context) {
    List<PotentialAssignment> result = new ArrayList<>();
    int[] ints = context.getAnnotation(IntArrayParam.class).ints();
    for (int xi : ints) {
      result.add(PotentialAssignment.forValue("ints", xi));
    }
    return result;
  }
}
