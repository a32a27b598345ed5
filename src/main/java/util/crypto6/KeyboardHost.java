package util.crypto6;

import android.support.v4.app.DialogFragment;

public interface KeyboardHost
{
	void clearInputText();
	void selectInputField(int keyIndex);
	void simulateDeleteButtonPress();
	void simulateOkButtonPress();
	void simulateShiftButtonPress();
	DialogFragment getDialogFragment();
}
