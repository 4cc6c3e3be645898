/*
 * Draws decoration around the tab views it holds: a bottom border across the full width, an
 * indicator bar under the selected tab, and vertical dividers between neighbouring tabs. The
 * indicator's place and colour come from selectedPosition and positionOffset, which
 * SlidingTabLayout sets. As the offset grows from 0 to 1, both blend toward the next tab. Colours
 * come from the custom TabColorizer when one is set, and otherwise from the built-in
 * SimpleTabColorizer.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public final class SlidingTabStrip extends LinearLayout {
    public final int bottomBorderThickness;
    public final Paint bottomBorderPaint;
    public final int selectedIndicatorThickness;
    public final float dividerHeightRatio;
    public final Paint dividerPaint;
    public final SlidingTabStrip.SimpleTabColorizer defaultColorizer;
    public final Paint selectedIndicatorPaint;
    public SlidingTabLayout.TabColorizer colorizer;
    public int selectedPosition;
    public float positionOffset;

    public SlidingTabStrip(Context context) {
        super(context, null);
        // LinearLayout skips onDraw by default; clearing willNotDraw is what lets the indicator
        // and dividers appear.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;
        // The border and the dividers take the theme foreground colour's RGB with low alpha, 38
        // and 32 out of 255.
        int defaultBottomBorderColor = Color.argb(38, Color.red(themeForegroundColor), Color.green(themeForegroundColor), Color.blue(themeForegroundColor));
        this.defaultColorizer = new SimpleTabColorizer();
        this.defaultColorizer.selectedIndicatorColors = new int[]{-1};
        this.defaultColorizer.dividerColors = new int[]{Color.argb(32, Color.red(themeForegroundColor), Color.green(themeForegroundColor), Color.blue(themeForegroundColor))};
        this.bottomBorderThickness = (int) (0.0f * density);
        this.bottomBorderPaint = new Paint();
        this.bottomBorderPaint.setColor(defaultBottomBorderColor);
        this.selectedIndicatorThickness = (int) (2.0f * density);
        this.selectedIndicatorPaint = new Paint();
        // Dividers span half the strip height, centred vertically.
        this.dividerHeightRatio = 0.5f;
        this.dividerPaint = new Paint();
        this.dividerPaint.setStrokeWidth((int) (1.0f * density));
    }
	
	public static final class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
		public int[] selectedIndicatorColors;
		public int[] dividerColors;

		@Override
		public final int getIndicatorColor(int position) {
			int[] colors = this.selectedIndicatorColors;
			// Colours repeat by position modulo the array length, e.g. 2 colours give tab 3 colour
			// index 1; an empty array throws ArithmeticException.
			return colors[position % colors.length];
		}

		@Override
		public final int getDividerColor(int position) {
			int[] colors = this.dividerColors;
			return colors[position % colors.length];
		}
	}

    @Override
    public final void onDraw(Canvas canvas) {
		int height = getHeight();
		int childCount = getChildCount();
		// The ratio is clamped to between 0 and 1 before it scales the height.
		float dividerHeightRatio = Math.min(Math.max(0.0f, SlidingTabStrip.this.dividerHeightRatio), 1.0f);
		int dividerHeightPx = (int) (((float) height) * dividerHeightRatio);
        SlidingTabLayout.TabColorizer tabColorizer = SlidingTabStrip.this.colorizer != null ? SlidingTabStrip.this.colorizer : defaultColorizer;
        if (childCount > 0) {
            int selectedIndicatorLeft;
			int selectedIndicatorRight;
			int color;
			
			// A negative position, from a skipped page, places the indicator one tab width left of
			// the first tab, outside the strip.
			if (SlidingTabStrip.this.selectedPosition < 0) {
                // Any negative value becomes -1, so the blend below treats child 0 as the next tab
                // and slides the bar in.
                selectedPosition = -1;
				
				View tabView = getChildAt(0);
				selectedIndicatorLeft = tabView.getLeft() - tabView.getWidth();
				selectedIndicatorRight = tabView.getLeft();
				color = tabColorizer.getIndicatorColor(0);
            } else  {
                View selectedTitle = getChildAt(SlidingTabStrip.this.selectedPosition);
                selectedIndicatorLeft = selectedTitle.getLeft();
                selectedIndicatorRight = selectedTitle.getRight();
                color = tabColorizer.getIndicatorColor(SlidingTabStrip.this.selectedPosition);
            }

            // Between pages, left, right and colour move linearly toward the next tab, e.g. offset
            // 0.25 from a tab at 0..100 toward one at 100..220 gives 25..130.
            if ((SlidingTabStrip.this.positionOffset > 0.0f) && (SlidingTabStrip.this.selectedPosition < (getChildCount() - 1))) {
                int nextColor = tabColorizer.getIndicatorColor(SlidingTabStrip.this.selectedPosition + 1);
                if (color != nextColor) {
                    float keepRatio = 1.0f - SlidingTabStrip.this.positionOffset;
                    // Each RGB channel is blended and alpha is dropped, so the blended colour is
                    // opaque.
                    color = Color.rgb((int) ((((float) Color.red(nextColor)) * SlidingTabStrip.this.positionOffset) + (((float) Color.red(color)) * keepRatio)),
									  (int) ((((float) Color.green(nextColor)) * SlidingTabStrip.this.positionOffset) + (((float) Color.green(color)) * keepRatio)),
									  (int) ((((float) Color.blue(nextColor)) * SlidingTabStrip.this.positionOffset) + (((float) Color.blue(color)) * keepRatio)));
                }

                View nextTitle = getChildAt(SlidingTabStrip.this.selectedPosition + 1);
                selectedIndicatorLeft = (int) ((SlidingTabStrip.this.positionOffset * ((float) nextTitle.getLeft())) + (((float) selectedIndicatorLeft) * (1.0f - SlidingTabStrip.this.positionOffset)));
				selectedIndicatorRight = (int) ((SlidingTabStrip.this.positionOffset * ((float) nextTitle.getRight())) + (((float) selectedIndicatorRight) * (1.0f - SlidingTabStrip.this.positionOffset)));
            }

            SlidingTabStrip.this.selectedIndicatorPaint.setColor(color);
            canvas.drawRect((float) selectedIndicatorLeft, (float) (height - SlidingTabStrip.this.selectedIndicatorThickness), (float) selectedIndicatorRight, (float) height, SlidingTabStrip.this.selectedIndicatorPaint);
        }
        // The border is drawn after the indicator, so it covers the indicator where the two
        // overlap.
        canvas.drawRect(0.0f, (float) (height - SlidingTabStrip.this.bottomBorderThickness), (float) getWidth(), (float) height, SlidingTabStrip.this.bottomBorderPaint);
        int separatorTop = (height - dividerHeightPx) / 2;
        // Divider i sits on the right edge of child i, so n tabs get n-1 dividers.
        for (int i = 0; i < childCount - 1; i++) {
            View child = getChildAt(i);
            SlidingTabStrip.this.dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine((float) child.getRight(), (float) separatorTop, (float) child.getRight(), (float) (separatorTop + dividerHeightPx), SlidingTabStrip.this.dividerPaint);
        }
    }
}
