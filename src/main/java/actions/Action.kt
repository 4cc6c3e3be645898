package actions

import android.graphics.drawable.Drawable
import com.obnomex.tornado.mobile.widget.actionsEditText.ActionsEditText

/**
 * An icon that ActionsEditText draws at its end: shown while visible, run when its icon is
 * touched, told of each focus change. Written from ActionsEditText, its one caller.
 */
interface Action {
    fun isVisible(): Boolean

    fun getDrawable(): Drawable?

    fun onClick()

    fun onFocusChanged()
}

/*
 * The three actions that the "actions" flags of ActionsEditText create (1 reload, 2 navigation,
 * 4 wallet). No layout of the tree sets those flags, and nothing in it tells what they draw or do:
 * each holds its field and stays hidden, with no icon and no click.
 */

class ReloadAction(val editText: ActionsEditText) : Action {
    override fun isVisible(): Boolean = false

    override fun getDrawable(): Drawable? = null

    override fun onClick() = Unit

    override fun onFocusChanged() = Unit
}

class NavigationAction(val editText: ActionsEditText) : Action {
    override fun isVisible(): Boolean = false

    override fun getDrawable(): Drawable? = null

    override fun onClick() = Unit

    override fun onFocusChanged() = Unit
}

class WalletAction(val editText: ActionsEditText) : Action {
    override fun isVisible(): Boolean = false

    override fun getDrawable(): Drawable? = null

    override fun onClick() = Unit

    override fun onFocusChanged() = Unit
}
