/*
 * Binds a dialog layout with a LinearLayout root to two NumberPickers and a title TextView. Both
 * inflate overloads route through bind. bind finds the three children by id in a fixed order and
 * either returns a binding with all of them set or throws a NullPointerException that names the
 * first id not found. The private constructor sets the view references once, and the binding holds
 * nothing else.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class MonthYearPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The month and year pickers have the same type, so only the id lookups in bind keep them apart.
   * Swapping their ids in the layout would swap these two fields with no error.
   */
  @NonNull
  public final NumberPicker monthYearDialogMonthPicker;

  @NonNull
  public final TextView monthYearDialogTitle;

  @NonNull
  public final NumberPicker monthYearDialogYearPicker;

  private MonthYearPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker monthYearDialogMonthPicker,
      @NonNull TextView monthYearDialogTitle,
      @NonNull NumberPicker monthYearDialogYearPicker) {
    this.rootView = rootView;
    this.monthYearDialogMonthPicker = monthYearDialogMonthPicker;
    this.monthYearDialogTitle = monthYearDialogTitle;
    this.monthYearDialogYearPicker = monthYearDialogYearPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the result is the dialog's own root. addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.month_year_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookups run month picker, title, year picker. For example, if the title and the year
    // picker are both missing, the month lookup succeeds, the title lookup breaks out, and the
    // message names only the title id.
    missingId: {
      id = R.id.month_year_dialog_month_picker;
      NumberPicker monthYearDialogMonthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthYearDialogMonthPicker == null) {
        break missingId;
      }

      id = R.id.month_year_dialog_title;
      TextView monthYearDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthYearDialogTitle == null) {
        break missingId;
      }

      id = R.id.month_year_dialog_year_picker;
      NumberPicker monthYearDialogYearPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthYearDialogYearPicker == null) {
        break missingId;
      }

      // The root is cast only here, after all three children are found.
      return new MonthYearPickerDialogBinding((LinearLayout) rootView, monthYearDialogMonthPicker,
          monthYearDialogTitle, monthYearDialogYearPicker);
    }
    // Reached only by a break; getResourceName gives the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
