/*
 * Base for native screens hosted by the main activity. It sets the activity title whenever the
 * view is created or the fragment is shown again, and holds the JSON data and the callee fragment
 * that subclasses use. A back press returns to the callee fragment when one is set. Static helpers
 * check fingerprint hardware and enrollment. Instance helpers show or hide the soft keyboard and
 * copy text to the clipboard with a toast, and DataSetter gathers text and click listeners for
 * views in a container until applyFields puts them on screen.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.model.JsonData;

import java.util.HashMap;

public abstract class BaseNativeFragment extends AbstractBaseFragment {
    /**
     * Fragment to show on back; null leaves the back press to the caller.
     */
    protected AbstractBaseFragment calleeFragment = null;
    @Nullable
    private JsonData jsonData = null;

    private Toast toastNotification;

    /**
     * Important
     * Fragments include the following steps
     * 1. onCreate - Not for UI stuff as the layout is not available
     * 2. onCreateView - The view is inflated here
     * 3. onViewCreated - Do all data display here (In place of OnCreateView)
     * 4. onViewStateRestored - Restore using saved bundle
     * 5. onResume - Do data display here
     * 6. onSaveInstanceState - save using bundle from above
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Re-applies the title when the fragment becomes visible again, since showing a hidden
        // fragment does not recreate its view.
        if (!hidden) {
            setTitle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle();
    }

    protected void setTitle() {
        int titleId = useTitleId();
        // A zero or negative id clears the title to an empty string.
        if (titleId > 0) {
            activity.setTitle(titleId);
        } else {
            activity.setTitle("");
        }
    }

    public abstract int useTitleId();

    @Override
    public MainActivity.ActionBarState useActionBarState(String location) {
        return MainActivity.ActionBarState.Back;
    }

    public AbstractBaseFragment getCalleeFragment() {
        return calleeFragment;
    }

    public JsonData getJsonData() {
        // Never returns null: when no data was set, a new empty JsonData is returned each time and
        // is not stored.
        return jsonData == null ? new JsonData() : jsonData;
    }

    public void setCalleeFragment(AbstractBaseFragment calleeFragment) {
        this.calleeFragment = calleeFragment;
    }

    public void setJsonData(@Nullable JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Returns true after showing the callee fragment, and false when there is none, so the caller
     * handles the back press itself.
     */
    public boolean useBackPressed() {
        if (calleeFragment != null) {
            activity.getNavigator().showFragment(calleeFragment);
            return true;
        }
        return false;
    }

    public boolean useKeepAliveFrame() {
        return false;
    }

    @Override
    public boolean isNetworkRequired() {
        return false;
    }

    public static boolean isFingerPrintSupported(Context activityContext) {
        FingerprintManager fingerprintManager = (FingerprintManager) activityContext.getSystemService(Context.FINGERPRINT_SERVICE);

        // A device without the fingerprint service yields false.
        if(fingerprintManager == null){
            return false;
        } else {
            return fingerprintManager.isHardwareDetected();
        }
    }

    public static boolean isFingerprintEnrolled(Context activityContext){
        // Enrollment is checked only when hardware is present; otherwise the result is false.
        boolean isHardwareDetected = isFingerPrintSupported(activityContext);
        if(isHardwareDetected){
            FingerprintManager fingerprintManager = (FingerprintManager) activityContext.getSystemService(Context.FINGERPRINT_SERVICE);

            if(fingerprintManager != null){
                return fingerprintManager.hasEnrolledFingerprints();
            }
        }
        return false;
    }

    public void showKeyboard(View view) {
        // The soft keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void copyToClipboard(String dataToCopy, View view, String toastMessage, View v) {
        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = ClipData.newPlainText("copiedData", dataToCopy);
        clipboardManager.setPrimaryClip(clipData);

        // Cancels the previous toast so repeated copies do not queue messages.
        if(toastNotification != null){
            toastNotification.cancel();
        }

        toastNotification = Toast.makeText(view.getContext(),
                toastMessage,
                Toast.LENGTH_SHORT);
        toastNotification.show();
    }

    // Set ClickListener in container view, which will make whole layout copyable
    public void addCopyToClipboardToLayout(View clickableLayoutView, String dataToCopy, String toastMessage) {
        clickableLayoutView.setOnClickListener(v -> copyToClipboard(dataToCopy, clickableLayoutView, toastMessage, v));
    }

    /**
     * Collects settings per view id. putField looks up the view at once, but text, visibility and
     * listeners reach the screen only when applyFields runs; colors and images are applied
     * immediately.
     */
    public class DataSetter {
        HalApplication app;
        View container;
        class Field {
            View view;
            int id;
            String text;
            OnClickListener clickListener;
            public Field(View view, int id, String text, OnClickListener clickListener) {
                this.view = view;
                this.id = id;
                this.text = text;
                this.clickListener = clickListener;
            }
        }
        /**
         * Keyed by view id, so registering the same id again replaces its earlier text and
         * listener.
         */
        HashMap<Integer, Field> fields = new HashMap<>();
        /**
         * Defaults to false; when true, applyFields upper-cases the text.
         */
        Boolean allCaps = false;
        public DataSetter(HalApplication app, View container) {
            this.app = app;
            this.container = container;
        }
        public DataSetter(HalApplication app, View container, boolean allCaps) {
            this.app = app;
            this.container = container;
        }
        public DataSetter setErrorText(int id, int msgId) {
            // A message id of 0 falls back to the common error label.
            int du = msgId == 0 ? R.string.common_label_error : msgId;
            return putField(id, getString(du), null);
        }
        public DataSetter setResourceTextWithClick(int id, int textId, OnClickListener onClickListener) {
            return putField(id, getString(textId), onClickListener);
        }

        public DataSetter setClickListener(int id, OnClickListener onClickListener) {
            // A null text leaves the view's current text in place when applied.
            return putField(id, null, onClickListener);
        }

        public DataSetter setText(int id, String text) {
            return putField(id, text, null);
        }
        public DataSetter putField(int id, String text, OnClickListener onClickListener) {
            View view = container.findViewById(id);
            Field field = new Field(view, id, text, onClickListener);
            fields.put(id, field);
            return this;
        }
        public DataSetter setTextColorRes(int id, int colorId) {
            // Acts immediately, and only on ids already registered through putField; other ids are
            // ignored.
            Field field = (Field)fields.get(id);
            if (field != null) {
                View view = field.view;
                int color = app.getResources().getColor(colorId);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(color);
                } else if (view instanceof Button) {
                    Button button = (Button) view;
                    button.setTextColor(color);
                }
            }
            return this;
        }
        public View getFieldView(int id) {
            Field field = (Field)fields.get(id);
            if (field != null) {
                return field.view;
            }
            // An id that was never registered is looked up in the container directly.
            return container.findViewById(id);
        }
        public DataSetter setImageByName(int id, String name) {
            View view = container.findViewById(id);
            if (view != null) {
                Context context = getContext();
                // Resolves the drawable by resource name within the app's package at call time.
                int imageResource = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                ImageView imageView = (ImageView) view;
                imageView.setImageDrawable(app.getResources().getDrawable(imageResource));
            }
            return this;
        }
        public void applyFields() {
            // HashMap order is unspecified, so fields are applied in no fixed order.
            for (Field field : fields.values()) {
                View view = field.view;
                if (view != null) {
                    String text = field.text;
                    if (Boolean.TRUE.equals(allCaps)) {
                        text = text.toUpperCase();
                    }
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        if (text != null) {
                            textView.setText(text);
                        }
                    } else if (view instanceof Button) {
                        Button button = (Button) view;
                        if (text != null) {
                            button.setText(text);
                        }
                    }
                    // Every field with a view is made visible, including one registered only for a
                    // click listener.
                    view.setVisibility(View.VISIBLE);
                    OnClickListener clickListener = field.clickListener;
                    if (clickListener != null) {
                        view.setOnClickListener(clickListener);
                    }
                }
            }
        }
    }
}
