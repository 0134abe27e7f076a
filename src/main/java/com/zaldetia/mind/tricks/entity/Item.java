/*
 * Immutable icon-and-label pair for picker rows; Serializable so a list of them can be stored in a
 * Bundle.
 */
package com.zaldetia.mind.tricks.entity;

import java.io.Serializable;

public class Item implements Serializable {
    public final String text;
    public final int icon;
    public Item(String text, Integer icon) {
        this.text = text;
        // Unboxes the Integer, so a null icon throws NullPointerException.
        this.icon = icon;
    }
    @Override
    public String toString() {
        return text;
    }
}
