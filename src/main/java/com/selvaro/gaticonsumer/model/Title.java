/*
 * An expandable-list group that passes its title text and its Child rows straight to
 * ExpandableGroup.
 */
package com.selvaro.gaticonsumer.model;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class Title extends ExpandableGroup<Child> {


    public Title(String title,List<Child> items) {
        super(title,items);
    }

}
