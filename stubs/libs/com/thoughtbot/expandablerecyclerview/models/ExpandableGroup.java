/*
 * Stand-in for the library com.thoughtbot:expandablerecyclerview (class ExpandableGroup), not the
 * real thing: only what this app's Title group calls, written from it. Parcelable support and the
 * library's adapters are not rebuilt, so the items need not be Parcelable.
 */
package com.thoughtbot.expandablerecyclerview.models;

import java.util.List;

/**
 * A group of an expandable list: its title and its child items, kept as given.
 */
public class ExpandableGroup<T> {

    private String title;
    private List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }
}
