package com.selvaro.gaticonsumer.pushNotification;

/**
 * Helper slot kept by MyFirebaseMessagingService. The service builds and posts its notifications
 * itself, so no member of this class is used.
 */
public class NotificationUtils {
}
