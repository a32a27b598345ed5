/*
 * Base for the app's fragments, each hosted by MainActivity. It caches the activity in onCreate,
 * inflates the layout id a subclass names, swaps in a subclass menu when one is given, and starts
 * the session once the view exists. Subclasses supply the page name, action bar state, layout and
 * whether the network is needed.
 */
package com.dratarel.mobile.hybrid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dratarel.mobile.hybrid.HalApplication;
import com.dratarel.mobile.hybrid.activity.MainActivity;

public abstract class AbstractBaseFragment extends Fragment {
    protected MainActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the host is a MainActivity; the field stays null before onCreate, so
        // getHalApplication must not run earlier.
        activity = (MainActivity)getActivity();
    }

    @NonNull
    protected HalApplication getHalApplication() {
        return activity.getApp();
    }

    public interface AbstractBaseFragmentInterface {
        public void onPrepare();

        public void onCleanup();

        public MainActivity getMainActivity();
    }

    /**
     * Null means the page keeps this fragment class and no replacement is used.
     */
    public Class<? extends AbstractBaseFragment> shouldOverrideView(MainActivity activity, String pageName) {
        return null;
    }

    public abstract String pageName();

    public abstract MainActivity.ActionBarState useActionBarState(String pageName);

    public abstract int useFragmentLayoutId();

    public abstract boolean isNetworkRequired();

    /**
     * Null leaves the activity's menu untouched; a resource id clears the menu and inflates that
     * one instead.
     */
    public Integer getMenuForFragment() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(useFragmentLayoutId(), container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (getMenuForFragment() != null) {
            menu.clear();
            inflater.inflate(getMenuForFragment(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.onSessionStart();
    }

    protected void showProgress() {
        activity.showProgress();
    }

    protected void hideProgress() {
        activity.hideProgress(false);
    }
}
