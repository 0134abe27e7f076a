/*
 * Adds nothing to its parent, so code here can use the support divider under this package's name.
 */
package com.zaldetia.mind.tricks.view;

import android.content.Context;

/**
 * The support library's divider.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
