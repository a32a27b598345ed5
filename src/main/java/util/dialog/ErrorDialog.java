/*
 * Builds a non-cancelable, full-height error dialog that is set up through chained setters and
 * then shown. onCreate inflates the error layout and applies the stored header, button and message
 * texts. Each of these strings replaces its resource default only when it is non-empty. The OK
 * button dismisses the dialog and then notifies the optional listener. The stored values are read
 * only in onCreate, so setters called after the first show have no visible effect.
 */
package util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dratarel.ipqr.mobile.sdk.R;
import com.dratarel.ipqr.mobile.sdk.activity.IOnOkButtonClickListener;

public class ErrorDialog extends Dialog {
    private Context context;
    private String headerText;
    /**
     * String resource shown when messageText is empty; the constructor sets it to the generic
     * error label.
     */
    private int messageRes;
    /**
     * The constructor sets this to "", so onCreate falls back to messageRes unless setMessage
     * supplies text.
     */
    private String messageText;
    private int buttonRes;
    private String buttonText;
    private IOnOkButtonClickListener listener;

    public ErrorDialog setMessageRes(@StringRes int messageRes) {
        this.messageRes = messageRes;
        return this;
    }

    public ErrorDialog setMessage(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public ErrorDialog setButtonRes(@StringRes int buttonRes) {
        this.buttonRes = buttonRes;
        return this;
    }

    public ErrorDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public static ErrorDialog create(@NonNull Context context) {
        return new ErrorDialog(context);
    }

    public ErrorDialog setHeader(String headerText) {
        this.headerText = headerText;
        return this;
    }

    /**
     * Private, so callers must go through create(); the defaults set here are what the dialog
     * shows when no setter is called.
     */
    private ErrorDialog(@NonNull Context context) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
        messageRes = R.string.common_label_error;
        buttonRes = R.string.common_button_ok;
        messageText = "";
    }

    public ErrorDialog setListener(IOnOkButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error);
        // Replaces the default window background with a transparent one so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and touches outside cannot close the dialog, which leaves the OK button as
        // the way out.
        setCancelable(false);

        TextView header = findViewById(R.id.textViewErrorDialogHeader);
        // Puts the warning icon at the end of the header text; the header text itself changes only
        // when headerText is non-empty.
        header.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_warning), null);
        if (!TextUtils.isEmpty(headerText))
            header.setText(headerText);
        Button buttonOk = findViewById(R.id.buttonOk);
        // The resource label is set first and then replaced by buttonText if that is non-empty;
        // for example, a null buttonText keeps the OK label.
        buttonOk.setText(buttonRes);
        if (!TextUtils.isEmpty(buttonText))
            buttonOk.setText(buttonText);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not cancelable, so OK always dismisses it, with or without a
                // listener.
                ErrorDialog.this.dismiss();
                // listener is read when the click happens, not when the dialog is built, so a
                // setListener call made while the dialog is showing still applies.
                if (listener != null) {
                    listener.onOKClick();
                }
            }
        });
        TextView messageTextView = findViewById(R.id.textViewErrorText);
        // Same fallback order as the button: a resource first, then the string if it is non-empty.
        messageTextView.setText(messageRes);
        if (!TextUtils.isEmpty(messageText))
            messageTextView.setText(messageText);
    }
}
