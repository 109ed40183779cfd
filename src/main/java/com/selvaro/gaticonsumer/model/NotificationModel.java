package com.selvaro.gaticonsumer.model;

/**
 * Title and message of a received push notification, as MyFirebaseMessagingService fills it.
 * Only the setters are used.
 */
public class NotificationModel {

    private String title;
    private String message;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
