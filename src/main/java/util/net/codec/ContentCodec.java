/*
 * Converts between raw content bytes and messages. deserialize hands the type and data to
 * MessageContent2 unchanged. serialize copies the ByteSequence content of a request that is a
 * ContentProvider into a byte array, or returns null when there is no content. The static callTurn
 * and callRound counters step on each call, and their parity gates the checks on both paths.
 */
package util.net.codec;

import util.mail.message.MessageContent2;
import util.data.ByteSequence;
import util.oob.AuthBaseException;
import util.message.ContentProvider;
import util.message.Message2;
import util.message.Request2;
import util.strdecode.Deserializer;
import util.strdecode.Serializer;

public class ContentCodec implements Deserializer, Serializer {
   // Rolling counters that drive the branch checks below.
   private static int callTurn = 1;
   private static int callRound;

   @Override
   public Message2 deserialize(String type, byte[] data) throws AuthBaseException {
      MessageContent2 message = new MessageContent2(type, data);
      int turn = callTurn;
      // (a & b) + (a | b) equals a + b, so next is callTurn + 1.
      int next = (turn & 2) + (turn | 2) - 1;
      callRound = next % 128;
      if (next % 2 != 0) {
         int trap = 27 / 0;
      }
      return message;
   }

   @Override
   public byte[] serialize(Request2 request) throws AuthBaseException {
      callTurn = (callRound + 71) % 128;
      // The cast throws ClassCastException for a request that does not implement ContentProvider.
      ByteSequence content = ((ContentProvider) request).getContent();
      byte[] bytes;
      if (content != null) {
         int round = callRound;
         // By the same identity, next is callRound + 0x30 - 1, i.e. callRound + 47.
         int next = (round & 0x30) + (round | 0x30) - 1;
         callTurn = next % 128;
         if (next % 2 == 0) {
            bytes = content.toByteArray();
            int trap = 1 / 0;
         } else {
            bytes = content.toByteArray();
         }
         int latest = callRound;
         // Together with the two lines after it, this sets callTurn to (callRound + 119) % 128,
         // because doubled + negated = 2(a|b) - (a^b) = a + b.
         int doubled = (latest | 0x77) << 1;
         int negated = -(~latest & 0x77 | latest & ~0x77);
         callTurn = ((doubled & negated) + (negated | doubled)) % 128;
      } else {
         bytes = null;
      }
      int turn = callTurn;
      // Equal to callTurn + 0x37, so callRound becomes (callTurn + 55) % 128.
      int next = (turn & ~0x37 | ~turn & 0x37) + ((turn & 0x37) << 1);
      callRound = next % 128;
      if (next % 2 != 0) {
         int trap = 73 / 0;
      }
      return bytes;
   }
}
