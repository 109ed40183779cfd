package com.selvaro.gaticonsumer.interfaces;

/**
 * Hands back a selected value together with its position in the offered list.
 */
public interface ReturnValue {
    void returnValues(String selectedValue, int position);
}
