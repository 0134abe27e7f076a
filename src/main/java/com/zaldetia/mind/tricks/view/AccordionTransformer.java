/*
 * Pivots each page on the edge away from the centre and scales its width by one minus its
 * distance; for example, position -0.25 pivots at x 0 with scaleX 0.75.
 */
package com.zaldetia.mind.tricks.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Folds the leaving page towards its outer edge and unfolds the coming one from it.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
