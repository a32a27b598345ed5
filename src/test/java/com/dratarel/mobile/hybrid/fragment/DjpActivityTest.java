package com.dratarel.mobile.hybrid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import com.dratarel.djp.presentation.DjpActivity;
import com.dratarel.mobile.hybrid.AppSettings;
import com.dratarel.mobile.hybrid.R;
import com.dratarel.mobile.hybrid.RunningApp;
import com.dratarel.mobile.hybrid.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import util.ik.PreferencesAccess;

/** The journey module's own screen, opened by the app: its login, the bank's journey lists, a journey terminated. */
@RunWith(RobolectricTestRunner.class)
public class DjpActivityTest extends RunningApp {

    private DjpActivity screen;

    @Test
    public void moduleLoginListsJourneysAndTerminatesOne() throws Exception {
        // ana has a journey open at the bank (started on the web page)
        HttpURLConnection start = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/instance").openConnection();
        start.setRequestProperty("Cookie", signIn(server.getBaseUrl(), "ana", "ana123"));
        // setDoOutput makes HttpURLConnection send a POST. Writing the body and reading the
        // response code send it, so the journey exists before the app starts.
        start.setDoOutput(true);
        start.getOutputStream().write("{\"journeyId\":\"card-limit\"}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, start.getResponseCode());

        // The module is enabled before the app starts.
        pointAt(server).getSettings().setProperty(AppSettings.PreferencesKeys.DJP_ENABLED, "true");
        MainActivity main = start(server).get();
        main.startActivity(new Intent(main, DjpActivity.class));
        // Robolectric records the start instead of opening the screen. Resolving the intent checks
        // that DjpActivity is declared in the manifest; the screen is then built from the same
        // intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull("not in the manifest", open.resolveActivityInfo(main.getPackageManager(), 0));
        screen = Robolectric.buildActivity(DjpActivity.class, open).setup().get();

        // A wrong password comes first, so the error dialog is checked and dismissed before the
        // right one is typed.
        type("Username", "ana");
        type("Password", "wrong");
        click("Log in");
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), "Wrong username or password."));
        confirmDialog();
        type("Password", "ana123");
        click("Log in");
        waitFor(() -> node("Change card limit", null) != null);
        assertNotNull(node("Open a savings account", null));

        click("Inbox");
        waitFor(() -> node("Your cards", null) != null);
        click("Delete");
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), "Delete this journey?"));
        confirmDialog();
        waitFor(() -> node("Your cards", null) == null);
        assertNull(node("Your cards", null));
        // the bank no longer lists it for the module's session
        HttpURLConnection list = (HttpURLConnection) new URL(server.getBaseUrl() + "/api/instance").openConnection();
        // The module's own token, stored under authTokenSharedPreferences, is sent as the bearer,
        // so the list is what the module's session sees.
        list.setRequestProperty("Authorization", "Bearer " + PreferencesAccess.INSTANCE.getPreferences(app()).getString("authTokenSharedPreferences", null));
        assertEquals(0, new JSONArray(new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).length());
    }

    /** Lets the main looper and the module's network threads run until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // At most 150 rounds of 50 ms looper time and 20 ms sleep, which is 7.5 s on the looper
        // clock and 3 s of real sleep. One more round follows even when the condition already
        // holds.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) settle(1);
        settle(1);
    }

    /** Lets what a step started run for a while (a network answer, frames). */
    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            // idleFor moves the main looper's clock. The sleep gives the module's network threads
            // real time, which the looper clock does not give them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Collects every Compose root in the view tree; a screen may hold more than one.
     */
    private static void roots(View view, List<RootForTest> out) {
        if (view instanceof RootForTest) out.add((RootForTest) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) roots(((ViewGroup) view).getChildAt(i), out);
    }

    /** The screen's Compose node with this text (and the action, if named). */
    private SemanticsNode node(String text, SemanticsPropertyKey<?> action) {
        List<RootForTest> roots = new ArrayList<>();
        roots(screen.getWindow().getDecorView(), roots);
        List<SemanticsNode> todo = new ArrayList<>();
        for (RootForTest root : roots) todo.add(root.getSemanticsOwner().getRootSemanticsNode());
        while (!todo.isEmpty()) {
            SemanticsNode n = todo.remove(0);
            List<String> texts = new ArrayList<>();
            // Nodes without text give an empty list. A node matches only if one of its texts
            // equals the given text exactly.
            for (AnnotatedString t : n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), Collections::emptyList)) texts.add(t.getText());
            if (texts.contains(text) && (action == null || n.getConfig().contains(action))) return n;
            todo.addAll(n.getChildren());
        }
        return null;
    }

    private void type(String label, String value) {
        // Throws NullPointerException when no node has this label and a set-text action.
        node(label, SemanticsActions.INSTANCE.getSetText()).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
        settle(10);
    }

    private void click(String text) {
        node(text, SemanticsActions.INSTANCE.getOnClick()).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        settle(10);
    }

    /** The host's dialog (the module's dialogs are the app's): its confirming button. */
    private static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogRightButton).performClick();
        settle(10);
    }
}
