/*
 * Abstract message base that holds the protected fields providerId and messageId and returns them
 * through the Message getters. Each getter also advances the static counters cursor and flags from
 * their current values, so calls on any instance change what later calls compute.
 */
package util.mail.message;

import util.channel.Message;

public abstract class BaseMessage2 implements Message {

    // Control-flow counters, updated on every call.
	private static int cursor;
	private static int flags = 1;
	protected String providerId;
	protected String messageId;

	@Override
	public String getMessageId() {
        int currentFlags = flags;
        int masked = currentFlags & 0x3b;
        int widened = currentFlags ^ 0x3b | masked;
        // Starting from flags of 1, masked is 1 and widened is 59, so sum is 60 and cursor becomes
        // 60.
        int sum = (masked & widened) + (widened | masked);
        int next = sum % 128;
        cursor = next;
        if(sum % 2 != 0) {
            throw null;
        }
        String id = messageId;
        int toggled = next & ~0x41 | ~next & 0x41;
        int doubled = -(-((next & 0x41) << 1));
        int total = (toggled & doubled) + (doubled | toggled);
        flags = total % 128;
        if(total % 2 == 0) {
            int unused = 82 / 0;
        }
        return id;
	}

	@Override
	public String getProviderId() {
        int currentFlags = flags;
        String id = providerId;
        int step = currentFlags + 73;
        cursor = step % 128;
        if(step % 2 != 0) {
            throw null;
        }
        return id;
	}
}
