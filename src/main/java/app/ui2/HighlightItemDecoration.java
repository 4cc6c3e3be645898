/*
 * Item decoration that draws a colored bar over each visible child. The bar's bottom edge sits at
 * the child's top plus its Y translation, so it follows rows that are animating. The bar is
 * selectedHeight tall if the child's adapter position is in highlightedIds, otherwise
 * defaultHeight. For example, a child with top 200, translation 0 and selectedHeight 8 gets a bar
 * from 192 to 200.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public final class HighlightItemDecoration extends RecyclerView.ItemDecoration {
    public int defaultHeight;
    public int selectedHeight;
    public int highlightColor;
    /**
     * Starts empty. It holds adapter positions, checked in onDrawOver.
     */
    public Set<Integer> highlightedIds;
    public Paint paint;

    public HighlightItemDecoration(@ColorInt int color, int selected, int deflt, int gap) {
        highlightColor = color;
        selectedHeight = selected;
        defaultHeight = deflt;
        highlightedIds = new HashSet<>();
        paint = new Paint();
        paint.setColor(highlightColor);
    }

    @Override
    public final void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // onDrawOver runs after the children are drawn, so the bar is painted on top of them.
        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {
            final View view = parent.getChildAt(i);
            int position = parent.getChildViewHolder(view).getAdapterPosition();

            int translation = (int) view.getTranslationY();
            final int bottom = view.getTop() + translation, top = bottom - (highlightedIds.contains(position) ?
                    selectedHeight :
                    defaultHeight);

            // Horizontal bounds come from the child's own padding and width.
            final int left = view.getPaddingLeft(), right = view.getWidth() - view.getPaddingRight();

            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
