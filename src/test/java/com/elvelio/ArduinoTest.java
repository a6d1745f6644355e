/*
 * Checks the Arduino extension's jobs through the instance that $define binds as Arduino1 in a
 * launched Screen1. Each job is judged by the toast it shows or by what it returns.
 */
package com.elvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvilio.android.thiravut_golf.arduino_OTG_1.Screen1Test;
import com.physicaloid.lib.Physicaloid;

import gnu.mapping.Symbol;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The extension's jobs, on Arduino1 in the launched app. */
@RunWith(RobolectricTestRunner.class)
public class ArduinoTest {
    private Arduino arduino;

    @Before
    public void start() throws Exception {
        arduino = (Arduino) Screen1Test.launch().lookupInFormEnvironment(Symbol.valueOf("Arduino1"));
        // Launching already showed the Initialised toast, so each test starts with none recorded.
        ShadowToast.reset();
    }

    @Test
    public void initialize() {
        arduino.Initialize();
        assertEquals("Arduino Initialised", ShadowToast.getTextOfLatestToast());
        arduino.Open();
        // Keeps the Physicaloid in use before Initialize runs again; that earlier one then writes
        // 0 bytes.
        Physicaloid earlier = arduino.mPhysicaloid;
        arduino.Initialize();
        assertEquals(0, earlier.write(new byte[1], 1));
    }

    @Test
    public void openAndClose() {
        arduino.Open();
        assertEquals("Opened", ShadowToast.getTextOfLatestToast());
        arduino.Close();
        assertEquals("Closed", ShadowToast.getTextOfLatestToast());
        // This is written while the board is closed, so after reopening nothing comes back and
        // Read gives null.
        arduino.Write("abc");
        arduino.Open();
        assertNull(arduino.Read());
    }

    @Test
    public void baudRate() {
        arduino.BaudRate(115200);
        assertEquals(115200, arduino.mPhysicaloid.getBaudrate());
        assertEquals("Baud Rate: 115200", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writeAndRead() {
        arduino.Open();
        arduino.Write("abc");
        assertEquals("Writing: abc", ShadowToast.getTextOfLatestToast());
        assertEquals("abc", arduino.Read());
        // A second Read gives the same text again.
        assertEquals("abc", arduino.Read());
        int shown = ShadowToast.shownToastCount();
        // An empty write shows no toast.
        arduino.Write("");
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void suppressToast() {
        arduino.SuppressToast(true);
        assertTrue(arduino.SuppressToast());
        arduino.Initialize();
        arduino.Open();
        arduino.BaudRate(9600);
        arduino.Write("x");
        arduino.Read();
        arduino.Close();
        // With toasts suppressed, none of the six calls shows one.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
