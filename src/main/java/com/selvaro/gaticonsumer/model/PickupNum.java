/*
 * Wraps one pickup number string, reachable through the public field or its accessors.
 */
package com.selvaro.gaticonsumer.model;

public class PickupNum {

    public String pickupnumber;

    public String getPickupNumber() {
        return pickupnumber;
    }

    public void setPickupNumber(String pickupNum) {
        pickupnumber = pickupNum;
    }
}
