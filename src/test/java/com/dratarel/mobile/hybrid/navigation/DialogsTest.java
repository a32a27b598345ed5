package com.dratarel.mobile.hybrid.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.dialog.AutomaticSessionTerminationDialog;
import com.dratarel.mobile.hybrid.dialog.DialogElementsWrapper;
import com.dratarel.mobile.hybrid.dialog.DialogType;
import com.dratarel.mobile.hybrid.fragment.ContactUsFragmentGIBARS22;
import com.dratarel.mobile.hybrid.fragment.DebugPageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The drawer menu, the app's dialogs (as the debug page shows them) and the session-termination countdown. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private ScreenHarness app;

    @Before
    public void start() {
        app = new ScreenHarness().start();
    }

    /** The host's frames: the drawer's slide runs as it is drawn. */
    private void slide(DrawerLayout drawer) {
        // DrawerLayout moves its slide only when computeScroll runs. Ten rounds of computeScroll
        // and idle play the frames a device would draw; without them isDrawerOpen stays false.
        for (int i = 0; i < 10; i++) {
            drawer.computeScroll();
            app.idle();
        }
    }

    @Test
    public void drawerMenuOpensTheChosenScreen() {
        app.click(R.id.toolbarLogoImage);
        DrawerLayout drawer = app.view(R.id.drawer_layout);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ListView menu = app.view(R.id.left_drawer);
        assertEquals(3, menu.getAdapter().getCount());  // settings, info and share, contact us

        // Row 2 is contact us. Picking it closes the drawer, so the second slide is needed before
        // isDrawerOpen reads false.
        app.clickRow(R.id.left_drawer, 2);
        slide(drawer);
        assertTrue(app.current() instanceof ContactUsFragmentGIBARS22);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void typedDialogsShowTheirHeaderAndAMandatoryInputHoldsTheDialog() {
        app.nav().openScreen(DebugPageFragment.class);
        app.idle();
        app.click(R.id.custom_modal_test_warning);
        Dialog warning = ScreenHarness.dialog();
        assertEquals(app.activity.getString(R.string.common_label_warning),
                ((TextView) warning.findViewById(R.id.customDialogHeaderText)).getText().toString());
        assertEquals("Warning modal message.", ((TextView) warning.findViewById(R.id.customDialogMessage)).getText().toString());
        app.activity.dismissModals();

        app.click(R.id.custom_modal_test_info_input_two_button);
        Dialog input = ScreenHarness.dialog();
        ((EditText) input.findViewById(R.id.customDialogInput)).setText("");
        // The input is mandatory, so with empty text the right button keeps the dialog open and
        // shows the error label. Only the left button closes it.
        input.findViewById(R.id.customDialogRightButton).performClick();
        app.idle();
        assertTrue(input.isShowing());
        assertEquals(View.VISIBLE, input.findViewById(R.id.customDialogInputErrorLabel).getVisibility());
        input.findViewById(R.id.customDialogLeftButton).performClick();
        app.idle();
        assertFalse(input.isShowing());
    }

    private void waitSeconds(int seconds) {
        // This moves the main looper's clock forward and fires the countdown's posted steps
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void sessionCountdownWarnsCanBeExtendedAndThenLogsOut() {
        app.activity.getApp().setSessionActive(true);
        app.activity.onSessionStart();  // as each screen shown while logged in does
        // The warning is due at 235 s (300 − 60 − 5), so at 230 s there is no dialog yet. Six more
        // seconds pass that point.
        waitSeconds(230);
        assertNull(ScreenHarness.dialog());
        waitSeconds(6);  // 300 s session less 60 s warning and 5 s buffer
        Dialog warning = ScreenHarness.dialog();
        assertTrue(warning instanceof AutomaticSessionTerminationDialog);
        waitSeconds(10);
        // Ten seconds into the 60 s warning, 50 s remain.
        assertEquals("50", ((TextView) warning.findViewById(R.id.progress_seconds)).getText().toString());

        warning.findViewById(R.id.dialogSessionTerminationContinue).performClick();
        app.idle();
        assertFalse(warning.isShowing());
        // Continue restarts the full countdown. At 200 s the next warning (due at 235 s) has not
        // come; after 40 more seconds (240 s) it has.
        waitSeconds(200);
        assertNull(ScreenHarness.dialog());  // the countdown started again

        waitSeconds(40);
        assertTrue(ScreenHarness.dialog() instanceof AutomaticSessionTerminationDialog);
        // 61 s outruns the 60 s warning, so the dialog closes and the session-expired banner is
        // set.
        waitSeconds(61);
        assertNull(ScreenHarness.dialog());
        assertTrue(app.activity.sessionExpiredBanner);
    }

    @Test
    public void theFlavourShowsItsOwnDialogStyle() {
        app.activity.showWrappedMessage("Info", "Text", new DialogElementsWrapper(DialogType.Info));
        app.idle();
        Dialog info = ScreenHarness.dialog();
        // the GIBARS22 variant keeps the header icon for Info, which the base dialog hides
        assertEquals(View.VISIBLE, info.findViewById(R.id.customDialogHeaderIcon).getVisibility());
    }
}
