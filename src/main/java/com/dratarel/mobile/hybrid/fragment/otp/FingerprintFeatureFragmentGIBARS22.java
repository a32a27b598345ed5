/*
 * Same fingerprint feature screen; after the parent's view setup it restores the default status
 * bar colour and shows the toolbar.
 */
package com.dratarel.mobile.hybrid.fragment.otp;

import android.os.Bundle;
import android.view.View;

public class FingerprintFeatureFragmentGIBARS22 extends FingerprintFeatureFragment
{

  /*
   * (non-Javadoc)
   *
   * @see
   * com.dratarel.mobile.hybrid.fragment.otp.FingerprintFeatureFragment#onViewCreated(android
   * .view.View, android.os.Bundle)
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    // The parent setup runs first, so these activity changes apply after its buttons are wired and
    // progress is hidden.
    super.onViewCreated(view, savedInstanceState);
    activity.setStatusBarColorDefault();
    activity.setToolbarVisibility(View.VISIBLE);
  }

}
