/*
 * Gives each highlight page's KenBurnsController a pixel scroll offset, page width times pager
 * position; pages without a HighlightTag, such as the pairing box, are skipped.
 */
package app.folder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class HighlightPageTransformer implements ViewPager.PageTransformer {
    public final void transformPage(View view, float position) {
        HighlightsAdapter2.HighlightTag highlightTag = (HighlightsAdapter2.HighlightTag) view.getTag();
        if (highlightTag != null) {
            // Example: a 1080px page at position -0.5 gets -540.
            highlightTag.controller.setScrollOffset((int) (((float) view.getWidth()) * position));
        }
    }
}
