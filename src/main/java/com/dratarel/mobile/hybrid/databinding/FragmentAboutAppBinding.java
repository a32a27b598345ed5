/*
 * Binds the about-app screen. inflate loads R.layout.fragment_about_app, and bind looks up ten
 * required child views by id and keeps them in final public fields next to the RelativeLayout
 * root. Both inflate overloads end in bind, and bind can also be called on a view that is already
 * inflated. The object is built only when all ten views are found; otherwise bind throws a
 * NullPointerException naming the first absent id, so an instance never holds a null view.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentAboutAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aboutAppDeveloper;

  @NonNull
  public final TextView aboutAppDeveloperText;

  @NonNull
  public final TextView aboutAppRegistrationId;

  /**
   * This field is typed as plain View rather than a widget subclass, so any view class placed at
   * R.id.aboutapp_registration_id_devider passes the lookup.
   */
  @NonNull
  public final View aboutAppRegistrationIdDivider;

  @NonNull
  public final LinearLayout aboutAppRegistrationIdLayout;

  @NonNull
  public final LinearLayout aboutAppTermsOfUse1;

  @NonNull
  public final TextView aboutAppTermsOfUseLink1;

  @NonNull
  public final TextView aboutAppTermsOfUseLink2;

  @NonNull
  public final TextView aboutAppTermsOfUseLink3;

  @NonNull
  public final TextView aboutAppVersionText;

  private FragmentAboutAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aboutAppDeveloper, @NonNull TextView aboutAppDeveloperText,
      @NonNull TextView aboutAppRegistrationId, @NonNull View aboutAppRegistrationIdDivider,
      @NonNull LinearLayout aboutAppRegistrationIdLayout,
      @NonNull LinearLayout aboutAppTermsOfUse1, @NonNull TextView aboutAppTermsOfUseLink1,
      @NonNull TextView aboutAppTermsOfUseLink2, @NonNull TextView aboutAppTermsOfUseLink3,
      @NonNull TextView aboutAppVersionText) {
    this.rootView = rootView;
    this.aboutAppDeveloper = aboutAppDeveloper;
    this.aboutAppDeveloperText = aboutAppDeveloperText;
    this.aboutAppRegistrationId = aboutAppRegistrationId;
    this.aboutAppRegistrationIdDivider = aboutAppRegistrationIdDivider;
    this.aboutAppRegistrationIdLayout = aboutAppRegistrationIdLayout;
    this.aboutAppTermsOfUse1 = aboutAppTermsOfUse1;
    this.aboutAppTermsOfUseLink1 = aboutAppTermsOfUseLink1;
    this.aboutAppTermsOfUseLink2 = aboutAppTermsOfUseLink2;
    this.aboutAppTermsOfUseLink3 = aboutAppTermsOfUseLink3;
    this.aboutAppVersionText = aboutAppVersionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the parent only supplies layout params and attaching
    // is done by hand below. With true, the inflater would return the parent instead of the
    // layout's own root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_about_app, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so that
    // combination needs a real ViewGroup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // While id still holds the value just tried, a failed lookup breaks past the return. The ids
    // are checked in alphabetical order, so when several are absent the message names the one that
    // sorts first. For example, if both aboutapp_developer_text and aboutapp_version_text are
    // missing, the message names aboutapp_developer_text.
    missingId: {
      id = R.id.aboutapp_developer;
      LinearLayout aboutAppDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppDeveloper == null) {
        break missingId;
      }

      id = R.id.aboutapp_developer_text;
      TextView aboutAppDeveloperText = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppDeveloperText == null) {
        break missingId;
      }

      id = R.id.aboutapp_registration_id;
      TextView aboutAppRegistrationId = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppRegistrationId == null) {
        break missingId;
      }

      id = R.id.aboutapp_registration_id_devider;
      View aboutAppRegistrationIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppRegistrationIdDivider == null) {
        break missingId;
      }

      id = R.id.aboutapp_registration_id_layout;
      LinearLayout aboutAppRegistrationIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppRegistrationIdLayout == null) {
        break missingId;
      }

      id = R.id.aboutapp_terms_of_use_1;
      LinearLayout aboutAppTermsOfUse1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppTermsOfUse1 == null) {
        break missingId;
      }

      id = R.id.aboutapp_terms_of_use_link_1;
      TextView aboutAppTermsOfUseLink1 = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppTermsOfUseLink1 == null) {
        break missingId;
      }

      id = R.id.aboutapp_terms_of_use_link_2;
      TextView aboutAppTermsOfUseLink2 = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppTermsOfUseLink2 == null) {
        break missingId;
      }

      id = R.id.aboutapp_terms_of_use_link_3;
      TextView aboutAppTermsOfUseLink3 = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppTermsOfUseLink3 == null) {
        break missingId;
      }

      id = R.id.aboutapp_version_text;
      TextView aboutAppVersionText = ViewBindings.findChildViewById(rootView, id);
      if (aboutAppVersionText == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a RelativeLayout fails
      // here with ClassCastException rather than with the missing-id message.
      return new FragmentAboutAppBinding((RelativeLayout) rootView, aboutAppDeveloper,
          aboutAppDeveloperText, aboutAppRegistrationId, aboutAppRegistrationIdDivider,
          aboutAppRegistrationIdLayout, aboutAppTermsOfUse1, aboutAppTermsOfUseLink1,
          aboutAppTermsOfUseLink2, aboutAppTermsOfUseLink3, aboutAppVersionText);
    }
    // The local String named missingId does not clash with the block label of the same name,
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
