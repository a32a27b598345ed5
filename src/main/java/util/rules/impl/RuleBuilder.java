/*
 * Creates the three config rules, each call returning a new instance. Only ListRule receives the
 * stored AuthProvider, which it uses to fetch conditions. The static toggle and phase fields are
 * recomputed modulo 128 per call.
 */
package util.rules.impl;

import util.auth.session4.AuthProvider;

public class RuleBuilder {
   private static int toggle = 1;
   private static int phase;
   private final AuthProvider provider;

   public RuleBuilder(AuthProvider provider) {
      this.provider = provider;
   }

   public ResultCodeRule createResultCodeRule() {
      ResultCodeRule rule = new ResultCodeRule();
      int state = toggle;
      int next = (state & ~9 | ~state & 9) + ((state & 9) << 1);
      phase = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return rule;
   }

   public ListRule createListRule() {
      ListRule rule = new ListRule(provider);
      int state = toggle;
      int masked = state & 0x5f;
      int negated = -(-(state ^ 0x5f | masked));
      int next = (masked ^ negated) + ((negated & masked) << 1);
      phase = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return rule;
   }

   /**
    * RequiredKeyRule and ResultCodeRule take no provider, because their apply methods read only
    * the config map they are given.
    */
   public RequiredKeyRule createRequiredKeyRule() {
      RequiredKeyRule rule = new RequiredKeyRule();
      int state = toggle;
      phase = (((state | 0x77) << 1) - (state ^ 0x77)) % 128;
      return rule;
   }
}
