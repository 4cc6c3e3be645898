/*
 * Gives SlidingTabLayout a white indicator and a transparent, invisible divider for every tab
 * position, whatever the position.
 */
package fr.m6.m6replay.fragment.home;

import android.graphics.Color;

import fr.m6.m6replay.widget.SlidingTabLayout;

public final class TabColorizer implements SlidingTabLayout.TabColorizer {

    @Override
    public final int getIndicatorColor(int position) {
        return Color.WHITE;
    }

    @Override
    public final int getDividerColor(int position) {
        return Color.TRANSPARENT;
    }
}
