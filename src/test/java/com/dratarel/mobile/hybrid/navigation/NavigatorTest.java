package com.dratarel.mobile.hybrid.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.dratarel.mobile.hybrid.AppState;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.UserState;
import com.dratarel.mobile.hybrid.fragment.AboutAppFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.DebugPageFragment;
import com.dratarel.mobile.hybrid.fragment.FlikActivateFragment;
import com.dratarel.mobile.hybrid.fragment.FlikArchiveFragment;
import com.dratarel.mobile.hybrid.fragment.FlikHomeFragment;
import com.dratarel.mobile.hybrid.fragment.HowToJoinFragment;
import com.dratarel.mobile.hybrid.fragment.InfoAndShareFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.PreloginFragment;
import com.dratarel.mobile.hybrid.fragment.SettingsFragment;
import com.dratarel.mobile.hybrid.fragment.SettingsFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.WebFragment;
import com.dratarel.mobile.hybrid.model.permissions.License;
import com.dratarel.mobile.hybrid.model.permissions.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The navigator's rules: flavour variants, back handling and its confirmations, the keep-alive frame, native vs web. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    private ScreenHarness app;

    @Before
    public void start() {
        app = new ScreenHarness().start();
    }

    @Test
    public void screensOpenAsTheFlavourVariantWhereOneExists() throws Exception {
        // createFragment returns the GIBARS22 subclass where one exists. HowToJoinFragment has
        // none, so it comes back as exactly the base class.
        assertTrue(app.nav().createFragment(SettingsFragment.class) instanceof SettingsFragmentGIBARS22);
        assertEquals(HowToJoinFragment.class, app.nav().createFragment(HowToJoinFragment.class).getClass());
        app.nav().openScreen(SettingsFragment.class);
        app.idle();
        assertTrue(app.current() instanceof SettingsFragmentGIBARS22);
    }

    @Test
    public void backReturnsToTheCalleeElseHomeAndLeavesTheAppFromPrelogin() {
        assertTrue(app.current() instanceof PreloginFragment);
        // On prelogin, handleBackPress returns false, which leaves the back press to the system.
        assertFalse(app.nav().handleBackPress());

        // The base class is asked for, but the flavour variant is shown. Its layout holds
        // view_about_app, so that id comes from the gibars22 R.
        app.nav().openScreen(com.dratarel.mobile.hybrid.fragment.InfoAndShareFragment.class);
        app.idle();
        app.click(com.dratarel.mobile.hybrid.gibars22.R.id.view_about_app);
        assertTrue(app.current() instanceof AboutAppFragmentGIBARS22);

        // AboutApp was opened from InfoAndShare, which stays its callee, so back returns there
        // rather than home.
        app.activity.onBackPressed();
        app.idle();
        assertTrue(app.current() instanceof InfoAndShareFragmentGIBARS22);
        app.activity.onBackPressed();  // no callee: home
        app.idle();
        assertTrue(app.current() instanceof PreloginFragment);
    }

    @Test
    public void pendingSettingsTargetAsksBeforeLeavingAPaymentWithData() {
        app.nav().showFragment(app.nav().getWebFragment());
        app.idle();
        // All four must hold for back to ask first: a web back stack, the "payment_new" page,
        // payment step 2, and a pending settings target.
        app.activity.setWebBackStackSize(2);
        app.activity.setCurrentPage("payment_new");
        app.activity.setPaymentStep(2);
        app.activity.navigateTo.setSettings(true);

        assertTrue(app.nav().handleBackPress());
        app.idle();
        Dialog confirm = ScreenHarness.dialog();
        assertNotNull(confirm);
        // Until the dialog is confirmed, the settings screen is not opened.
        assertFalse(app.current() instanceof SettingsFragment);

        // The right button confirms. Settings opens and the pending target is cleared.
        confirm.findViewById(R.id.customDialogRightButton).performClick();
        app.idle();
        assertTrue(app.current() instanceof SettingsFragmentGIBARS22);
        assertFalse(app.activity.navigateTo.hasAnyEnabled());
    }

    @Test
    public void backFromTheFlikSettingsPageWithoutActivationOffersTheActivation() {
        app.nav().showFragment(app.nav().getWebFragment());
        app.idle();
        // Back from "flik_settings", with neither demo mode nor authentication, opens
        // FlikActivateFragment instead of the previous web page.
        app.activity.setWebBackStackSize(3);
        app.activity.setCurrentPage("flik_settings");
        AppState.INSTANCE.setDemoMode(false);
        AppState.INSTANCE.setAuthenticated(false);

        assertTrue(app.nav().handleBackPress());
        app.idle();
        assertTrue(app.current() instanceof FlikActivateFragment);
    }

    @Test
    public void withoutAPageBackWhileLoggedInAsksToLogOut() {
        app.nav().showFragment(app.nav().getWebFragment());
        app.idle();
        // No current page is set, so with an active session back asks to log out.
        app.activity.getApp().setSessionActive(true);

        assertTrue(app.nav().handleBackPress());
        app.idle();
        Dialog confirm = ScreenHarness.dialog();
        assertNotNull(confirm);
        // The left button declines. The dialog closes and the session stays active.
        confirm.findViewById(R.id.customDialogLeftButton).performClick();  // no: stays
        app.idle();
        assertNull(ScreenHarness.dialog());
        assertTrue(app.activity.getApp().isSessionActive());
    }

    @Test
    public void keepAliveScreenIsKeptBehindAndShownAgainAsTheSameInstance() throws Exception {
        app.withServer().signIn("ana", "ana123", 8);
        app.nav().openScreen(FlikHomeFragment.class);
        app.idle();
        FlikHomeFragment home = (FlikHomeFragment) app.current();
        View frame = app.view(R.id.content_native_frame_keep_alive);
        // A keep-alive screen's view goes into its own frame. That is how it can stay behind
        // another screen and later be shown again as the same instance.
        assertSame(frame, home.getView().getParent());

        // Home is passed as the callee, so it is hidden behind the archive, and back shows the
        // same instance again.
        app.nav().launchScreen(FlikArchiveFragment.class, null, home);
        app.idle();
        assertTrue(app.current() instanceof FlikArchiveFragment);
        assertTrue(home.isHidden());

        app.activity.onBackPressed();
        app.idle();
        assertSame(home, app.current());
        assertFalse(home.isHidden());
    }

    @Test
    public void theWebScreenHidesTheNativeOnesAndANativeOneHidesTheWeb() {
        WebFragment web = app.nav().getWebFragment();
        app.nav().showFragment(web);
        app.idle();
        assertSame(web, app.current());
        // The web screen is not counted as a native fragment, so getNativeFragment stays null
        // while it is current.
        assertNull(app.nav().getNativeFragment());

        app.nav().openScreen(HowToJoinFragment.class);
        app.idle();
        assertTrue(web.isHidden());
        assertTrue(app.current() instanceof HowToJoinFragment);
    }

    @Test
    public void backFromTheFlikPaymentPageReturnsToFlikHome() throws Exception {
        app.withServer().signIn("ana", "ana123", 8);
        // UserState is one shared instance, so the finally block clears the licences and token to
        // keep them from leaking into other tests.
        UserState.instance.setLicenses(Collections.singletonList(new License("C8", "K-8", 8, "R8", "TRANSACTION_ACCOUNT",
                Collections.singletonList(new Permission("POFLIK", true, true, true)), "GIBARS22")));
        UserState.instance.setSessionToken("K-8");
        try {
            app.nav().openScreen(FlikHomeFragment.class);
            app.idle();
            app.click(R.id.flik_send_payment);  // the web payment page
            // Send payment starts the web payment page. showFragment then makes the web screen
            // current, as the loaded page would.
            app.nav().showFragment(app.nav().getWebFragment());
            app.idle();

            assertTrue(app.nav().handleBackPress());
            app.idle();
            assertTrue(app.current() instanceof FlikHomeFragment);
            // Back from the payment page lands on Flik home and clears every pending target.
            assertFalse(app.activity.navigateTo.hasAnyEnabled());
        } finally {
            UserState.instance.setLicenses(null);
            UserState.instance.setSessionToken(null);
        }
    }

    @Test
    public void backFromTheDebugPageBeforeLoginGoesToPrelogin() {
        app.nav().openScreen(DebugPageFragment.class);
        app.idle();
        assertTrue(app.current() instanceof DebugPageFragment);

        app.activity.onBackPressed();  // its own back asks the navigator to go back
        app.idle();
        assertTrue(app.current() instanceof PreloginFragment);
    }
}
