package com.selvaro.gaticonsumer.model;

/**
 * One docket's number, origin, destination, pickup date and status as strings. The fields are
 * public, so code can read or write them directly as well as through the accessors. Both ways
 * touch the same value, and an unset field reads as null.
 */
public class DocketDetail {
    public String docketNo;
    public String Origin;
    public String docketdestination;
    public String PickupDate;
    public String dStatus;

    public String getDocketNo() {
        return docketNo;
    }

    public void setDocketNo(String docketNo) {
        this.docketNo = docketNo;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getDocketdestination() {
        return docketdestination;
    }

    public void setDocketdestination(String docketdestination) {
        this.docketdestination = docketdestination;
    }

    public String getPickupDate() {
        return PickupDate;
    }

    public void setPickupDate(String pickupDate) {
        PickupDate = pickupDate;
    }

    public String getdStatus() {
        return dStatus;
    }

    public void setdStatus(String dStatus) {
        this.dStatus = dStatus;
    }
}
