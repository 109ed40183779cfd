package com.selvaro.gaticonsumer.interfaces;

/**
 * Hands back a selected value together with a flag chosen by the caller.
 */
public interface ReturnValue {
    void returnValues(String selectedValues, int flag);
}
