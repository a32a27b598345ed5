/*
 * Builds a non-cancelable, full-height warning dialog, which MessageDialogs also uses for info
 * messages by replacing the header. Chained setters store the header, message and button texts,
 * and onCreate applies each one over its resource default only when it is non-empty. The positive
 * button dismisses the dialog and then notifies the optional listener. Here the message is filled
 * in before the button, the reverse of the other two dialogs, with no effect on the result.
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

public class WarningDialog extends Dialog {

  private Context context;

  private String headerText;
  private int messageRes;
  private String messageText;
  private int buttonRes;
  private String buttonText;
  private IOnOkButtonClickListener listener;

  public WarningDialog setMessageRes(@StringRes int messageRes) {
    this.messageRes = messageRes;
    return this;
  }

  public WarningDialog setMessage(String messageText) {
    this.messageText = messageText;
    return this;
  }

  public static WarningDialog create(@NonNull Context context) {
    return new WarningDialog(context);
  }

  public WarningDialog setListener(IOnOkButtonClickListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * Package-private rather than private, so code in util.dialog may construct it directly as well
   * as through create(); the message defaults to the warning label.
   */
  WarningDialog(@NonNull Context context) {
    super(context, R.style.FullHeightDialog);
    this.context = context;
    buttonRes = R.string.common_button_ok;
    messageRes = R.string.common_label_warning;
  }

  public WarningDialog setHeader(String headerText) {
    this.headerText = headerText;
    return this;
  }

  public WarningDialog setButtonText(String buttonText) {
    this.buttonText = buttonText;
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_warning);
    // Replaces the default window background with a transparent one so only the inflated layout is
    // drawn.
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The dialog cannot be cancelled, which leaves the positive button as its only exit.
    setCancelable(false);

    TextView header = findViewById(R.id.textViewWarningDialogHeader);
    // Puts the warning icon at the end of the header, whether or not setHeader changed the header
    // text.
    header.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.ic_warning), null);
    if (!TextUtils.isEmpty(headerText)) header.setText(headerText);
    TextView alertMessageTextView = findViewById(R.id.textViewWarningDialogMessage);
    // Example: showInfo with an empty message keeps this warning label under the info header.
    alertMessageTextView.setText(messageRes);
    if (!TextUtils.isEmpty(messageText))
      alertMessageTextView.setText(messageText);
    Button buttonOk = findViewById(R.id.buttonPositive);
    // The OK resource stays as the label unless setButtonText stored a non-empty string.
    buttonOk.setText(buttonRes);
    if (!TextUtils.isEmpty(buttonText))
      buttonOk.setText(buttonText);
    buttonOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is not cancelable, so OK always dismisses it, with or without a listener.
        WarningDialog.this.dismiss();
        if (listener != null) {
          listener.onOKClick();
        }
      }
    });
  }
}
