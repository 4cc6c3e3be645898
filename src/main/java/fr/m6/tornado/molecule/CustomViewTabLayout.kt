package fr.m6.tornado.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import hu.welnovik.android.rtlmost.R.styleable
import hu.welnovik.android.rtlmost.R

/**
 *  This custom component extends the functionality of [TabLayout] to support the use of custom layouts for tabs.
 *
 *  It enables the ability to define a custom layout for each tab. This is achieved by overriding the createTabFromPool method to inflate and set a custom view for each [TabLayout.Tab].
 */
class CustomViewTabLayout(context: Context, attributeSet: AttributeSet?) :
    TabLayout(context, attributeSet, R.attr.tabStyle) {

    var tabCustomView: Int = 0 // Custom layout for each tab

    init {
        // Retrieve custom XML attributes from AttributeSet to customize the tab layout
        val attributes = context.obtainStyledAttributes(
            attributeSet,
            styleable.CustomViewTabLayout,
            R.attr.tabStyle,
            0
        )
        // Index 0 is the first attribute of the CustomViewTabLayout styleable. 0 means no layout
        // was given, so createTabFromPool keeps the default tab view.
        tabCustomView =
            attributes.getResourceId(0, 0)
        attributes.recycle() // Always recycle the TypedArray object after use
    }

    /**
     * Override createTabFromPool method to customize the tab creation process.
     * This method is called when a tab needs to be created.
     */
    override fun createTabFromPool(): Tab {
        // Acquire a tab from the pool, or create a new one if the pool is empty
        val tab = super.createTabFromPool()

        // If no custom view was associated with this tab and a custom view is defined, inflate and set it
        if (tab.customView == null && tabCustomView != 0) {
            // attachToRoot is false, so the view is only created, with this layout supplying its
            // params, and the tab hosts it. Pooled tabs that already carry a view keep it, so each
            // tab object inflates only once.
            tab.customView = LayoutInflater.from(context).inflate(tabCustomView, this, false)
        }

        return tab
    }

}
