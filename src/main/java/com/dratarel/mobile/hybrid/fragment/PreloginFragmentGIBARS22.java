/*
 * Extends the pre-login screen with a hidden toolbar, a placed action container and two IPS QR
 * buttons. On first launch the container slides up out of view, and only when that finishes is the
 * first-launch flag cleared. On later launches it is pinned to the bottom of its parent through a
 * ConstraintSet. Both placements are skipped for the blank layout.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.activity.MainActivity;
import com.dratarel.mobile.hybrid.gibars22.R;

public class PreloginFragmentGIBARS22 extends PreloginFragment {


    private void openIpsScan(View v){
        activity.getNavigator().scanIpsQr();
    }

    private void openIpsShow(View v){
        activity.getNavigator().showIpsQr();
    }

    private void setUpIpsButtons(View view) {
        // Either IPS button may be missing from the layout; a missing one is simply left without a
        // listener.
        RelativeLayout scanIpsContent = view.findViewById(R.id.relative_layout_ips_scan);
        if(scanIpsContent != null){
            scanIpsContent.setOnClickListener((v)-> openIpsScan(v));
        }
        RelativeLayout showIpsContent = view.findViewById(R.id.relative_layout_ips_show);
        if(showIpsContent != null){
            showIpsContent.setOnClickListener((v)-> openIpsShow(v));
        }
    }

    // Slides the action container up by its own height
    private void hideActionContainer(View view) {
        View actionContainer = view.findViewById(R.id.action_container);
        // Moves the container up by its measured height over 600 ms. The height is known because
        // the call is posted until after layout.
        actionContainer.animate()
                .translationY(-actionContainer.getHeight())
                .setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        AppState.INSTANCE.setFirstLaunch(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setToolbarVisibility(View.GONE);
        view.setSystemUiVisibility(view.getSystemUiVisibility());
        if (AppState.INSTANCE.isFirstLaunch() && !useBlankLayout) {
            view.post(()-> hideActionContainer(view)); // Wait with the animation until the view is loaded
        }else if (!useBlankLayout) {
            // Removes the top constraint and ties the container's bottom to the parent's bottom,
            // so it appears already in place without animation.
            ConstraintLayout container = view.findViewById(R.id.prelogin_layout_container);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(container);
            constraintSet.clear(R.id.action_container, ConstraintSet.TOP);
            constraintSet.connect(R.id.action_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.applyTo(container);
        }
        setUpIpsButtons(view);
    }

    @Override
    public MainActivity.ActionBarState useActionBarState(String jsonParams) {
        return MainActivity.ActionBarState.Menu;
    }

    @Override
    public int useTitleId() {
        return 0;
    }
}
