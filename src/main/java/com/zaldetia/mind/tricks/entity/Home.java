/*
 * Immutable collection record set once in the constructor; min and max bound the riddle ids, so
 * min 1 and max 100 would take ids 1, 2 and 100 alike.
 */
package com.zaldetia.mind.tricks.entity;

/**
 * A puzzle collection: the ids from min to max, both included.
 */
public class Home {
    private String title;
    private String contains;
    private int min;
    private int max;

    public Home(String title, String contains, int min, int max) {
        this.title = title;
        this.contains = contains;
        this.min = min;
        this.max = max;
    }

    public String getTitle() {
        return title;
    }

    public String getContains() {
        return contains;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
