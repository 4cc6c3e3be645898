/*
 * Builds one inflated page per form step inside a ViewAnimator and shows one page at a time. The
 * constructor inflates and binds a page for each step in order, then shows the first; updateSteps
 * later replaces the steps, field errors and flags and rebinds every existing page without
 * inflating new ones. Binding fills the title, a description whose [label](url) parts can become
 * clickable links that start an ACTION_VIEW activity, and the step's form items with their error
 * texts. The step list, error map and flags are state read by every bind, so they are stored
 * before rebinding.
 */
package app.bindings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.annotation.LayoutRes
import app.form.switchgroup.FormItemFactoryRegistry
import app.ui.ActionClickableSpan
import com.obnomex.feature.form.presentation.FormContainerView
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import form.FormStep
import app.ui2.setTextOrHide

class FormStepper(
    internal val context: Context,
    internal val animator: ViewAnimator,
    @LayoutRes private val itemLayoutRes: Int,
    private val viewHolderFactory: (View) -> StepViewHolder,
    private val alignment: FormFragmentDelegate.StepAlignment,
    private val linksEnabled: Boolean,
    var steps: List<FormStep>,
    private val itemsViewsFactory: FormItemFactoryRegistry,
    private val itemStateChangeListener: FormContainerView.OnFormItemStateChangeListener,
    private val onStepChanged: (StepViewHolder) -> Unit = {},
    var fieldsErrors: Map<FormItemPosition, String>,
    var actionsVisible: Boolean,
    var readOnly: Boolean,
    var compact: Boolean
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    // Index of the page shown; it also indexes steps and viewHolders, since pages are added in
    // step order.
    internal var currentIndex: Int = 0
    // One holder per step, at the same index as its step and its animator child; filled in init.
    internal var viewHolders: ArrayList<StepViewHolder>

    init {
        // Inflates and binds each step in list order, so holder i, animator child i and steps[i]
        // stay aligned.
        this.viewHolders = steps.mapIndexed { index, _ ->
            inflateStep(animator).also { viewHolder ->
                bindStep(viewHolder, index)
            }
        }.toCollection(ArrayList(steps.size))

        // Shows the first page and notifies onStepChanged for it.
        showStep(currentIndex)
    }

    // Inflates with attachToRoot false so the holder can be built and aligned first, then adds the
    // view itself, appending it as the group's last child.
    private fun inflateStep(viewGroup: ViewGroup): StepViewHolder =
        inflater.inflate(itemLayoutRes, viewGroup, false).let { view ->
            val viewHolder = viewHolderFactory(view)
            // The configured alignment becomes one Gravity applied alike to the form items, the
            // title and the description.
            val alignmentGravity = when (alignment) {
                FormFragmentDelegate.StepAlignment.START -> Gravity.START
                FormFragmentDelegate.StepAlignment.CENTER_HORIZONTAL -> Gravity.CENTER_HORIZONTAL
            }
            with(viewHolder) {
                formView.formItemViewGravity = alignmentGravity
                titleView.gravity = alignmentGravity
                descriptionView.gravity = alignmentGravity
            }

            viewGroup.addView(view)

            viewHolder
        }

    // The index is stored before the callback so onStepChanged receives the holder of the page now
    // displayed; index must be a valid page position.
    internal fun showStep(index: Int) {
        currentIndex = index
        animator.displayedChild = index
        onStepChanged(viewHolders[currentIndex])
    }

    /** Takes a new state of the same steps and binds every step page again. */
    fun updateSteps(
        steps: List<FormStep>,
        fieldsErrors: Map<FormItemPosition, String>,
        actionsVisible: Boolean,
        readOnly: Boolean,
        compact: Boolean
    ) {
        this.steps = steps
        this.fieldsErrors = fieldsErrors
        this.actionsVisible = actionsVisible
        this.readOnly = readOnly
        this.compact = compact
        // Rebinds every page with the stored values; the new step list needs an entry for each
        // existing page index, since binding reads steps[index].
        viewHolders.forEachIndexed { index, holder -> bindStep(holder, index) }
    }

    // Binds steps[index] onto one page: title and description through setTextOrHide, then the form
    // container gets the factory, listener, items, button visibility and this step's errors.
    private fun bindStep(holder: StepViewHolder, index: Int) {
        val step = steps[index]

        holder.titleView.setTextOrHide(step.title)

        // With links enabled the subtitle is rebuilt as spanned text; a null subtitle stays null.
        if (linksEnabled) {
            val description = step.subtitle?.let { subtitle ->
                // Markdown-style links: [label](url)
                val linkRegex = Regex("\\[([^]]*)]\\(([^)]*)\\)")
                // readIndex marks how much of the subtitle is already copied. For 'See [docs](u)
                // now' the match covers indices 4 to 12, so 'See ' is copied, 'docs' is appended
                // as a link, readIndex becomes 13 and ' now' is appended after the loop.
                var readIndex = 0
                val matches = linkRegex.findAll(subtitle)

                SpannableStringBuilder().run {
                    for (matchResult in matches) {
                        val start = matchResult.range.first
                        val end = matchResult.range.last + 1
                        if (readIndex != start) append(subtitle.substring(readIndex, start))
                        val label = matchResult.groupValues[1]
                        val actionUrl = matchResult.groupValues[2]
                        // The span runs from the builder's length before the label to its length
                        // after, so only the label text is clickable, never the brackets or the
                        // URL.
                        val beforeLinkLength = length
                        append(label)
                        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span start join the
                        // link, but not text inserted at its end.
                        setSpan(
                            ActionClickableSpan {
                                // The form view's context is taken at click time, and the intent
                                // carries this package's name as the browser application id.
                                val actionClickContext = holder.formView.context
                                val browserIntent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)).apply {
                                        putExtra(Browser.EXTRA_APPLICATION_ID, actionClickContext.packageName)
                                    }
                                // When no activity can handle the URL, the click is ignored.
                                try {
                                    actionClickContext.startActivity(browserIntent)
                                } catch (e: ActivityNotFoundException) {
                                    // No application can open this link
                                }
                            },
                            beforeLinkLength,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        readIndex = end
                    }
                    if (readIndex < subtitle.length) append(subtitle.substring(readIndex))
                    // Returns an immutable SpannedString snapshot of the built text.
                    SpannedString(this)
                }
            }
            holder.descriptionView.setTextOrHide(description)
            // LinkMovementMethod lets the clickable spans receive touches; it is set even when
            // there is no description.
            holder.descriptionView.movementMethod = LinkMovementMethod.getInstance()
        } else {
            // Without links the raw subtitle is shown as is, bracket syntax included.
            holder.descriptionView.setTextOrHide(step.subtitle)
        }

        holder.formView.run {
            formItemsViewsFactory = this@FormStepper.itemsViewsFactory
            onFormItemStateChangeListener = itemStateChangeListener
            formItems = step.items
            // The submit button follows actionsVisible and the next button follows compact.
            setSubmitButtonVisible(actionsVisible)
            setNextButtonVisible(compact)

            // Errors are set after the items exist; each step receives only its own entries.
            fieldsErrors.forEach { (pos, message) ->
                if (pos.stepIndex == index) setItemText(pos.itemIndex, message)
            }
        }
    }

    // Views that binding a page needs; viewHolderFactory builds one from each inflated layout.
    abstract class StepViewHolder {
        abstract val rootView: View
        abstract val formView: FormContainerView
        abstract val descriptionView: TextView
        abstract val titleView: TextView
    }

    // State updates for a form: the submitting overlay, submit and next button enablement, and the
    // item positions whose errors need updating.
    sealed class FormState {
        data class SubmittingOverlay(val isSubmitting: Boolean) : FormState()
        data class SubmitButton(val isEnabled: Boolean) : FormState()
        data class NextButton(val isEnabled: Boolean) : FormState()
        data class ErrorField(val itemsToUpdate: Set<FormItemPosition>) : FormState()
    }
}
