/*
 * These are the same session callbacks as the character-list listener, but text changes arrive as
 * two Credential objects.
 */
package util.crypto6;

import util.security.Credential;

public interface InputListener
{
	void onStart();
	void onSelectionChange(int start, int end);
	void onCursorMove(int absoluteCursorPosition);
	void onTextChange(Credential input0, Credential input);
	void onError(String errorMessage);
	void onFinish();
}
