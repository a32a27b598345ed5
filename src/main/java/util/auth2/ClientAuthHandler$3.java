/*
 * Maps ClientRequest.Type ordinals to switch case numbers, filled once when the class loads:
 * REGISTRATION_CODE maps to 1 and every other ordinal stays 0.
 */
package util.auth2;

import util.client.ClientRequest;

class ClientAuthHandler$3
{
  // control-flow counters, kept only for their side effects
  private static int flowSeed = 1;
  static final int[] $SwitchMap$util$client$ClientRequest$Type = new int[ClientRequest.Type.values().length];
  private static int flowState;
  
  static
  {
    l1:
    {
      try
      {
        $SwitchMap$util$client$ClientRequest$Type[ClientRequest.Type.REGISTRATION_CODE.ordinal()] = 1;
      }
      catch (NoSuchFieldError localNoSuchFieldError)
      {
        // If that constant is missing from the enum at run time, its entry stays 0 and class
        // loading goes on.
        break l1;
      }
      int seed = ClientAuthHandler$3.flowSeed;
      flowState = (((seed | 0x71) << 1) - (seed ^ 0x71)) % 128;
    }
    int seed = ClientAuthHandler$3.flowSeed;
    int i = ((seed | 0x51) << 1) - (seed ^ 0x51);
    flowState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }
}
