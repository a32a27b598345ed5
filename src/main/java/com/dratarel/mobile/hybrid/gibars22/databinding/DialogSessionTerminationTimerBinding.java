/*
 * Binds the dialog_session_termination_timer layout, rooted in a FrameLayout, to typed fields:
 * continue and logout buttons, a card container, a progress bar with a seconds label, a title and
 * two text lines. Callers inflate it through either inflate overload or bind an existing view.
 * bind resolves eight children by id in a fixed order and builds the binding only when all of them
 * are present; otherwise it throws with the first missing id. The binding sets no progress or text
 * and only holds references.
 */
package com.dratarel.mobile.hybrid.gibars22.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.gibars22.R;

public final class DialogSessionTerminationTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button dialogSessionTerminationContinue;

  @NonNull
  public final Button dialogSessionTerminationLogout;

  @NonNull
  public final CardView errorContainer;

  /**
   * The bar and the seconds label below are separate views; nothing here links the bar's value to
   * the label's text, so callers must update both.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressSeconds;

  @NonNull
  public final TextView sessionTerminationText1;

  @NonNull
  public final TextView sessionTerminationText2;

  @NonNull
  public final TextView sessionTerminationTitle;

  private DialogSessionTerminationTimerBinding(@NonNull FrameLayout rootView,
      @NonNull Button dialogSessionTerminationContinue,
      @NonNull Button dialogSessionTerminationLogout, @NonNull CardView errorContainer,
      @NonNull ProgressBar progress, @NonNull TextView progressSeconds,
      @NonNull TextView sessionTerminationText1, @NonNull TextView sessionTerminationText2,
      @NonNull TextView sessionTerminationTitle) {
    this.rootView = rootView;
    this.dialogSessionTerminationContinue = dialogSessionTerminationContinue;
    this.dialogSessionTerminationLogout = dialogSessionTerminationLogout;
    this.errorContainer = errorContainer;
    this.progress = progress;
    this.progressSeconds = progressSeconds;
    this.sessionTerminationText1 = sessionTerminationText1;
    this.sessionTerminationText2 = sessionTerminationText2;
    this.sessionTerminationTitle = sessionTerminationTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionTerminationTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionTerminationTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only lets the inflater build the root's layout params; attaching waits
    // for the flag below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_session_termination_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionTerminationTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If progress_seconds is absent, the break leaves id equal to R.id.progress_seconds, so the
      // message names that resource even though the field is called progressSeconds.
      id = R.id.dialogSessionTerminationContinue;
      Button dialogSessionTerminationContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogSessionTerminationContinue == null) {
        break missingId;
      }

      id = R.id.dialogSessionTerminationLogout;
      Button dialogSessionTerminationLogout = ViewBindings.findChildViewById(rootView, id);
      if (dialogSessionTerminationLogout == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      CardView errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_seconds;
      TextView progressSeconds = ViewBindings.findChildViewById(rootView, id);
      if (progressSeconds == null) {
        break missingId;
      }

      id = R.id.sessionTerminationText1;
      TextView sessionTerminationText1 = ViewBindings.findChildViewById(rootView, id);
      if (sessionTerminationText1 == null) {
        break missingId;
      }

      id = R.id.sessionTerminationText2;
      TextView sessionTerminationText2 = ViewBindings.findChildViewById(rootView, id);
      if (sessionTerminationText2 == null) {
        break missingId;
      }

      id = R.id.sessionTerminationTitle;
      TextView sessionTerminationTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTerminationTitle == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new DialogSessionTerminationTimerBinding((FrameLayout) rootView,
          dialogSessionTerminationContinue, dialogSessionTerminationLogout, errorContainer,
          progress, progressSeconds, sessionTerminationText1, sessionTerminationText2,
          sessionTerminationTitle);
    }
    // getResourceName returns the full package:id/entry form, for example ending in
    // id/progress_seconds; an id not known to the resources throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
