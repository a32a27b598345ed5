/*
 * Maps Operation.Type ordinals to switch case numbers, filled once when the class loads:
 * UNREGISTER maps to 1 and every other ordinal stays 0.
 */
package util.sdk.core.unregister;

import util.base.Operation;

class UnregisterHandler$2
{
  // control-flow counters, kept only for their side effects
  private static int flowSeed = 1;
  static final int[] $SwitchMap$util$base$Operation$Type = new int[Operation.Type.values().length];
  private static int flowState;
  
  static
  {
    l1:
    {
      try
      {
        $SwitchMap$util$base$Operation$Type[Operation.Type.UNREGISTER.ordinal()] = 1;
      }
      catch (NoSuchFieldError localNoSuchFieldError)
      {
        // A missing constant at run time leaves its entry at 0 instead of stopping class loading.
        break l1;
      }
      flowState = (flowSeed + 77) % 128;
    }
    int i = flowSeed;
    int i1 = (i & 3) + (i | 3);
    flowState = i1 % 128;
    if (i1 % 2 != 0) {
      throw null;
    }
  }
}
