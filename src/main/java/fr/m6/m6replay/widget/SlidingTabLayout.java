/*
 * A horizontally scrolling tab bar that holds a SlidingTabStrip and keeps it in step with a
 * ViewPager. Page positions are offset by skippedPages: page p maps to strip child p minus
 * skippedPages, so the first skippedPages pages have no tab. Pager scrolling drives
 * setIndicatorOffset, and page selection drives scrollToTab. Tab clicks either open the matching
 * service through the home listener or fall back to onTabClick. The colour setters write into the
 * strip and invalidate it so that it redraws.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import app.analytics.ListenerBroadcaster;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.fragment.home.BaseHomeFragment.HomeTabListener;

import java.util.Objects;

public class SlidingTabLayout extends HorizontalScrollView {
    public final SlidingTabStrip tabStrip;
    public int skippedPages;
    public int tabPadding;
    /**
     * Last strip index handled by scrollToTab, starting at -1; a repeat of the same index is
     * ignored.
     */
    public int selectedPosition = -1;
    public TabCreator tabCreator;
    public TabListener listener;

    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    public interface TabCreator {
    }

    public interface TabListener {
    }
	
	public final class TabClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
            // Finds the clicked tab by identity among the strip's children; a view outside the
            // strip is ignored.
            for (int i = 0; i < SlidingTabLayout.this.tabStrip.getChildCount(); i++) {
                if (v == SlidingTabLayout.this.tabStrip.getChildAt(i)) {
                    TabListener tabListener = SlidingTabLayout.this.listener;
                    if (tabListener != null) {
                        // Converts back to a page by adding skippedPages, e.g. child 1 with 2
                        // skipped pages is page 3.
                        int page = SlidingTabLayout.this.skippedPages + i;
						// A set listener must be a HomeTabListener. It logs leaving the current
						// service, then opens a deep link built from the clicked page's service
						// and "accueil".
						HomeTabListener homeListener = (HomeTabListener) tabListener;
						Objects.requireNonNull(homeListener);
						ListenerBroadcaster.INSTANCE.trackServiceLeave(homeListener.fragment.getCurrentService());
						DeepLinkHandler.open(homeListener.fragment.getActivity(), homeListener.fragment.mDeepLinkCreator.buildServiceUri(homeListener.fragment.getServiceAt(page), "accueil"));
                    } else {
						SlidingTabLayout.this.onTabClick(SlidingTabLayout.this.skippedPages + i);
                    }
                    return;
                }
            }
        }
    }
	
	public final View getTabView(int position) {
        position -= this.skippedPages;
		int count = this.tabStrip.getChildCount();
        // Returns null for an empty strip or any position outside it, including skipped pages.
        if (count == 0 || position < 0 || position >= count) {
            return null;
        }
        return this.tabStrip.getChildAt(position);
    }

    public int getSkippedPages() {
        return this.skippedPages;
    }

    public int getTabCount() {
        // Includes skipped pages, e.g. 2 skipped pages and 5 strip children give 7.
        return this.skippedPages + this.tabStrip.getChildCount();
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
		SlidingTabStrip slidingTabStrip = this.tabStrip;
        slidingTabStrip.colorizer = tabColorizer;
        slidingTabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
		SlidingTabStrip slidingTabStrip = this.tabStrip;
		
        // Clearing the custom colorizer makes onDraw use the default colorizer, which receives
        // these colours.
        slidingTabStrip.colorizer = null;
		
		SlidingTabStrip.SimpleTabColorizer defaultColorizer = slidingTabStrip.defaultColorizer;
        // colors must not be empty, because the colorizer takes the position modulo its length.
        defaultColorizer.dividerColors = colors;
		
        slidingTabStrip.invalidate();
    }

    public final void setIndicatorOffset(int position, float positionOffset) {
        position -= this.skippedPages;
		
		SlidingTabStrip tabStrip = this.tabStrip;
		int childCount = tabStrip.getChildCount();
        // The lower bound is checked against -skippedPages after the subtraction, so every page
        // from 0 passes. Skipped pages store a negative position, e.g. page 1 with 2 skipped pages
        // stores -1.
        if (childCount != 0 && position >= -this.skippedPages && position < childCount) {
            tabStrip.selectedPosition = position;
            tabStrip.positionOffset = positionOffset;
            tabStrip.invalidate();
        }
    }

    public void setListener(TabListener tabListener) {
        this.listener = tabListener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        SlidingTabStrip slidingTabStrip = this.tabStrip;
		
		slidingTabStrip.colorizer = null;
		
		SlidingTabStrip.SimpleTabColorizer defaultColorizer = slidingTabStrip.defaultColorizer;
        defaultColorizer.selectedIndicatorColors = colors;
		
        slidingTabStrip.invalidate();
    }

    public void setSkippedPageCount(int pageCount) {
        this.skippedPages = pageCount;
    }

    public void setTabCreator(TabCreator tabCreator) {
        this.tabCreator = tabCreator;
    }

    public final void scrollToTab(int tabIndex) {
        tabIndex -= this.skippedPages;
		SlidingTabStrip slidingTabStrip = this.tabStrip;
		int childCount = slidingTabStrip.getChildCount();
        // Negative indices from skipped pages pass and are clamped to the first tab for measuring.
        if (childCount != 0 && tabIndex < childCount) {
            int selectedIndex = Math.max(tabIndex, 0);
            View selectedTitle = slidingTabStrip.getChildAt(selectedIndex);
            if (selectedTitle != null && tabIndex != this.selectedPosition) {
                this.selectedPosition = tabIndex;
				// Both values are scroll targets, e.g. a tab from 300 to 420 with padding 48 and
				// width 360 gives 252 to show its left edge and 108 to show its right edge.
				int paddingLeft = selectedTitle.getLeft() - this.tabPadding;
				int paddingWidth = (selectedTitle.getRight() + this.tabPadding) - getWidth();
				
                // Scrolls left only if the padded left edge is hidden, else right only if the
                // padded right edge is hidden; from scrollX 0 the example above scrolls to 108.
                if (paddingLeft < getScrollX()) {
                    smoothScrollTo(paddingLeft, 0);
                } else if (paddingWidth > getScrollX()) {
                    smoothScrollTo(paddingWidth, 0);
                }
            }
        }
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24dp of space is kept beside a tab when it is scrolled into view.
        this.tabPadding = (int) (24.0f * getResources().getDisplayMetrics().density);
        this.tabStrip = new SlidingTabStrip(context);
        // With fillViewport the strip is at least as wide as this view.
        addView(this.tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Follows the pager: the indicator tracks the scroll and the strip scrolls to the selected page's tab.
     */
    public void setViewPager(ViewPager viewPager) {
        // Earlier listeners are not removed, so calling this twice handles each page event twice.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setIndicatorOffset(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                scrollToTab(position);
            }
        });
    }

    /**
     * Called with a page position, and only when no listener is set.
     */
    public void onTabClick(int position) {
	}
}
