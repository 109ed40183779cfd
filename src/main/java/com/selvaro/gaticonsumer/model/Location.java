package com.selvaro.gaticonsumer.model;

/**
 * One office found by the locate screens: its address, the service location, e-mail and phone,
 * as LocationDetailFragment reads them from the look-up reply. All are null until set.
 */
public class Location {

    private String address;
    private String location;
    private String email;
    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
