/*
 * Stand-in for the library com.google.firebase:firebase-analytics (class FirebaseAnalytics), not
 * the real thing: only the members this app calls, written from its callers. Sending events to
 * an analytics service is not rebuilt; events are kept in memory and written to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One instance per process. logEvent records the event name with a copy of its parameters, in
 * the order they were logged, and readable through getLoggedEvents.
 */
public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Event> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (loggedEvents) {
            loggedEvents.add(new Event(name, copy));
        }
        Log.i(TAG, "event " + name + " " + copy);
    }

    /**
     * The events logged so far, oldest first.
     */
    public List<Event> getLoggedEvents() {
        synchronized (loggedEvents) {
            return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
        }
    }

    /**
     * A logged event: its name and a copy of the parameters it was logged with.
     */
    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
