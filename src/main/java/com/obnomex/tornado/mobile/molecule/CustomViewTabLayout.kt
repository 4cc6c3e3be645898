/*
 * A TabLayout that gives each new tab a custom view inflated from a layout resource named in its
 * styled attributes. The layout only applies to tabs created after it is set.
 */
package com.obnomex.tornado.mobile.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import hu.welnovik.android.rtlmost.R

public class CustomViewTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    var tabCustomView = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CustomViewTabLayout, defStyleAttr, 0).run {
            tabCustomView = getResourceId(R.styleable.CustomViewTabLayout_tabCustomView, 0)
            recycle()
        }
    }

    override fun newTab(): Tab {
        val tab = super.newTab()
        // Tabs that already have a custom view are left alone, and 0 turns the feature off.
        // Inflating with attachToRoot false returns the new view for the tab instead of adding it
        // to the layout.
        if (tab.customView == null && tabCustomView != 0) {
            tab.setCustomView(LayoutInflater.from(context).inflate(tabCustomView, this, false))
        }
        return tab
    }
}
