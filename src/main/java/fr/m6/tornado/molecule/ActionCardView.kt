/*
 * A card that switches between four view states: loading, content, error, and content with an
 * action error. showViewState records the state in currentState. It then toggles the loading
 * panel, the content panel, the error text and the action's error decoration. The text setters act
 * only on their own views. Clicks on the action button go to callbacks, if any are set. errorIcon
 * is kept and applied whenever ERROR_AND_CONTENT is shown.
 */
package fr.m6.tornado.molecule

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

import fr.m6.tornado.atoms.tornadoColorSecondary
import fr.m6.tornado.view.setTextAndGoneIfNullOrEmpty
import fr.m6.tornado.molecule.ActionCardView.ViewState.CONTENT
import fr.m6.tornado.molecule.ActionCardView.ViewState.ERROR
import fr.m6.tornado.molecule.ActionCardView.ViewState.ERROR_AND_CONTENT
import fr.m6.tornado.molecule.ActionCardView.ViewState.LOADING

import hu.welnovik.android.rtlmost.R

class ActionCardView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs, R.attr.actionCardViewStyle) {

    private val layoutContent: LinearLayout
    private val layoutLoading: LinearLayout
    private val title: TextView
    private val subtitle: TextView
    private val action: MaterialButton
    private val error: TextView
    private val actionError: TextView
    private val loading: TextView

    var callbacks: Callbacks? = null
    /**
     * Stays null until showViewState is first called.
     */
    var currentState: ViewState? = null
        private set
    var errorIcon: Drawable? = null
        set(value) {
            field = value
            // When set during ERROR_AND_CONTENT, the icon shows at once. In any other state it is
            // only stored until that state is next shown.
            if (currentState == ERROR_AND_CONTENT) {
                action.icon = value
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.molecule_action_card, this, true)

        layoutContent = findViewById(R.id.layout_content)
        layoutLoading = findViewById(R.id.layout_loading)
        title = findViewById(R.id.textView_actionCard_title)
        subtitle = findViewById(R.id.textView_actionCard_subtitle)
        action = findViewById(R.id.button_actionCard_action)
        // callbacks is read at click time, so it can be set or replaced after construction. A null
        // value makes the click do nothing.
        action.setOnClickListener { callbacks?.onActionClick() }
        error = findViewById(R.id.textView_actionCard_error)
        actionError = findViewById(R.id.textView_actionCard_actionError)
        loading = findViewById(R.id.textView_actionCard_loading)

        // Progress bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val progressBar: ProgressBar = findViewById(R.id.progressBar_actionCard_loading)
            // mutate keeps this tint from reaching other progress bars that share the same
            // drawable state. The tint is applied only below Lollipop.
            progressBar.indeterminateDrawable.mutate().setColorFilter(
                context.theme.tornadoColorSecondary(TypedValue()),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    fun setActionErrorText(text: CharSequence?) = actionError.setTextAndGoneIfNullOrEmpty(text)

    fun setActionText(text: CharSequence?) {
        action.apply {
            // Only null hides the button. An empty string leaves it visible with no text.
            visibility = if (text == null) GONE else VISIBLE
            this.text = text
        }
    }

    fun setErrorText(text: CharSequence?) = error.setTextAndGoneIfNullOrEmpty(text)

    fun setLoadingText(text: CharSequence?) = loading.setTextAndGoneIfNullOrEmpty(text)

    fun setSubtitleText(text: CharSequence?) = subtitle.setTextAndGoneIfNullOrEmpty(text)

    fun setTitleText(text: CharSequence?) = title.setTextAndGoneIfNullOrEmpty(text)

    private fun showActionError(show: Boolean) {
        if (show) {
            action.icon = errorIcon
            // Visibility follows the action-error text present when this runs. Text set afterwards
            // does not change it through this method.
            actionError.visibility = if (actionError.text.isNullOrEmpty()) GONE else VISIBLE
        } else {
            action.icon = null
            actionError.visibility = GONE
        }
    }

    fun showViewState(viewState: ViewState) {
        currentState = viewState

        when (viewState) {
            LOADING -> {
                layoutLoading.visibility = VISIBLE
                // Using INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
                layoutContent.visibility = INVISIBLE
                error.visibility = GONE
                showActionError(false)
            }
            CONTENT -> {
                layoutLoading.visibility = INVISIBLE
                layoutContent.visibility = VISIBLE
                error.visibility = GONE
                showActionError(false)
            }
            ERROR -> {
                layoutLoading.visibility = INVISIBLE
                layoutContent.visibility = INVISIBLE
                // In ERROR both panels are hidden and only the error text shows. The action's
                // error decoration is cleared.
                error.visibility = VISIBLE
                showActionError(false)
            }
            ERROR_AND_CONTENT -> {
                layoutLoading.visibility = INVISIBLE
                layoutContent.visibility = VISIBLE
                error.visibility = GONE
                showActionError(true)
            }
        }
    }

    enum class ViewState {
        LOADING, CONTENT, ERROR, ERROR_AND_CONTENT
    }

    interface Callbacks {
        fun onActionClick()
    }

}
