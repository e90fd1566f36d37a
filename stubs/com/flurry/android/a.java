package com.flurry.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the analytics service, which cannot be reached here, under the name that the app
 * calls. It keeps what the app records, and flushing writes that to the Android log.
 */
public final class a {
    private static final String TAG = "Analytics";

    /** What was recorded, oldest first: events as "name {params}", session parameters as "name=value". */
    public static final List<String> recorded = new ArrayList<String>();
    /** How many of the recorded entries were flushed. */
    public static int flushed = 0;
    private static boolean sessionRunning = false;

    private a() {}

    /** Starts the session and tells the listener. */
    public static void a(b listener) {
        sessionRunning = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Whether a session runs. */
    public static boolean a() {
        return sessionRunning;
    }

    /** Logs an event. */
    public static void a(String event, Map<String, String> params) {
        recorded.add(event + " " + params);
    }

    /** Records a session parameter. */
    public static void a(String name, String value) {
        recorded.add(name + "=" + value);
    }

    /** Flushes what was logged. */
    public static void b() {
        for (; flushed < recorded.size(); flushed++) {
            Log.i(TAG, recorded.get(flushed));
        }
    }
}
