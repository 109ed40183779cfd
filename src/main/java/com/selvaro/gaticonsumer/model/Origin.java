/*
 * Pairs a lable string with an oucode string. Both stay null until set.
 */
package com.selvaro.gaticonsumer.model;

public class Origin {
    String lable;
    String oucode;

    public String getOucode() {
        return oucode;
    }

    public void setOucode(String oucode) {
        this.oucode = oucode;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }


}
