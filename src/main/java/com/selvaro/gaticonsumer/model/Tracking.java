package com.selvaro.gaticonsumer.model;

/**
 * One transit event of a docket (date, time, location and status), in the order the tracking
 * reply lists them. All are null until set.
 */
public class Tracking {

    private String date;
    private String time;
    private String location;
    private String status;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
