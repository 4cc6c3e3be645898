/*
 * Extends the Material tab layout so that tabs it creates from its pool get a custom view inflated
 * from a layout resource. The resource is read once from the styled attributes at construction. A
 * value of 0 turns inflation off.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.core.content.res.use
import app.resources4.StyleableIds as Styleable
import com.google.android.material.tabs.TabLayout
import app.resources4.AttrIds as MaterialAttrIds

class CustomViewTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = MaterialAttrIds.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {
    @LayoutRes
    var tabCustomView: Int = 0

    init {
        // A missing attribute yields 0, so no custom view is inflated. Setting tabCustomView later
        // affects only tabs created after the change.
        tabCustomView = context.obtainStyledAttributes(attrs, Styleable.CustomViewTabLayout, defStyleAttr, 0)
            .use { it.getResourceId(Styleable.CustomViewTabLayout_tabCustomView, 0) }
    }

    override fun createTabFromPool(): TabLayout.Tab {
        val tab = super.createTabFromPool()
        // A tab that already has a custom view keeps it. Inflation happens only when a layout id was
        // configured.
        if (tab.customView == null && tabCustomView != 0) {
            // Inflated with this layout as the parent so layout params resolve, but not attached,
            // because setCustomView places the view inside the tab.
            tab.setCustomView(LayoutInflater.from(context).inflate(tabCustomView, this, false))

        }
        return tab
    }
}
