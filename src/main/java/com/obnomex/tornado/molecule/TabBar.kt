/*
 * Tab bar whose tabs are rebuilt from a string list and whose user selections can be refused. When
 * the user picks a tab, onTabUnselected first records the tab being left, then onTabSelected asks
 * the click listener. A false answer selects the recorded tab again. Programmatic selection
 * through setSelectedIndex clears notifyEnabled around the select call, so none of the three
 * listener methods react. This also stops a revert from asking the listener again or overwriting
 * the recorded tab.
 */
package com.obnomex.tornado.molecule

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.blocks.BlockItem
import hu.welnovik.android.rtlmost.R
import fr.m6.tornado.drawable.getColorStateListCompat
import fr.m6.tornado.drawable.parseTintMode

/**
 * Tab bar driven through BlockItem (the selector interface): tabs come from plain strings, and
 * the click listener can refuse a selection.
 */
class TabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tabBarStyle
) : TabLayout(context, attrs, defStyleAttr), BlockItem {

    private var selectorClickListener: ((Int) -> Boolean)? = null
    private var selectorReselectedListener: ((Int) -> Unit)? = null
    /**
     * Tab left by the latest user-driven change. TabLayout dispatches unselect before select, so
     * this holds the previous tab when onTabSelected runs. It is null until the first such change,
     * and a refusal before then is not reverted.
     */
    private var lastSelectedTab: TabLayout.Tab? = null
    private var notifyEnabled = true

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TabBar, defStyleAttr, 0).apply {

            val drawable = background

            drawable?.let { background ->
                // Get background tint properties
                val backgroundTintList =
                    this.getColorStateListCompat(context, R.styleable.TabBar_backgroundTint)
                val backgroundTintMode =
                    parseTintMode(getInt(R.styleable.TabBar_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN)

                // Set tint
                this@TabBar.background = null
                // Tint values are read first, then applied to a mutated wrapper so the original
                // drawable is left untouched.
                val wrappedDrawable = DrawableCompat.wrap(background).mutate()
                DrawableCompat.setTintList(wrappedDrawable, backgroundTintList)
                DrawableCompat.setTintMode(wrappedDrawable, backgroundTintMode)
                this@TabBar.background = wrappedDrawable
            }
            recycle()
        }
        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (notifyEnabled) {
                    // Example: tab 0 is current and the user taps tab 2. If listener(2) returns
                    // false, tab 0 is selected again with notifications off.
                    selectorClickListener?.let { listener ->
                        if (listener(tab.position).not()) {
                            // Revert tab selection
                            lastSelectedTab?.apply { setSelectedIndex(position) }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (notifyEnabled) {
                    lastSelectedTab = tab
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (notifyEnabled) {
                    selectorReselectedListener?.invoke(tab.position)
                }
            }
        })
    }

    override fun setSelectedIndex(value: Int) {
        notifyEnabled = false
        // An out-of-range index gives a null tab and nothing changes; notifyEnabled is restored in
        // either case.
        getTabAt(value)?.apply {
            this.select()
        }
        notifyEnabled = true
    }

    override fun setSelectors(values: List<String>?) {
        removeAllTabs()
        values?.forEach { selector ->
            newTab().apply {
                setText(selector)
                // Passing false leaves the new tab unselected, so building the list fires no
                // selection callback.
                addTab(this, false)
            }
        }
    }

    override val count: Int
        get() = tabCount

    override val view: View
        get() = this

    override fun setOnSelectorClickListener(listener: ((Int) -> Boolean)?) {
        selectorClickListener = listener
    }

    fun setOnSelectorReselectedListener(listener: ((Int) -> Unit)?) {
        selectorReselectedListener = listener
    }
}
