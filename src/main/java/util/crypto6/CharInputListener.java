/*
 * Callbacks for an input session that report selection, cursor, errors and text as two character
 * lists.
 */
package util.crypto6;

import java.util.List;

public interface CharInputListener
{
	void onStart();
	void onSelectionChange(int start, int end);
	void onCursorMove(int absoluteCursorPosition);
	void onTextChange(List<Character> input0, List<Character> input1);
	void onError(String errorMessage);
	void onFinish();
}
