/*
 * Stand-in for the library com.google.firebase:firebase-messaging (class RemoteMessage), not the
 * real thing: only the members this app reads, written from its services, plus a public
 * constructor so a test can build the message the platform would hand in. Parsing a message from
 * the platform's intent is not rebuilt.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A received push: the data payload (key/value pairs, never null) and the notification payload
 * (title and body), which is null when the message has none.
 */
public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    /**
     * A message with a data payload and a notification payload. The notification is left out
     * (getNotification() returns null) when both title and body are null.
     */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<String, String>(data));
        this.notification = (title == null && body == null) ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * The notification payload of a message.
     */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        /** A message built here carries no click action. */
        public String getClickAction() {
            return null;
        }
    }
}
