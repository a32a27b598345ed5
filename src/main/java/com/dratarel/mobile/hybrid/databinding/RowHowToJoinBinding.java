/*
 * Inflates or wraps the row_how_to_join layout and keeps direct references to its root
 * LinearLayout and its instruction TextView. Both inflate overloads end in bind, which looks the
 * child up by id once, so callers can read instruction without searching the tree again. bind
 * throws if the layout lacks that child.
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

public final class RowHowToJoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView instruction;

  /**
   * Private, so bind is the only way to get an instance, and both references are set before anyone
   * can see them.
   */
  private RowHowToJoinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView instruction) {
    this.rootView = rootView;
    this.instruction = instruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHowToJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHowToJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attaching is done
    // explicitly below. Asking to attach with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_how_to_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHowToJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.how_to_join_row_instruction;
      TextView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type makes bind
      // throw ClassCastException instead of the missing-view error below.
      return new RowHowToJoinBinding((LinearLayout) rootView, instruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
