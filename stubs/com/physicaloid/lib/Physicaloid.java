// Stand-in for the Physicaloid USB serial library. There is no board here, so the port is a loopback:
// bytes written while it is open come back from read; nothing is read or written while it is closed.
package com.physicaloid.lib;

import android.content.Context;

import java.io.ByteArrayOutputStream;

public class Physicaloid {
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private boolean open;
    private int baudrate = 9600;

    public Physicaloid(Context context) {
    }

    /**
     * Always opens here; the real library needs an attached USB device.
     */
    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public int getBaudrate() {
        return baudrate;
    }

    /** Sends size bytes of buf; answers how many went. */
    public int write(byte[] buf, int size) {
        if (!open) {
            return 0;
        }
        received.write(buf, 0, size);
        return size;
    }

    /** Moves up to size received bytes into buf; answers how many. */
    public int read(byte[] buf, int size) {
        if (!open) {
            return 0;
        }
        byte[] data = received.toByteArray();
        int length = Math.min(size, data.length);
        System.arraycopy(data, 0, buf, 0, length);
        received.reset();
        received.write(data, length, data.length - length);
        return length;
    }
}
