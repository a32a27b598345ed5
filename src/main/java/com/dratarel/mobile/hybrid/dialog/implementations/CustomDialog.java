/*
 * Builds the app's standard modal from a DialogElementsWrapper plus chained setters, and
 * subclasses reuse it by overriding getLayoutId, bindInputFields and applyTypeStyle. Callers set
 * elements, texts and a listener before the dialog is shown. onCreate then inflates the layout,
 * styles the header by type, fills title, message and the single input field, and wires the
 * buttons, in that order. Which button row appears depends on which listener is set, and the
 * one-button listener takes precedence. All shown buttons close the dialog through the activity's
 * dismissModals, and the two-button positive path can refuse to close on invalid input.
 */
package com.dratarel.mobile.hybrid.dialog.implementations;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.internal.LinkedTreeMap;
import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.dialog.interfaces.HalDialogInterface;
import com.dratarel.mobile.hybrid.dialog.interfaces.OneButtonClickListener;
import com.dratarel.mobile.hybrid.dialog.interfaces.TwoButtonClickListener;
import com.dratarel.mobile.hybrid.widget.HalInputEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CustomDialog extends Dialog implements HalDialogInterface {

    protected Context context;

    protected DialogType type;
    protected String title;

    protected String message;

    protected String mainButtonText;
    protected String rightButtonText;

    protected LinearLayout headerLayout;
    protected TextView headerText;
    protected ImageView headerIcon;

    protected TextView messageText;

    protected LinearLayout inputLayout;
    protected TextView inputLabel;
    protected HalInputEditText inputField;
    protected TextView inputErrorLabel;

    protected LinearLayout buttonRow;
    protected LinearLayout twoButtonLayout;
    protected LinearLayout oneButtonLayout;

    protected Button leftButton;
    protected Button rightButton;
    protected Button singleButton;

    protected DialogElementsWrapper elements;
    protected MainActivity activity;

    protected OneButtonClickListener oneButtonListener;
    protected TwoButtonClickListener twoButtonListener;

    /**
     * Both flags are set from the input elements in bindInputFields and read only when the right
     * button is clicked.
     */
    protected boolean mandatory = false;
    protected boolean emailValidation = false;

    /**
     * Package-private, so outside code gets instances through create or the subclass factories;
     * the FullHeightDialog style is applied here.
     */
    CustomDialog(@NonNull Context context, MainActivity activity) {
        super(context, R.style.FullHeightDialog);
        this.context = context;
        this.activity = activity;
    }

    private void bindTitle() {

        // CheckAccount keeps the header text from its layout, while other types load a localized
        // label named from the enum: Warning gives "common_label_warning". Here type must already
        // be set, which bindViews does from elements.
        if (!DialogType.CheckAccount.equals(type)) {
            String textIdentifier = "common_label_" + type.name().toLowerCase();
            headerText.setText(activity.getApp().getLocalizedString(activity, textIdentifier));
        }

        // A non-empty explicit title replaces the localized label.
        if (!TextUtils.isEmpty(title)) {
            headerText.setText(title);
        }
    }

    private void setupButtons() {

        // When both listeners are set, the one-button branch wins; the two-button layout is hidden
        // and only the single button is wired.
        if (this.oneButtonListener != null) {

            twoButtonLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(mainButtonText)) {
                singleButton.setText(mainButtonText);
            }

            // The listener runs after dismissModals, so it sees the dialog already closed.
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.dismissModals();

                    if (null != oneButtonListener) {
                        oneButtonListener.onClick();
                    }
                }
            });
        } else if (this.twoButtonListener != null) {

            // A layout without the one-button container leaves this field null, hence the guard.
            if (null != oneButtonLayout) {
                oneButtonLayout.setVisibility(View.GONE);
            }

            // Text set through setNegativeButtonText labels the left button here, or the single
            // button in one-button mode; unset texts keep the layout's default labels.
            if (!TextUtils.isEmpty(mainButtonText)) {
                leftButton.setText(mainButtonText);
            }

            if (!TextUtils.isEmpty(rightButtonText)) {
                rightButton.setText(rightButtonText);
            }

            // The negative path skips all input validation.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.dismissModals();
                    twoButtonListener.onNegativeClick();
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty mandatory field gets the error background and the mandatory-field
                    // message, then the handler returns. The dialog therefore stays open and
                    // onPositiveClick is not called.
                    if (mandatory && inputField.getText().length() == 0) {

                        inputField.setBackground(ContextCompat.getDrawable(context, R.drawable.dr_edit_input_error));

                        inputErrorLabel.setText(R.string.common_modal_label_error_mandatory_field);
                        inputErrorLabel.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The pattern comes from a string resource and, through matches(), must match
                    // the whole input rather than a part of it. A mismatch blocks exactly like the
                    // mandatory check, and an empty optional field is checked too.
                    if (emailValidation) {
                        Pattern pattern = Pattern.compile(activity.getString(com.dratarel.mobile.hybrid.R.string.setting_email_regex));

                        if (inputField.getText() != null &&
                                !pattern.matcher(inputField.getText()).matches()) {
                            inputField.setBackground(ContextCompat.getDrawable(context, R.drawable.dr_edit_input_error));

                            inputErrorLabel.setText(activity.getString(com.dratarel.mobile.hybrid.R.string.common_label_error_validation_invalid_format));
                            inputErrorLabel.setVisibility(View.VISIBLE);
                            return;
                        }
                    }

                    // getDeclaredField looks only at the listener's own class, not its
                    // superclasses. Without such a field it throws, the exception is logged, and
                    // the dialog still closes and calls onPositiveClick, just without handing over
                    // the text.
                    try {
                        // the listener receives the entered text through its "value" field
                        Field valueField = twoButtonListener.getClass().getDeclaredField("value");

                        if (valueField != null) {
                            valueField.setAccessible(true);
                            valueField.set(twoButtonListener, inputField.getText().toString());
                        }

                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }

                    // Dismissal comes before the callback, as with the other buttons.
                    activity.dismissModals();
                    twoButtonListener.onPositiveClick();
                }
            });
        } else {
            // With no listener the whole button row is hidden. Because bindViews made the dialog
            // non-cancelable, back press cannot close it either.
            buttonRow.setVisibility(View.GONE);
        }
    }

    private void bindMessage() {
        // messageText is null for layouts without a message view. An empty or null message hides
        // the view instead of leaving a blank area.
        if (null != messageText) {
            if (!TextUtils.isEmpty(message)) {
                messageText.setText(message.trim());
            } else {
                messageText.setVisibility(View.GONE);
            }
        }
    }

    public static CustomDialog create(@NonNull Context context, MainActivity activity) {
        return new CustomDialog(context, activity);
    }

    /**
     * Keeps the elements whose "hidden" value is not the string "true", and a null element list
     * gives an empty result. Only the exact string matches, so a Boolean true does not hide an
     * item.
     */
    private List<LinkedTreeMap> getVisibleItems() {

        List<LinkedTreeMap> items = new ArrayList<>();

        if (elements.elements != null && elements.elements.size() > 0) {
            for (LinkedTreeMap map : elements.elements) {

                if (!map.containsKey("hidden") ||
                        !map.get("hidden").equals("true"))
                    items.add(map);
            }
        }

        return items;
    }

    /**
     * Runs first in onCreate because every later step uses the views found here; an id missing
     * from the layout leaves its field null. It also copies elements.type into type, replacing
     * anything given to setType, so setElements must be called before the dialog is created.
     */
    private void bindViews() {
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable: back press and outside taps do not close the dialog.
        setCancelable(false);

        this.type = elements.type;

        this.headerLayout = (LinearLayout) findViewById(R.id.customDialogHeaderLayout);
        this.headerText = (TextView) findViewById(R.id.customDialogHeaderText);
        this.headerIcon = (ImageView) findViewById(R.id.customDialogHeaderIcon);

        this.messageText = (TextView) findViewById(R.id.customDialogMessage);

        this.inputLayout = (LinearLayout) findViewById(R.id.customDialogInputLayout);
        this.inputLabel = (TextView) findViewById(R.id.customDialogInputLabel);
        this.inputField = (HalInputEditText) findViewById(R.id.customDialogInput);
        this.inputErrorLabel = (TextView) findViewById(R.id.customDialogInputErrorLabel);

        this.buttonRow = (LinearLayout) findViewById(R.id.customDialogButtonRow);
        this.twoButtonLayout = (LinearLayout) findViewById(R.id.customDialogTwoButtonLayout);
        this.oneButtonLayout = (LinearLayout) findViewById(R.id.customDialogOneButtonLayout);

        this.leftButton = (Button) findViewById(R.id.customDialogLeftButton);
        this.rightButton = (Button) findViewById(R.id.customDialogRightButton);
        this.singleButton = (Button) findViewById(R.id.customDialogSingleButton);
    }

    @Override
    public HalDialogInterface setTwoButtonClickListener(TwoButtonClickListener listener) {
        this.twoButtonListener = listener;
        return this;
    }

    @Override
    public HalDialogInterface setOneButtonClickListener(OneButtonClickListener listener) {
        this.oneButtonListener = listener;
        return this;
    }

    @Override
    public HalDialogInterface setElements(DialogElementsWrapper elements) {
        this.elements = elements;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * All visible items bind to the same single input field. With several items, the last one
     * decides the label, value, mandatory flag and length filter, and emailValidation changes only
     * for items that carry a "regex" key. With no visible items, the whole input block is hidden.
     */
    public void bindInputFields() {

        List<LinkedTreeMap> items = getVisibleItems();

        if (!items.isEmpty()) {
            for (LinkedTreeMap map : items) {
                if (map.containsKey("inputFieldPlaceholder")) {
                    // Without an inputFieldPlaceholder the label view is hidden rather than
                    // cleared.
                    inputLabel.setText(map.get("inputFieldPlaceholder").toString().trim());
                } else {
                    inputLabel.setVisibility(View.GONE);
                }

                if (map.containsKey("regex"))
                    emailValidation = "emailRegex".equals(map.get("regex"));

                if (map.containsKey("value")) {
                    inputField.setText(map.get("value").toString().trim());
                }

                // A missing key gives String.valueOf(null), which is "null" and parses as false.
                // Boolean.valueOf accepts "true" in any letter case, whether it was stored as a
                // string or a Boolean.
                mandatory = Boolean.valueOf(String.valueOf(map.get("mandatory")));

                // Filters are rebuilt for each item and set as a whole, so an item without
                // maxLength clears an earlier length limit.
                List<InputFilter> filters = new ArrayList<>();

                if (map.containsKey("maxLength")) {
                    // maxLength may be a number or string; String.valueOf then parseDouble, so a
                    // Gson double such as 10.0 is read as 10.
                    filters.add(new InputFilter.LengthFilter((int) Double.parseDouble((String.valueOf(map.get("maxLength"))))));
                }
                // filter your edittext by adding lenghtfilter to it
                inputField.setFilters(filters.toArray(new InputFilter[filters.size()]));

            }

        } else {
            inputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses return another layout here, and it still needs the views the later bind steps
     * use.
     */
    public int getLayoutId() {
        return R.layout.dialog_custom_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: views come first, then the style and title, which need type, then the
        // content and buttons. The validation flags set by bindInputFields are read only later,
        // when the button is clicked.
        bindViews();
        applyTypeStyle();
        bindTitle();
        bindMessage();
        bindInputFields();
        setupButtons();
    }

    @Override
    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * When the dialog is created, bindViews replaces this with elements.type.
     */
    @Override
    public CustomDialog setType(DialogType dialogType) {
        this.type = dialogType;
        return this;
    }

    @Override
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Stored as mainButtonText, which labels the left button in two-button mode and the single
     * button in one-button mode.
     */
    @Override
    public CustomDialog setNegativeButtonText(String negativeText) {
        this.mainButtonText = negativeText;
        return this;
    }

    @Override
    public CustomDialog setPositiveButtonText(String positiveText) {
        this.rightButtonText = positiveText;
        return this;
    }

    /**
     * Tints the header background with a colour chosen by type and shows, hides or sets the header
     * icon. Subclasses override this, and their version runs in its place from onCreate.
     */
    public void applyTypeStyle() {
        Drawable background = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.dr_dialog_custom_modal_header, null);
        Drawable headerDrawable = DrawableCompat.wrap(background);

        int color = 0;

        // Info and CheckAccount share one look with no icon. Warning also swaps the right button's
        // background for the warning style.
        switch (this.type) {
            case Info:
            case CheckAccount: {
                color = R.color.colorModalHeaderInfo;
                headerText.setTextColor(ContextCompat.getColor(context, R.color.colorModalHeaderTextInfo));
                headerIcon.setVisibility(View.GONE);
                break;
            }
            case Success: {
                color = R.color.colorModalHeaderSuccess;
                headerIcon.setImageResource(R.drawable.ic_success);
                break;
            }
            case Warning: {
                color = R.color.colorModalHeaderWarning;
                rightButton.setBackground(ContextCompat.getDrawable(context, R.drawable.dr_dialog_warning_right_button));
                break;
            }
            case Error: {
                color = R.color.colorModalHeaderError;
                break;
            }
        }

        // color holds a colour resource id picked by the switch, which is resolved to an actual
        // colour here before tinting.
        DrawableCompat.setTint(headerDrawable, ResourcesCompat.getColor(activity.getResources(), color, null));

        headerLayout.setBackground(headerDrawable);
    }
}
