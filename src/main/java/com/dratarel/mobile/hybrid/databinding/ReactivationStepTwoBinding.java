/*
 * Binds the second reactivation step layout: a RelativeLayout root with three question spinners,
 * three matching answer inputs and a next button. bind resolves seven children by id and stores
 * them in public final fields. The question at each position and its answer are paired only by
 * field names; no link between them exists in this code. Lookups run in this order: spinner one,
 * three, two, the next button, then answer one, three, two, and a missing-view error reports the
 * first absent id in that order. inflate builds the tree and passes its root to bind, so both
 * entry points share the same checks.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dratarel.mobile.hybrid.R;

public final class ReactivationStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Pairs with answerOneInput by name only, and the two and three fields pair the same way.
   */
  @NonNull
  public final Spinner spinnerQuestionOne;

  @NonNull
  public final Spinner spinnerQuestionThree;

  @NonNull
  public final Spinner spinnerQuestionTwo;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputEditText answerOneInput;

  @NonNull
  public final TextInputEditText answerThreeInput;

  @NonNull
  public final TextInputEditText answerTwoInput;

  /**
   * Private, so the only way to get an instance is through bind, after all seven views have been
   * found.
   */
  private ReactivationStepTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner spinnerQuestionOne, @NonNull Spinner spinnerQuestionThree,
      @NonNull Spinner spinnerQuestionTwo, @NonNull Button nextButton,
      @NonNull TextInputEditText answerOneInput, @NonNull TextInputEditText answerThreeInput,
      @NonNull TextInputEditText answerTwoInput) {
    this.rootView = rootView;
    this.spinnerQuestionOne = spinnerQuestionOne;
    this.spinnerQuestionThree = spinnerQuestionThree;
    this.spinnerQuestionTwo = spinnerQuestionTwo;
    this.nextButton = nextButton;
    this.answerOneInput = answerOneInput;
    this.answerThreeInput = answerThreeInput;
    this.answerTwoInput = answerTwoInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactivationStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactivationStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reactivation_step_two, parent, false);
    // attachToParent true calls addView on parent, so it needs a non-null parent. The one-argument
    // inflate passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactivationStepTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is one, three, two. If spinners two and three are both missing, three's id is
      // reported, because the block is left at the first null.
      id = R.id.reactivation_spinner_question_one;
      Spinner spinnerQuestionOne = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuestionOne == null) {
        break missingId;
      }

      id = R.id.reactivation_spinner_question_three;
      Spinner spinnerQuestionThree = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuestionThree == null) {
        break missingId;
      }

      id = R.id.reactivation_spinner_question_two;
      Spinner spinnerQuestionTwo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuestionTwo == null) {
        break missingId;
      }

      id = R.id.reactivation_step_two_next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Answers are checked after the three spinners and the button, so a missing answer is
      // reported only when those four views are present.
      id = R.id.security_question_answer_one;
      TextInputEditText answerOneInput = ViewBindings.findChildViewById(rootView, id);
      if (answerOneInput == null) {
        break missingId;
      }

      id = R.id.security_question_answer_three;
      TextInputEditText answerThreeInput = ViewBindings.findChildViewById(rootView, id);
      if (answerThreeInput == null) {
        break missingId;
      }

      id = R.id.security_question_answer_two;
      TextInputEditText answerTwoInput = ViewBindings.findChildViewById(rootView, id);
      if (answerTwoInput == null) {
        break missingId;
      }

      return new ReactivationStepTwoBinding((RelativeLayout) rootView, spinnerQuestionOne,
          spinnerQuestionThree, spinnerQuestionTwo, nextButton, answerOneInput, answerThreeInput,
          answerTwoInput);
    }
    // Reached only by a break, with id holding the last id assigned, which is the view that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
