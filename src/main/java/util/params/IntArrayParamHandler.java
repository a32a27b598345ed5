package util.params;

import java.util.ArrayList;
import java.util.List;

import util.attribute.Attribute;
import util.attribute.AttributeProcessor;
import util.attribute.ParameterContext;

/**
 * Turns an IntArrayParam annotation into one "ints" attribute per array element, keeping the
 * array's order and any duplicates.
 */
public class IntArrayParamHandler extends AttributeProcessor {
  @Override
  public List<Attribute> collectAttributes(ParameterContext context) {
    List<Attribute> result = new ArrayList<>();
    // Assumes the parameter carries IntArrayParam; otherwise getAnnotation would return null.
    int[] ints = context.getAnnotation(IntArrayParam.class).ints();
    for (int xi : ints) {
      result.add(Attribute.of("ints", xi));
    }
    return result;
  }
}
