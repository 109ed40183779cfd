/*
 * Declares an empty class with no members.
 */
package com.selvaro.gaticonsumer.adapter;

public class SliderAdapter {}
