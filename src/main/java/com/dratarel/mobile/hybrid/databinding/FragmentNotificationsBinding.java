/*
 * Holds typed references to the views of the fragment_notifications layout under a RelativeLayout
 * root: four LinearLayout entries, each declared next to an ImageView, plus a page container. bind
 * finds the nine views by id in field order and passes them to the private constructor. If any
 * view is absent, bind throws naming the first absent id. Both inflate overloads end in bind, so
 * every binding returned has all nine fields set.
 */
package com.dratarel.mobile.hybrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratarel.mobile.hybrid.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout alarmNativeButton;

  @NonNull
  public final ImageView alarmNativeCheck;

  @NonNull
  public final LinearLayout alarmSmsButton;

  @NonNull
  public final ImageView alarmSmsCheck;

  @NonNull
  public final LinearLayout bulkNativeButton;

  @NonNull
  public final ImageView bulkNativeCheck;

  @NonNull
  public final LinearLayout bulkSmsButton;

  @NonNull
  public final ImageView bulkSmsCheck;

  @NonNull
  public final LinearLayout notificationPage;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type, so
   * swapping two would still compile and bind the wrong views.
   */
  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout alarmNativeButton, @NonNull ImageView alarmNativeCheck,
      @NonNull LinearLayout alarmSmsButton, @NonNull ImageView alarmSmsCheck,
      @NonNull LinearLayout bulkNativeButton, @NonNull ImageView bulkNativeCheck,
      @NonNull LinearLayout bulkSmsButton, @NonNull ImageView bulkSmsCheck,
      @NonNull LinearLayout notificationPage) {
    this.rootView = rootView;
    this.alarmNativeButton = alarmNativeButton;
    this.alarmNativeCheck = alarmNativeCheck;
    this.alarmSmsButton = alarmSmsButton;
    this.alarmSmsCheck = alarmSmsCheck;
    this.bulkNativeButton = bulkNativeButton;
    this.bulkNativeCheck = bulkNativeCheck;
    this.bulkSmsButton = bulkSmsButton;
    this.bulkSmsCheck = bulkSmsCheck;
    this.notificationPage = notificationPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent means no layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // Attaching happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Nine lookups run in sequence, each setting id first. For example, a missing
    // bulk_native_check view stops the block after five views were found and leaves id as
    // R.id.bulk_native_check for the message.
    missingId: {
      id = R.id.alarm_native_button;
      LinearLayout alarmNativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmNativeButton == null) {
        break missingId;
      }

      id = R.id.alarm_native_check;
      ImageView alarmNativeCheck = ViewBindings.findChildViewById(rootView, id);
      if (alarmNativeCheck == null) {
        break missingId;
      }

      id = R.id.alarm_sms_button;
      LinearLayout alarmSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (alarmSmsButton == null) {
        break missingId;
      }

      id = R.id.alarm_sms_check;
      ImageView alarmSmsCheck = ViewBindings.findChildViewById(rootView, id);
      if (alarmSmsCheck == null) {
        break missingId;
      }

      id = R.id.bulk_native_button;
      LinearLayout bulkNativeButton = ViewBindings.findChildViewById(rootView, id);
      if (bulkNativeButton == null) {
        break missingId;
      }

      id = R.id.bulk_native_check;
      ImageView bulkNativeCheck = ViewBindings.findChildViewById(rootView, id);
      if (bulkNativeCheck == null) {
        break missingId;
      }

      id = R.id.bulk_sms_button;
      LinearLayout bulkSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (bulkSmsButton == null) {
        break missingId;
      }

      id = R.id.bulk_sms_check;
      ImageView bulkSmsCheck = ViewBindings.findChildViewById(rootView, id);
      if (bulkSmsCheck == null) {
        break missingId;
      }

      // Searched among the root's descendants like the others, so notificationPage has to be a
      // child of the root, not the root itself.
      id = R.id.notification_page;
      LinearLayout notificationPage = ViewBindings.findChildViewById(rootView, id);
      if (notificationPage == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast needs the root to be a
      // RelativeLayout.
      return new FragmentNotificationsBinding((RelativeLayout) rootView, alarmNativeButton,
          alarmNativeCheck, alarmSmsButton, alarmSmsCheck, bulkNativeButton, bulkNativeCheck,
          bulkSmsButton, bulkSmsCheck, notificationPage);
    }
    // Resolves the id to its resource name for the message. The exception type is
    // NullPointerException even though the cause is a view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
