/*
 * Checks that every condition the AuthProvider reports as met has a node at the same integer key
 * in a config tree, and descends into child maps for nested conditions. apply fetches the
 * condition list and hands it, with the top-level map, to the recursive checkConditions. The first
 * gap found ends the check with an exception. The static toggle and phase fields are remixed
 * modulo 128 along the way.
 */
package util.rules.impl;

import java.util.List;
import java.util.SortedMap;

import util.ui.text.EmptyConditionException;
import util.auth.mpm.condition.Condition;
import util.auth.tree.ConfigNode;
import util.auth.session4.AuthProvider;
import util.auth.result.AuthException;

public class ListRule implements ConfigRule {
   private static int toggle = 1;
   private static int phase;
   private final AuthProvider provider;

   public ListRule(AuthProvider provider) {
      this.provider = provider;
   }

   // Every met condition needs a node at its index; nested conditions are checked against the node's children.
   private void checkConditions(SortedMap<Integer, ConfigNode> nodes, List<Condition> conditions) throws AuthException {
      int state = phase;
      int next = ((state & 0x53) + (state | 0x53)) % 128;
      toggle = next;
      phase = (((next ^ 0x6d | next & 0x6d) << 1) - (~next & 0x6d | next & ~0x6d)) % 128;
      int index = 0;
      // Condition i is paired with the node at key i, so the list order must line up with the
      // map's keys. Unmet conditions are skipped whatever the map holds.
      while (index < conditions.size()) {
         int current = phase;
         int doubled = (current | 0x75) << 1;
         int negated = -(~current & 0x75 | current & ~0x75);
         toggle = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
         Condition condition = conditions.get(index);
         if (condition.isMet()) {
            int shifted = phase + 46;
            toggle = (~shifted + (shifted << 1)) % 128;
            ConfigNode node = nodes.get(index);
            // The exception carries the condition that had no node, and no later condition is
            // checked.
            if (node == null) {
               throw new EmptyConditionException(condition);
            }
            // It recurses only when the node has children, so a leaf node accepts a met condition
            // without checking its nested conditions.
            if (node.getChildren() != null) {
               int before = phase;
               int masked = before & 0x2d;
               toggle = (masked + (before ^ 0x2d | masked)) % 128;
               checkConditions(node.getChildren(), condition.getConditions());
               int after = phase;
               int low = after & 0xf;
               int combined = -(-(after ^ 0xf | low));
               toggle = ((low & combined) + (combined | low)) % 128;
            }
         }
         // Together with the next line this adds one, since ~x + 2x equals x - 1. From index 0:
         // 113, then -114 + 226 - 111 = 1.
         index += 113;
         index = ~index + (index << 1) - 111;
         int last = toggle;
         int flipped = last ^ 0x5f;
         int doubledLast = (last & 0x5f | flipped) << 1;
         int negatedFlip = -flipped;
         phase = ((doubledLast ^ negatedFlip) + ((doubledLast & negatedFlip) << 1)) % 128;
      }
      int end = toggle;
      phase = ((end & 0x67) + (end | 0x67)) % 128;
   }

   @Override
   public void apply(SortedMap<Integer, ConfigNode> config) throws AuthException {
      toggle = (phase + 15) % 128;
      // The provider is queried on every apply, and its list is matched against the top-level
      // keys.
      checkConditions(config, provider.getConditions());
      int next = phase + 15;
      toggle = next % 128;
      if (next % 2 == 0) {
         int crash = 81 / 0;
      }
   }
}
