/*
 * Launches the app through its launcher intent and drives it as a user would: reading the views'
 * texts, clicking the buttons and advancing the main looper so that the clocks fire. Toasts and
 * alert dialogs show which board calls and error paths ran. The error test also calls procedures
 * directly through their ModuleMethods in the form environment.
 */
package com.lanvilio.android.thiravut_golf.arduino_OTG_1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
    private Screen1 screen;

    /** Starts the app as Android does: the activity that the manifest's launcher intent names. */
    public static Screen1 launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so onCreate has run $define and fired Initialize
        // before this returns.
        return (Screen1) Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The views on screen, in order: ON, OFF, Button1, Button2, Label1. */
    static TextView shown(Activity screen, int index) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The content's first child is the form's vertical layout. Indexes follow $define's
        // creation order; the clocks and Arduino1 add no view.
        return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    private TextView shown(int index) {
        return shown(screen, index);
    }

    private static void wait(int millis) {
        // Advances the main looper's clock and runs each Clock post that falls due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private ModuleMethod procedure(String name) {
        return (ModuleMethod) screen.lookupInFormEnvironment(Symbol.valueOf(name));
    }

    @Before
    public void start() throws Exception {
        screen = launch();
    }

    @Test
    public void startShowsTheScreenAndInitializesTheBoard() {
        List<String> texts = new ArrayList<>();
        for (int index = 0; index < 5; index++) {
            texts.add(shown(index).getText().toString());
        }
        assertEquals(List.of("ON", "OFF", "Open", "Close", "Waiting for data"), texts);
        assertEquals("Arduino OTG", screen.getTitle());
        assertEquals("Arduino Initialised", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clock2OpensTheBoardOnceShortlyAfterStart() {
        // Clock2's tick at 500 ms opens the board.
        wait(500);
        assertEquals("Opened", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Clock2 disabled itself, so no later tick opens the board again.
        wait(3000);
        assertFalse(ShadowToast.showedToast("Opened"));
    }

    @Test
    public void onAndOffWriteAndClock1ShowsWhatCameBack() {
        wait(500);
        shown(0).performClick();
        assertEquals("Writing: 1", ShadowToast.getTextOfLatestToast());
        // Clock1's first tick, at 1000 ms, reads back the 1.
        wait(500);
        assertEquals("1", shown(4).getText().toString());
        shown(1).performClick();
        assertEquals("Writing: 0", ShadowToast.getTextOfLatestToast());
        // Clock1's tick at 2000 ms shows the 0.
        wait(1000);
        assertEquals("0", shown(4).getText().toString());
    }

    @Test
    public void button2ClosesAndButton1OpensTheBoard() {
        wait(500);
        shown(3).performClick();
        assertEquals("Closed", ShadowToast.getTextOfLatestToast());
        shown(0).performClick();
        wait(500);
        // With the board closed, Clock1's tick leaves the label empty.
        assertEquals("", shown(4).getText().toString());
        shown(2).performClick();
        assertEquals("Opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void button2LongClickTogglesTheToasts() {
        // Turns toasts off, since lambda39 started them on; the second long click turns them back
        // on.
        shown(3).performLongClick();
        ShadowToast.reset();
        shown(0).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        shown(3).performLongClick();
        shown(0).performClick();
        assertEquals("Writing: 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorsAreShownAndWrongCallsRefused() throws Throwable {
        // OFF offered under the name ON fails dispatchEvent's identity check.
        assertEquals(Boolean.FALSE, procedure("dispatchEvent").apply(screen.OFF, "ON", "Click", new Object[0]));
        // No any$Button handler is bound, so nothing runs.
        assertEquals(Values.empty, procedure("dispatchGenericEvent").apply(screen.ON, "Click", true, new Object[0]));
        // Expects the ModuleMethod to refuse a String where a Symbol key is needed.
        WrongType wrong = assertThrows(WrongType.class, () -> procedure("lookup-in-form-environment").apply("ON"));
        assertTrue(wrong.getMessage().startsWith("Argument 1 of lookup-in-form-environment"));

        procedure("process-exception").apply(new IllegalStateException("No board"));
        assertEquals("No board", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Without Arduino1, ON$Click throws; dispatchEvent catches the error and the dialog's
        // message names the field.
        screen.Arduino1 = null;
        shown(0).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Arduino1"));
    }
}
