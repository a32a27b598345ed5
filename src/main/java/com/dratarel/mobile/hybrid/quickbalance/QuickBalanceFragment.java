package com.dratarel.mobile.hybrid.quickbalance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProviders;

import com.dratarel.mobile.hybrid.AppLogger;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.fragment.BaseNativeFragment;
import com.dratarel.mobile.hybrid.fragment.asyncTask.OpenLoginPageTask;
import com.dratarel.mobile.hybrid.utils.OnSafeClickListener;
import com.dratarel.mobile.model.QuickBalance.QuickBalanceData;

public class QuickBalanceFragment extends BaseNativeFragment {

    private FrameLayout dialogContainer;
    private QuickBalanceStateViewModel stateViewModel;

    // 0 means no layout is set; onCreateView then returns no view
    public int layoutId = 0;

    private ViewGroup container;
    /**
     * Tracks whether the bar is currently animated in; toggle reads it to pick animate in or out.
     */
    private boolean shown = false;
    /**
     * Content is bound only on the first toggle while this is true; onViewCreated sets up the
     * login button only when it is false.
     */
    private boolean autoShow = true;
    public QuickBalanceData data = null;
    /**
     * Set to false when fitHeight caps the bar; it is reset to true at the end of animateOut.
     */
    private boolean fitsScreen = true;

    /**
     * Limits the bar's height to the content frame so it does not go offscreen.
     * On smaller screens removes the bottom padding of the container and caps the scroll view height.
     *
     * @param height Height of bar with values in it.
     *
     * @return int Adjusted height of bar with values in it.
     */
    private int fitHeight(int height) {
        FrameLayout contentNative = activity.findViewById(R.id.content_native_frame);
        int frameHeight = contentNative.getMeasuredHeight();

        // The 10 dp slack matches the 10 dp settle-back in animateIn. For example, a 610 px bar on
        // a 600 px frame at density 1 is not capped, since 610 - 10 is not greater than 600.
        if (height - dpToPx(10) > frameHeight) {
            LinearLayout container = activity.findViewById(R.id.quick_balance_container);
            container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(), 0);
            ScrollView scroll = this.container.findViewById(R.id.quick_balance_scroll_view);

            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                frameHeight
            );
            scroll.setLayoutParams(params);
            this.fitsScreen = false;

            return frameHeight;
        }

        return height;
    }

    /**
     * Converts value from dp in pixel values.
     *
     * @param dp DP to transform to pixel values.
     *
     * @return Pixel value.
     */
    private int dpToPx(int dp)
    {
        float density = getResources().getDisplayMetrics().density;

        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 gives 26.25 + 0.5, which becomes 26 px.
        return (int) ((float) dp * density + 0.5f);
    }

    /**
     * Binds data to UI elements.
     *
     * @param view Main view to bind to.
     *
     */
    private void bindContent(View view) {
        QuickBalanceFactory factory = new QuickBalanceFactory(data, view, this);

        factory.showTransactions();
        factory.showBalances();
        factory.showWaitingOrders();
    }

    /**
     * Animation for entrance of quick balance bar.
     *
     * @param height Height of dialog to translate if fits on screen or to render bar in other dimension.
     *
     */
    private void animateIn(final int height) {
        // This must run before the margin is set, because the bar is pushed below by the capped
        // height, not by its measured height.
        final int fitHeight = fitHeight(height);
        shown = true;

        dialogContainer.clearAnimation();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dialogContainer.getLayoutParams();
        // The negative bottom margin starts the bar offscreen, and the upward translation of the
        // same size brings it into view.
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, -fitHeight);

        dialogContainer.setLayoutParams(params);
        dialogContainer.setVisibility(View.VISIBLE);
        dialogContainer.bringToFront();
        dialogContainer.animate()
            .translationY(-fitHeight)
            .setDuration(500)
            .withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Only an uncapped bar settles back down by 10 dp; a capped bar already fills
                    // the frame.
                    if (fitsScreen) {
                        dialogContainer.animate()
                            .translationY((-fitHeight) + dpToPx(10))
                            .setDuration(100)
                            .withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    stateViewModel.setVisible(false);
                                }
                            });
                    } else {
                        stateViewModel.setVisible(false);
                    }
                }
            });
    }

    /**
     * Animation for leaving of quick balance bar.
     *
     * @param height Height of dialog needed for animation end.
     */
    private void animateOut(int height) {
        shown = false;

        dialogContainer.clearAnimation();
        dialogContainer.animate()
            .translationY(height - dpToPx(10))
            .setDuration(600)
            .withEndAction(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The remove is guarded because the fragment may have been detached before
                        // the 600 ms animation ended.
                        getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.quick_balance_dialog)).commit();
                    } catch (NullPointerException ex){
                        AppLogger.logExceptionWithMessage(ex, "Fragment manager was null, possible switch to different view before animation finished");
                    }
                    stateViewModel.setVisible(false);
                    dialogContainer.setVisibility(View.GONE);
                    fitsScreen = true;
                }
            });
    }

    /**
     * Hides the bar if it is shown, otherwise shows it.
     *
     * @param container Main view to bind to.
     *
     */
    public void toggle(View container) {

        if (autoShow) {
            bindContent(container);
            this.setAutoShow(false);
        }

        if (!shown) {
            final View view = container;
            // The height is still 0 before layout, so the listener waits for the first pass with a
            // real height and then removes itself so the bar animates in only once.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // INVISIBLE keeps the bar in the layout so it can be measured without flashing
                    // in place before the animation.
                    dialogContainer.setVisibility(View.INVISIBLE);
                    int height = dialogContainer.getHeight();
                    if (height > 0) {
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        animateIn(height);
                    }
                }
            });
        } else {
            animateOut(dialogContainer.getHeight());
        }
    }

    /**
     * Overrides interface method for View inflater object.
     *
     * @param inflater Layout inflater.
     * @param container Container to inflate to.
     * @param savedInstanceState Saved state of instance.
     *
     * @return inflatedView The inflated view, or null when no layout is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        // The view model is scoped to the activity, so every fragment in it shares the same
        // visibility state.
        stateViewModel = ViewModelProviders.of(getActivity()).get(QuickBalanceStateViewModel.class);

        // With no layout set, no view is inflated and onViewCreated is not called.
        if (layoutId == 0) {
            return null;
        }

        View inflatedView = inflater.inflate(layoutId, container, false);

        return inflatedView;
    }

    /***
     * Overrides interface method to handle view controller.
     *
     * @param view View to handle/control.
     * @param savedInstanceState Saved state of instance.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are looked up in the parent container rather than in the inflated view.
        dialogContainer = container.findViewById(R.id.quick_balance_dialog);

        LinearLayout container = this.container.findViewById(R.id.quick_balance_container);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only toggles once visible holds false; before any value is set, getValue
                // returns null and unboxing it throws.
                if (stateViewModel.getVisible() != null && !stateViewModel.getVisible().getValue()) {
                    toggle(v);
                    stateViewModel.setVisible(true);
                }
            }
        });

        // autoShow is still true here unless setAutoShow(false) was called before the view was
        // created.
        if (!autoShow) {
            Button btnToLogin = this.container.findViewById(R.id.dash_quick_balance_enable);
            btnToLogin.setOnClickListener(new OnSafeClickListener() {
                @Override
                public void onSafeClick(final View view) {
                    view.animate().setDuration(200).alpha(0.5f).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            close();
                            // This static setting is written before the login task starts, so that
                            // task can read it.
                            AppSettings.PropertiesKeys.postLoginRedirectUrl = "accounts/quick_balance_request";
                            new OpenLoginPageTask(activity).execute();
                            view.setAlpha(1f);
                        }
                    });
                }
            });
        }

        // The first toggle binds the content and turns autoShow off, so any later toggle only
        // animates.
        toggle(view);
    }

    @Override
    public String pageName() {
        return null;
    }

    /**
     * Hides the dialog and removes its fragment.
     */
    public void close() {
        stateViewModel.setVisible(false);
        shown = false;
        dialogContainer.clearAnimation();
        dialogContainer.setVisibility(View.GONE);
        getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentById(R.id.quick_balance_dialog)).commit();
    }

    /**
     * Sets auto show flag for first view to show quick view fragment by default.
     *
     * @param autoShow Check if shown, first time will be.
     */
    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    @Override
    public int useTitleId() {
        return 0;
    }

    @Override
    public int useFragmentLayoutId() {
        return this.layoutId;
    }
}
