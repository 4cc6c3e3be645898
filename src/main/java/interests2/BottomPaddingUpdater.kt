/*
 * Measures the space the next button takes and hands it to the section adapter as the bottom
 * padding of the interest lists. The space is the button height plus its top and bottom margins,
 * each 0 when its layout params carry no margins. It returns true in every case, including when
 * the fragment's views are null.
 */
package interests2

import android.view.View
import android.view.ViewGroup
import fr.m6.m6replay.feature.interests.presentation.InterestsFragment

// Keeps the bottom padding of the interest lists clear of the next button and its vertical margins.
internal class BottomPaddingUpdater(private val fragment: InterestsFragment) : (View) -> Boolean {

    override fun invoke(contentView: View): Boolean {
        val views = fragment.views ?: return true

        val nextButton = views.nextButton
        val nextLayoutParams = nextButton.layoutParams
        val topMargin = (nextLayoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val nextVerticalMargin = nextButton.height + topMargin
        val nextLayoutParams1 = nextButton.layoutParams
        val bottomMargin = (nextLayoutParams1 as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

        val nextVerticalMargin1 = nextVerticalMargin + bottomMargin

        val sectionAdapter = views.adapter
        // Only a changed value triggers a refresh, sent as a PaddingPayload so bound sections only
        // update their padding. For example, height 120 with margins 8 and 16 gives 144.
        if (sectionAdapter.bottomPadding != nextVerticalMargin1) {
            sectionAdapter.bottomPadding = nextVerticalMargin1
            sectionAdapter.notifyItemRangeChanged(0, sectionAdapter.itemCount, InterestSectionAdapter.PaddingPayload(nextVerticalMargin1))
        }

        return true
    }

}
