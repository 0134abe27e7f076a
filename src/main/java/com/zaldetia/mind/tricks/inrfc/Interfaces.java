/*
 * Callback interfaces for item clicks, long clicks at a list position, and for handing back a list
 * of strings.
 */
package com.zaldetia.mind.tricks.inrfc;

import android.view.View;

import java.util.ArrayList;

public class Interfaces {


    public interface onRecyclerViewItemClick {
        void onRecyclerItemClick(View view, int position);
    }

    public interface onViewLongClick {
        void onLongClick(View view, int position);
    }

    public interface  OnResult {
        void onList(ArrayList<String> results);
    }
}
