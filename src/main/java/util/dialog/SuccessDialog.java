/*
 * Builds a non-cancelable, full-height success dialog from chained setters, laid out in onCreate
 * from the success layout. The stored header and message strings replace their resource defaults
 * only when they are non-empty. The Continue button dismisses the dialog and then notifies the
 * optional listener. Unlike ErrorDialog, messageText starts as null, which TextUtils.isEmpty
 * treats the same as an empty string, so the success label shows by default.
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

public class SuccessDialog extends Dialog {

  private Context context;
  private String headerText;
  private int messageRes;
  private String messageText;
  private int buttonRes;
  private String buttonText;

  private IOnOkButtonClickListener listener;

  public SuccessDialog setMessageRes(@StringRes int messageRes) {
    this.messageRes = messageRes;
    return this;
  }

  public static SuccessDialog create(@NonNull Context context) {
    return new SuccessDialog(context);
  }

  public SuccessDialog setHeader(String headerText) {
    this.headerText = headerText;
    return this;
  }

  public SuccessDialog setButtonRes(@StringRes int buttonRes) {
    this.buttonRes = buttonRes;
    return this;
  }

  public SuccessDialog setMessage(String messageText) {
    this.messageText = messageText;
    return this;
  }

  public SuccessDialog setListener(IOnOkButtonClickListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Private, so create() is the only way to get an instance; the message defaults to the success
   * label and the button to OK.
   */
  private SuccessDialog(@NonNull Context context) {
    super(context, R.style.FullHeightDialog);
    this.context = context;
    messageRes = R.string.common_label_success;
    buttonRes = R.string.common_button_ok;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_success);
    // Replaces the default window background with a transparent one so only the inflated layout is
    // drawn.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // Back presses and outside touches cannot close the dialog; only the Continue button does.
    setCancelable(false);

    TextView header = findViewById(R.id.textViewSuccessDialogHeader);
    // Puts the success icon at the end of the header text.
    header.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_success), null);
    if (!TextUtils.isEmpty(headerText)) header.setText(headerText);
    Button buttonOk = findViewById(R.id.buttonContinue);
    // The resource label is applied first; the later non-empty check on buttonText decides whether
    // a plain string replaces it.
    buttonOk.setText(buttonRes);
    if (!TextUtils.isEmpty(buttonText))
      buttonOk.setText(buttonText);
    // Like the error and warning dialogs, this always dismisses, so it closes even when no
    // listener is set.
    buttonOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) listener.onOKClick();
      }
    });
    TextView message = findViewById(R.id.textViewSuccessText);
    // Shows the success label unless setMessage stored non-empty text, for example from
    // MessageDialogs.showSuccess.
    message.setText(messageRes);
    if (!TextUtils.isEmpty(messageText))
      message.setText(messageText);
  }
}
