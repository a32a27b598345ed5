/*
 * Session callbacks like the other listeners, except that each text change delivers a KeyMaterial
 * object.
 */
package util.crypto6;

public interface KeyMaterialListener
{
	void onStart();
	void onSelectionChange(int start, int end);
	void onCursorMove(int absoluteCursorPosition);
	void onKeyMaterialChange(KeyMaterial keyMaterial);
	void onError(String errorMessage);
	void onFinish();
}
