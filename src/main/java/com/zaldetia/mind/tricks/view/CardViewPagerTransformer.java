/*
 * Clamps the distance from the centre to 1, then scales from 1 down to 0.9 and fades from 1 down
 * to 0.6; at position 0.5 a card has scale 0.95 and alpha 0.8.
 */
package com.zaldetia.mind.tricks.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the cards beside the centred one.
 */
public class CardViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(1f, Math.abs(position));
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
