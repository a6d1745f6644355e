/*
 * Exposes a USB serial link to App Inventor blocks as a non-visible extension, built on one
 * Physicaloid instance held in mPhysicaloid. Initialize must run before Open, Close, BaudRate,
 * Read or Write, because each of those dereferences that field and throws a NullPointerException
 * while it is null. Read and Write move raw bytes through the library and convert them to and from
 * Java strings. Every action reports itself in a short Toast unless SuppressToast is set.
 */
package com.elvelio;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesLibraries;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.physicaloid.lib.Physicaloid;

/**
 * Arduino class implements the back end of the extension.
 * We use Physicaloid library
 */

@DesignerComponent(version = Arduino.VERSION,
        description = "Arduino USB Serial Extension by Jordan Sample.\n" + "Version: 3",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "images/extension.png")
@SimpleObject(external = true) @UsesLibraries(libraries = "physicaloid.jar")
public class Arduino extends AndroidNonvisibleComponent implements Component {

    private static final String LOG_TAG = "Arduino USB Serial Extension";

    public static final int VERSION = 3;

    private ComponentContainer container;
    Physicaloid mPhysicaloid; // USB serial library instance
    private Context context; // context of the App Inventor application
    private final Activity activity;
    /**
     * Checked by showToast on every call and set through the designer or blocks property below.
     */
    private boolean suppressToast = false;

    private int baudRate = 9600;

    /**
     * Holds the last text decoded by Read. It stays null until a read returns bytes, and it keeps
     * its value across reads that return none.
     */
    private String readData;

    public Arduino(ComponentContainer container){
        super(container.$form());
        this.container = container;
        context = container.$context();
        activity = container.$context();
        Log.d(LOG_TAG, "Arduino USB Serial Extension Created");
    }

    @SimpleFunction(description = "Initialize")
    public void Initialize() {
        // Each call builds a new instance; the earlier one is closed first, releasing its connection.
        if (mPhysicaloid != null) {
            mPhysicaloid.close();
        }
        mPhysicaloid = new Physicaloid(context); // intialising Physicaloid
                showToast("Arduino Initialised");
    }

    @SimpleFunction(description = "Open connection. Default baud rate is 9600 bps")
    public void Open() {
        mPhysicaloid.open();
        showToast("Opened");
    }

    @SimpleFunction(description = "Close connection")
    public void Close() {
        mPhysicaloid.close();
        showToast("Closed");
    }

    @SimpleFunction(description = "Baud Rate")
    public void BaudRate(int baudRate) {
        this.baudRate = baudRate;
        // The rate goes to the library at once as well as into the field.
        mPhysicaloid.setBaudrate(baudRate);
        showToast("Baud Rate: " + baudRate);
    }

    @SimpleFunction(description = "Read from Serial")
    public String Read() {
        // One call reads at most 256 bytes, which is the buffer length passed to the library.
        byte[] buf = new byte[256];
        int length = mPhysicaloid.read(buf, buf.length);
        // A length of 0 or below leaves readData unchanged, so Read returns the previous text
        // again, or null if nothing has been read yet.
        if(length > 0) {
            try {
                // Only the first length bytes are decoded, using the platform default charset.
                readData = new String(buf, 0, length);
            }
            catch (RuntimeException e) {
                showToast("" + e);
            }
        }

        // The toast and the return happen even when nothing new was read.
        showToast("Reading: " + readData);

        return readData;
    }

    @SimpleFunction(description = "Write Data to Serial")
    public void Write(String writeData) {
        // An empty string sends nothing and shows no toast. A null argument throws at length().
        if(writeData.length() > 0) {
            // Encoded with the platform default charset, the same one Read decodes with.
            byte[] buf = writeData.getBytes();
            mPhysicaloid.write(buf, buf.length);
            showToast("Writing: " + writeData);
        }
    }



    @DesignerProperty(defaultValue = "false",
            editorType = "boolean")
    @SimpleProperty
    public void SuppressToast(boolean suppressToast) {
        this.suppressToast = suppressToast;
    }

    @SimpleProperty(category = PropertyCategory.BEHAVIOR,
            description = "whether Toast should be suppressed")
    public boolean SuppressToast() {
        return suppressToast;
    }

    /**
     * All user-facing messages, including caught read errors, pass through here so that one flag
     * can silence them.
     */
    private void showToast(String message) {
        if(!suppressToast) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
