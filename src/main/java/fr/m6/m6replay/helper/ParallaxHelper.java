/*
 * Moves an image or ad view against the scroll of its container to give a parallax effect, and
 * slides an optional caption inside it. The constructor picks an OrientationHelper so the same
 * onScroll arithmetic works on width and X for horizontal lists and on height and Y for vertical
 * ones. onScroll works out the content size, a parallax factor and an offset, then applies the
 * offset either as an image matrix translation or as a view position. ParallaxOnScrollListener
 * calls dispatchScroll on every visible holder implementing ParallaxViewHolder on each
 * RecyclerView scroll event.
 */
package fr.m6.m6replay.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ParallaxHelper {

    public OrientationHelper mOrientationHelper;

    public View mParentScrollableView;
    public View mAdView;
    public View mCaptionTextView;

    /**
     * When true and the ad view is an ImageView, the offset moves the image inside the view
     * through its matrix instead of moving the view.
     */
    public boolean mPreferMatrixTranslate = false;

    /**
     * Null means the factor is computed from the view and bitmap sizes; a value replaces it and
     * also caps how far the content moves.
     */
    public Float mCustomParallaxFactor;

    public ParallaxHelper(@RecyclerView.Orientation int orientation, ViewGroup parentScrollableView,
                          View adView, View captionTextView, boolean preferMatrixTranslate) {
        // Horizontal lists get the width/X axis; any other orientation value gets the height/Y
        // axis.
        mOrientationHelper = orientation == RecyclerView.HORIZONTAL ? new OrientationHelper() {
            @Override public int getBitmapSize(Bitmap bitmap) {
                return bitmap != null ? bitmap.getWidth() : 0;
            }

            @Override public void setPosition(View view, int position) {
                view.setX(position);
            }

            @Override public void setTranslation(View view, int translation) {
                view.setTranslationX(translation);
            }

            @Override public int getViewSize(View view) {
                return view.getWidth();
            }

            // Sums only the margins lying along the scroll axis; this cast needs the view's layout
            // params to be MarginLayoutParams.
            @Override public int getViewMargins(View view) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                return marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            }

            @Override public void setMatrixTranslate(Matrix matrix, float translate) {
                matrix.setTranslate(translate, 0);
            }
        } : new OrientationHelper() {
            @Override public int getBitmapSize(Bitmap bitmap) {
                return bitmap != null ? bitmap.getHeight() : 0;
            }

            @Override public void setPosition(View view, int position) {
                view.setY(position);
            }

            @Override public void setTranslation(View view, int translation) {
                view.setTranslationY(translation);
            }

            @Override public int getViewSize(View view) {
                return view.getHeight();
            }

            @Override public int getViewMargins(View view) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                return marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }

            @Override public void setMatrixTranslate(Matrix matrix, float translate) {
                matrix.setTranslate(0, translate);
            }
        };
        mParentScrollableView = parentScrollableView;
        mAdView = adView;
        mCaptionTextView = captionTextView;
        mPreferMatrixTranslate = preferMatrixTranslate;
    }

    /** The parallax of a highlight's image inside its row, with no caption. */
    public static ParallaxHelper createForHighlight(@RecyclerView.Orientation int orientation, ViewGroup parentScrollableView, ImageView imageView) {
        // The image itself is the moved view, with no caption and position-based movement instead
        // of matrix translation.
        return new ParallaxHelper(orientation, parentScrollableView, imageView, null, false);
    }

    public void onScroll(int scrollOffset) {
        int bitmapSize;
        // For an ImageView the size is that of its bitmap along the axis, and 0 when the drawable
        // is not a BitmapDrawable; any other view uses its own size.
        if (mAdView instanceof ImageView) {
            ImageView imageView = (ImageView) mAdView;
            bitmapSize = mOrientationHelper.getBitmapSize(
                    imageView.getDrawable()instanceof BitmapDrawable?((BitmapDrawable) imageView.getDrawable()).getBitmap():null
            );
        } else {
            bitmapSize = mOrientationHelper.getViewSize(mAdView);
        }

        // A size of 0, e.g. no bitmap loaded yet, leaves everything untouched and keeps the
        // division below from dividing by zero.
        if(bitmapSize <= 0) {
            return;
        }

        final float parallaxFactor;
        // Negated so the content moves opposite to the scroll.
        int newScrollOffset = -scrollOffset;
        if (mCustomParallaxFactor != null) {
            parallaxFactor = mCustomParallaxFactor;

            // Make sure we cancel the scrolling when the bitmap won't scroll anymore
            int maxTranslation = mOrientationHelper.getViewSize(mParentScrollableView)
                    - Math.max(mOrientationHelper.getViewSize(mAdView), bitmapSize);
            // Example: parent 500, ad 200, bitmap 300 gives maxTranslation 200; scrollOffset 150
            // yields 0, scrollOffset 250 yields −250 + 200 = −50. Zero or negative offsets keep
            // −scrollOffset.
            if (maxTranslation > 0 && scrollOffset > 0) {
                newScrollOffset = scrollOffset <= maxTranslation ? 0 : -scrollOffset + maxTranslation;
            }
        } else {
            // Calculate the parallax factor to be sure we center the ad correctly
            parallaxFactor = (1 - ((float) mOrientationHelper.getViewSize(mAdView) / bitmapSize)) / 2;
        }

        float newOffset = newScrollOffset * parallaxFactor;

        if (mPreferMatrixTranslate && mAdView instanceof ImageView) {
            ImageView imageView = (ImageView) mAdView;
            // setTranslate replaces the whole matrix with a pure translation, so any scale held in
            // it is lost; invalidate then triggers a redraw with the new matrix.
            mOrientationHelper.setMatrixTranslate(imageView.getImageMatrix(), newOffset);
            mAdView.invalidate();
        } else {
            // Sets the absolute X or Y, rounded to whole pixels, rather than a translation.
            mOrientationHelper.setPosition(mAdView, Math.round(newOffset));
        }

        // The caption moves by −scrollOffset clamped between 0 and the ad size minus the caption
        // size and margins, e.g. ad 200, caption 50, margins 10 gives a cap of 140: scrollOffset
        // −30 → 30, 20 → 0, −300 → 140.
        if (mCaptionTextView != null) {
            // Make sure we don't translate the text outside the ad
            mOrientationHelper.setTranslation(
                    mCaptionTextView,
                    Math.max(
                            0,
                            Math.min(-scrollOffset,
                                    mOrientationHelper.getViewSize(mAdView) - (mOrientationHelper.getViewSize(mCaptionTextView) + mOrientationHelper.getViewMargins(mCaptionTextView))
                            )
                    )
            );
        }
    }

    /**
     * Gives onScroll one set of axis operations so its arithmetic never checks the orientation
     * itself.
     */
    public abstract static class OrientationHelper {
        public abstract int getBitmapSize(Bitmap bitmap);

        public abstract int getViewSize(View view);

        public abstract int getViewMargins(View view);

        public abstract void setPosition(View view, int position);

        public abstract void setTranslation(View view, int translation);

        public abstract void setMatrixTranslate(Matrix matrix, float translate);
    }

    public static class ParallaxOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // Loop over the visible views
            if (layoutManager.getChildCount() > 0) {
                View firstVisibleChild = layoutManager.getChildAt(0);
                View lastVisibleChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                if (firstVisibleChild != null && lastVisibleChild != null) {
                    int firstPosition = layoutManager.getPosition(firstVisibleChild);
                    int lastPosition = layoutManager.getPosition(lastVisibleChild);
                    // Walks every adapter position from the first child to the last child
                    // inclusive; positions with no view are skipped.
                    for (int i = firstPosition; i <= lastPosition; ++i) {
                        View child = layoutManager.findViewByPosition(i);
                        if (child != null) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                            if (viewHolder instanceof ParallaxViewHolder) {
                                ((ParallaxViewHolder) viewHolder).dispatchScroll();
                            }
                        }
                    }
                }
            }
        }
    }

    public interface ParallaxViewHolder {
        void dispatchScroll();
    }
}
