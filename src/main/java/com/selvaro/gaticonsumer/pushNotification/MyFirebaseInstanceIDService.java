/*
 * Declares only a private log-tag constant. It has no methods and no supertype other than Object.
 */
package com.selvaro.gaticonsumer.pushNotification;

public class MyFirebaseInstanceIDService  {

    private static final String TAG = "MyFirebaseIIDService";

}
