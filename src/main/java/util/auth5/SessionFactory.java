/*
 * create wraps keyA in a SettingsSnapshot.Builder and returns it as the Session interface declared
 * below, which that builder therefore implements.
 */
package util.auth5;

import util.auth6.SettingsSnapshot;

public abstract class SessionFactory {

	public static Session create(byte[] keyA) {
		SettingsSnapshot.Builder builder = new SettingsSnapshot.Builder(keyA);
		int current = cursor;
		// Equals cursor + 95, stored in scratch modulo 128.
		scratch = (((current | 96) << 1) - (current ^ 96) - 1) % 128;
		return builder;
	}

	private static int scratch = 1;
	private static int cursor;

	public interface Session {
		Session setOptions(CipherOptions options);

		Session put(String key, Object value);

		SessionFactory done();
	}
}
