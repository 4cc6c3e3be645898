/*
 * On each scroll-state change, applies the layer type the selector maps that state to on all
 * currently attached pages.
 */
package app.widget

import androidx.viewpager2.widget.ViewPager2

internal class PageLayerTypeCallback(
    private val pager: ViewPager2,
    private val layerTypeSelector: (Int) -> Int
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        setChildrenLayerType(this.pager, this.layerTypeSelector(state))
    }

}
