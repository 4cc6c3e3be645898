/*
 * Keeps a list clear of its footer: each invocation reads the footer height from the fragment's
 * current views and, only when it differs from the last height applied, sets the recycler view's
 * bottom padding to that height.
 */
package fr.m6.m6replay.fragment.account;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class QualificationPaddingListener implements Function1<View, Boolean> {
    public final QualificationFragment qualificationFragment;
    /**
     * Last footer height applied; it starts at 0, so a footer measured at 0 on the first call
     * changes no padding.
     */
    public int lastHeight;

    public QualificationPaddingListener(final QualificationFragment qualificationFragment) {
        this.qualificationFragment = qualificationFragment;
    }

    @Override
    public final Boolean invoke(final View observedView) {
        final QualificationFragment.QualificationViews views = qualificationFragment.views;
        // With no views bound, nothing is measured, but the listener still returns true.
        if (views == null) {
            return Boolean.TRUE;
        }

        final int height = views.footer.getHeight();
        // Example: heights 120 then 120: the first call sets bottom padding to 120 and the second
        // skips setPadding.
        if (lastHeight != height) {
            lastHeight = height;

            // Keep the content clear of the footer
            final View recyclerView = qualificationFragment.views.recyclerView;
            recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                height
            );
        }

        return Boolean.TRUE;
    }
}
