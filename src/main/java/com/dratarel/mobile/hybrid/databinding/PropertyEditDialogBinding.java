/*
 * Binds a property-editing dialog layout with a LinearLayout root to two RadioButtons, a
 * RadioGroup, a key TextView and a value EditText. Both inflate overloads pass the inflated tree
 * to bind. bind looks up the five children by id in a fixed order and either builds a binding with
 * all of them set or throws a NullPointerException that names the first missing id. The private
 * constructor sets the fields once, and the binding keeps nothing else.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class PropertyEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The true and false buttons are each found on their own by id. bind does not check that they
   * sit inside propertyRadioGroupDialog, only that each id exists under the root.
   */
  @NonNull
  public final RadioButton propertyFalseDialog;

  @NonNull
  public final TextView propertyKeyDialog;

  @NonNull
  public final RadioGroup propertyRadioGroupDialog;

  @NonNull
  public final RadioButton propertyTrueDialog;

  @NonNull
  public final EditText propertyValueDialog;

  private PropertyEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton propertyFalseDialog, @NonNull TextView propertyKeyDialog,
      @NonNull RadioGroup propertyRadioGroupDialog, @NonNull RadioButton propertyTrueDialog,
      @NonNull EditText propertyValueDialog) {
    this.rootView = rootView;
    this.propertyFalseDialog = propertyFalseDialog;
    this.propertyKeyDialog = propertyKeyDialog;
    this.propertyRadioGroupDialog = propertyRadioGroupDialog;
    this.propertyTrueDialog = propertyTrueDialog;
    this.propertyValueDialog = propertyValueDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the dialog root and not the parent. addView
    // attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.property_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyEditDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order is false button, key text, radio group, true button, value field. For example, if
    // the layout lacks only the value field, four lookups succeed and the message names the value
    // field's id.
    missingId: {
      id = R.id.property_false_dialog;
      RadioButton propertyFalseDialog = ViewBindings.findChildViewById(rootView, id);
      if (propertyFalseDialog == null) {
        break missingId;
      }

      id = R.id.property_key_dialog;
      TextView propertyKeyDialog = ViewBindings.findChildViewById(rootView, id);
      if (propertyKeyDialog == null) {
        break missingId;
      }

      id = R.id.property_radio_group_dialog;
      RadioGroup propertyRadioGroupDialog = ViewBindings.findChildViewById(rootView, id);
      if (propertyRadioGroupDialog == null) {
        break missingId;
      }

      id = R.id.property_true_dialog;
      RadioButton propertyTrueDialog = ViewBindings.findChildViewById(rootView, id);
      if (propertyTrueDialog == null) {
        break missingId;
      }

      id = R.id.property_value_dialog;
      EditText propertyValueDialog = ViewBindings.findChildViewById(rootView, id);
      if (propertyValueDialog == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed, so any missing child
      // is reported before a wrong root type.
      return new PropertyEditDialogBinding((LinearLayout) rootView, propertyFalseDialog,
          propertyKeyDialog, propertyRadioGroupDialog, propertyTrueDialog, propertyValueDialog);
    }
    // Reached only through a break; the int id is resolved to its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
