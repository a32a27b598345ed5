package com.dratarel.mobile.hybrid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dratarel.mobile.hybrid.HalApplicationGIBARS22;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.fragment.FirstLanguageSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The app starts from its manifest and, on a first run, asks for the language. */
    @Test
    public void firstRunShowsTheLanguageChoice() {
        MainActivity activity = RunningApp.startActivity().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof HalApplicationGIBARS22);
        // The test checks the fragment the navigator holds, not only the view, so a start that
        // goes past the language choice fails here.
        assertTrue(activity.getNavigator().getCurrentFragment() instanceof FirstLanguageSelectFragment);
        View list = activity.findViewById(com.dratarel.mobile.hybrid.R.id.language_list_view);
        // The list must also be visible. findViewById gives null when the layout lacks it, and
        // this line then fails with an exception.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void buildTimestampShowsSecondsInItsLastField() {
        // built at 1750069536144 ms since the epoch: 36 s and 144 ms past the minute
        assertTrue(((HalApplicationGIBARS22) RuntimeEnvironment.getApplication()).getBuildTimestamp().endsWith(":36"));
    }
}
