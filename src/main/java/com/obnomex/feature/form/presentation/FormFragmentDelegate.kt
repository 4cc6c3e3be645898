/*
 * Connects a fragment's multi-step form screen to FormViewModel. Each Content state goes to
 * applyState. The first state builds a FormStepper over the steps ViewAnimator, and later states
 * apply only their listed deltas to that stepper. Item callbacks from the form views go back
 * through the listener as viewModel effects and actions. The back callback either moves to the
 * previous step or posts a quit event. The owner must assign stepViews, because the delta loop and
 * setStepsVisible read that field rather than the parameter.
 */
package com.obnomex.feature.form.presentation

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.bindings.FormStepper
import app.bindings.FormStepper.FormState
import app.bindings.FormStepper.StepViewHolder
import hu.welnovik.android.rtlmost.R
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.InternalNavigationAction
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.presentation.FormViewModel.Effect
import com.obnomex.feature.form.presentation.FormViewModel.FieldsDelta
import com.obnomex.feature.form.presentation.FormViewModel.QuitEvent
import com.obnomex.feature.form.presentation.FormViewModel.State
import com.obnomex.utils.toothpick.fragmentFactoryProducer
import event.Event
import app.form.switchgroup.FormItemFactoryRegistry
import app.consent2.FormRepository
import toothpick.ktp.delegate.EagerDelegateProvider
import app.view.hideKeyboard

class FormFragmentDelegate(
    internal val fragmentName: String,
    internal val fragment: Fragment,
    internal val formRepositoryClass: Class<out FormRepository>,
    private val formAlignment: StepAlignment,
    private val centerSteps: Boolean,
    internal val stepTitle: Int?,
    internal val enabled: Boolean,
    internal val nextEnabled: Boolean,
    private val stepLayout: Int,
    internal val savedState: Bundle?,
    private val stepViewHolder: (View) -> StepViewHolder,
    private val onStepChanged: (StepViewHolder) -> Unit = {},
    private val onFormItemError: (View, CharSequence?) -> Unit
) {

    // Resolved lazily on first access and scoped to this fragment, using the factory that
    // fragmentFactoryProducer supplies.
    internal val viewModel: FormViewModel by fragment.viewModels(factoryProducer = fragment.fragmentFactoryProducer)

    // Scoped to the parent fragment, so requireParentFragment throws on first access if this
    // fragment is not nested in another.
    internal val sharedViewModel: FormSharedViewModel by fragment.viewModels(ownerProducer = { fragment.requireParentFragment() })

    // While this is null, the delta branch of applyState and setStepsVisible do nothing.
    var stepViews: StepViews? = null

    // All lookups run once at construction, so each of the three ids must exist in the layout or
    // assigning to these non-null properties throws.
    class StepViews(view: View) {
        val animator: ViewAnimator = view.findViewById(R.id.viewAnimator_formFragment_animator)
        val steps: ViewAnimator = view.findViewById(R.id.viewAnimator_formFragment_steps)
        val errorView: TextView = view.findViewById(R.id.textView_formFragment_error)

        // created with the first state that brings the steps
        var stepsAdapter: FormStepper? = null
    }

    enum class StepAlignment {
        CENTER_HORIZONTAL,
        START
    }

    // Obtained eagerly through EagerDelegateProvider and passed to the FormStepper as the factory
    // for item views.
    private val formItemsViewsFactory: FormItemFactoryRegistry by EagerDelegateProvider(FormItemFactoryRegistry::class.java)

    // OnFormItemStateChangeListener
    private val listener = object : FormContainerView.OnFormItemStateChangeListener {
        // Only value fields start auto-save handling; nothing is emitted while getContent returns
        // null.
        override fun onItemStateChanged(formItem: FormItem) {
            if (formItem is ValueField<*>) {
                val content = viewModel.getContent()
                if (content != null) {
                    viewModel.effects.onNext(Effect.HandleValueChanged(formItem, content.autoSaveValues, content.lastSavedValues))
                }
            }
        }

        override fun onNavigationAction(action: FormAction) {
            viewModel.onAction(action)
        }

        // The action is forwarded only when the state is Content and isStepEmpty is true for the
        // current step; in every other case it is dropped.
        override fun onSubmissionAction(action: FormAction) {
            val state = viewModel.state.value
            if (state is State.Content && viewModel.isStepEmpty(state.form, state.currentStep)) {
                viewModel.onAction(action)
            }
        }

        // Text changes are passed straight to the onFormItemError callback from the constructor.
        override fun onItemTextChanged(view: View, text: CharSequence?) {
            onFormItemError(view, text)
        }
    }

    // Builds the steps while no adapter exists yet, otherwise applies the state's deltas to the current steps
    fun applyState(stepViews: StepViews, state: State.Content) {
        // If the adapter exists but state.delta is null, setSteps refreshes the whole stepper
        // through updateSteps instead.
        val deltas = if (stepViews.stepsAdapter == null) null else state.delta
        when {
            deltas == null -> setSteps(stepViews, state)
            else -> deltas.forEach { delta ->
                val stepsAdapter = this.stepViews?.stepsAdapter ?: return@forEach

                when (delta) {
                    // This delta only handles moving between steps.
                    FieldsDelta.ClearDelta -> {
                        val newIndex = state.currentStep
                        val oldIndex = stepsAdapter.currentIndex
                        // The direction picks the slide: going from step 2 to step 1 slides in
                        // from the left, and going from 1 to 2 slides in from the right; equal
                        // indexes change nothing.
                        if (oldIndex != newIndex) {
                            val leftToRight = newIndex < oldIndex
                            val rightToLeft = newIndex > oldIndex
                            when {
                                leftToRight -> {
                                    val `in` = AnimationUtils.loadAnimation(stepsAdapter.context, R.anim.slide_in_left)
                                    val out = AnimationUtils.loadAnimation(stepsAdapter.context, R.anim.slide_out_right)
                                    stepsAdapter.animator.inAnimation = `in`
                                    stepsAdapter.animator.outAnimation = out
                                }
                                rightToLeft -> {
                                    val `in` = AnimationUtils.loadAnimation(stepsAdapter.context, R.anim.slide_in_right)
                                    val out = AnimationUtils.loadAnimation(stepsAdapter.context, R.anim.slide_out_left)
                                    stepsAdapter.animator.inAnimation = `in`
                                    stepsAdapter.animator.outAnimation = out
                                }
                            }
                            stepsAdapter.showStep(newIndex)
                        }
                    }
                    is FieldsDelta.FieldsValuesDelta -> {
                        // For each listed position, the whole item list of that step is reassigned
                        // to the step's form view, so a step listed twice is rebound twice.
                        fragment.view.hideKeyboard()
                        for (position in delta.positions) {
                            stepsAdapter
                                .viewHolders[position.stepIndex]
                                .formView
                                .formItems = stepsAdapter.steps[position.stepIndex].items
                        }
                    }
                    is FieldsDelta.FieldsErrorsDelta -> {
                        // The adapter's error map is replaced first because the loop below reads
                        // each position's text from it.
                        stepsAdapter.fieldsErrors = state.fieldsErrors
                        // Each error is applied to the view holder of its own step.
                        FormState.ErrorField(itemsToUpdate = delta.positions).apply {
                            for (position in itemsToUpdate) {
                                val formView = stepsAdapter.viewHolders[position.stepIndex].formView
                                formView.setItemText(position.itemIndex, stepsAdapter.fieldsErrors[position])
                            }
                        }
                    }
                    FieldsDelta.ErrorsChangedDelta -> {
                        // Submission enablement is stored as actionsVisible, then pushed to the
                        // submit button of every step.
                        stepsAdapter.actionsVisible = state.isSubmissionEnabled

                        stepsAdapter.viewHolders.forEach { viewHolder ->
                            FormState.SubmitButton(isEnabled = stepsAdapter.actionsVisible).apply {
                                viewHolder.formView.setSubmitButtonVisible(isEnabled)
                            }
                        }
                    }
                    // The submitting flag drives both the read-only state and the overlay
                    // visibility.
                    FieldsDelta.SubmittingDelta -> setStepsVisible(state.isSubmitting)
                    FieldsDelta.ValidityDelta -> {
                        // isNextEnabled is kept in the adapter's compact property and controls the
                        // next button on every step.
                        stepsAdapter.compact = state.isNextEnabled
                        stepsAdapter.viewHolders.forEach { viewHolder ->
                            FormState.NextButton(stepsAdapter.compact).apply {
                                viewHolder.formView.setNextButtonVisible(isEnabled)
                            }
                        }
                    }
                }
            }
        }
    }

    // On the first call this creates the FormStepper from the constructor options and the state;
    // later calls push the new steps, errors and flags into the existing stepper. Either way, the
    // steps page of the outer animator is shown afterwards.
    private fun setSteps(stepViews: StepViews, state: State.Content) {
        when (stepViews.stepsAdapter) {
            null -> {
                val context = stepViews.steps.context
                stepViews.stepsAdapter =
                    FormStepper(
                        context = context,
                        animator = stepViews.steps,
                        itemLayoutRes = stepLayout,
                        viewHolderFactory = stepViewHolder,
                        alignment = formAlignment,
                        linksEnabled = centerSteps,
                        steps = state.form.steps,
                        itemsViewsFactory = formItemsViewsFactory,
                        itemStateChangeListener = listener,
                        onStepChanged = onStepChanged,
                        fieldsErrors = state.fieldsErrors,
                        actionsVisible = state.isSubmissionEnabled,
                        readOnly = state.isSubmitting,
                        compact = state.isNextEnabled
                    )
            }
            else -> this.stepViews?.stepsAdapter?.updateSteps(
                state.form.steps, state.fieldsErrors, state.isSubmissionEnabled, state.isSubmitting, state.isNextEnabled
            )
        }

        // Switches the outer animator to the child at index 1, the page holding the steps.
        stepViews.animator.displayedChild = ANIMATOR_INDEX_STEPS
        setStepsVisible(state.isSubmitting)
    }

    // Callers pass isSubmitting. True makes the adapter read-only and shows each view holder's
    // rootView; false hides it with GONE.
    private fun setStepsVisible(stepsVisible: Boolean) {
        fragment.view.hideKeyboard()

        stepViews?.stepsAdapter?.apply {
            readOnly = stepsVisible
            viewHolders.forEach { viewHolder ->
                FormState.SubmittingOverlay(isSubmitting = readOnly).apply {
                    viewHolder.rootView.visibility =
                            if (isSubmitting) View.VISIBLE
                            else View.GONE
                }
            }
        }
    }

    // Enabled from creation, so it always consumes back presses. After the first step it requests
    // the previous step through an effect. On the first step, or outside Content, it posts
    // Quitting when there are unsaved changes and NotQuitting otherwise.
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val state = viewModel.state.value
            if (state is State.Content && state.currentStep > 0) {
                viewModel.effects.onNext(Effect.HandleInternalNavigationButtonClicked(InternalNavigationAction.PreviousStep))
            } else {
                viewModel.quitEvents.value = Event(
                    if (viewModel.hasUnsavedChanges()) QuitEvent.Quitting
                    else QuitEvent.NotQuitting
                )
            }
        }
    }

    companion object Defaults {
        private const val ANIMATOR_INDEX_STEPS = 1
    }
}
