package com.selvaro.gaticonsumer.model;

/**
 * One service row of the transit time / rate result: service name, price, transit days (Tdays)
 * and assured date (assDt). TimeFinderAdapter reads assDt as non-null, so it must be set (the
 * fragment sets "" when the reply has none).
 */
public class TimeFinder {

    private String serviceName;
    private String price;
    private String tdays;
    private String assDt;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTdays() {
        return tdays;
    }

    public void setTdays(String tdays) {
        this.tdays = tdays;
    }

    public String getAssDt() {
        return assDt;
    }

    public void setAssDt(String assDt) {
        this.assDt = assDt;
    }
}
