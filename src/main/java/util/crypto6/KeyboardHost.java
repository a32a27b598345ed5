/*
 * Operations a keyboard's host offers: clear text, select a field, simulate delete, OK or shift,
 * and return its DialogFragment.
 */
package util.crypto6;

import androidx.fragment.app.DialogFragment;

public interface KeyboardHost
{
	void clearInputText();
	void selectInputField(int keyIndex);
	void simulateDeleteButtonPress();
	void simulateOkButtonPress();
	void simulateShiftButtonPress();
	DialogFragment getDialogFragment();
}
