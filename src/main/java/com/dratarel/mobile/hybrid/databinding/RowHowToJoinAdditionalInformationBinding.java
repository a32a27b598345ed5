/*
 * Binds a row_how_to_join_additional_information row: a LinearLayout root holding two TextViews,
 * one for an instruction and one for additional information. inflate creates the row and bind
 * finds both TextViews by id, returning a binding only when both exist and otherwise throwing with
 * the first missing id.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class RowHowToJoinAdditionalInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInformation;

  @NonNull
  public final TextView instruction;

  /**
   * Both parameters are TextViews, so bind must pass additionalInformation before instruction;
   * swapped arguments would still compile.
   */
  private RowHowToJoinAdditionalInformationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalInformation, @NonNull TextView instruction) {
    this.rootView = rootView;
    this.additionalInformation = additionalInformation;
    this.instruction = instruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHowToJoinAdditionalInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHowToJoinAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true requires a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.row_how_to_join_additional_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHowToJoinAdditionalInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.how_to_join_row_additional_information;
      TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (additionalInformation == null) {
        break missingId;
      }

      id = R.id.how_to_join_row_instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires a LinearLayout root.
      return new RowHowToJoinAdditionalInformationBinding((LinearLayout) rootView,
          additionalInformation, instruction);
    }
    // If only how_to_join_row_instruction is absent, id holds that value here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
