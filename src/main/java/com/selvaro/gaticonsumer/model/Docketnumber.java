package com.selvaro.gaticonsumer.model;

/**
 * One saved docket, complaint or claim number of the history lists. The field is public, so the
 * stored history can be read and written without going through the accessors.
 */
public class Docketnumber {

    public String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
