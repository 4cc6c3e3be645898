/*
 * Builds a FormStepper in a Robolectric activity over two steps, each holding one text block. Its
 * fieldsErrors map flags only position (0, 0). The listener records every onItemTextChanged call
 * as a view and text pair. The single assertion checks that the error reaches the first item of
 * step 0 and nothing else.
 */
package app.bindings

import android.view.View
import android.widget.ViewAnimator
import androidx.fragment.app.FragmentActivity
import app.form.switchgroup.FormItemFactoryRegistry
import app.library.strings.FormFragment
import app.resources4.BaseApplication
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.FormItem
import com.obnomex.feature.form.domain.model.item.field.TextBlockField
import com.obnomex.feature.form.presentation.FormContainerView
import com.obnomex.feature.form.presentation.FormFragmentDelegate.StepAlignment
import form.FormStep
import form.style.TextStyle
import hu.welnovik.android.rtlmost.Application
import hu.welnovik.android.rtlmost.R
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The step pages of a form, as the form screen binds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormStepperTest {

    // Each test starts the application again; the bag types are registered once per process.
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    @Test
    fun aFieldErrorIsShownOnlyOnTheStepThatHoldsTheField() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Collects each view and text pair that the stepper passes to onItemTextChanged.
        val errorsShown = mutableListOf<Pair<View, CharSequence?>>()
        val listener = object : FormContainerView.OnFormItemStateChangeListener {
            override fun onItemStateChanged(item: FormItem) {}
            override fun onItemTextChanged(item: View, text: CharSequence?) { errorsShown += item to text }
            override fun onNavigationAction(action: FormAction) {}
            override fun onSubmissionAction(action: FormAction) {}
        }
        // Steps 0 and 1 hold "Item 0" and "Item 1" respectively, so each step has an item at index
        // 0.
        val steps = listOf(0, 1).map { FormStep(it, null, null, listOf(TextBlockField("Item $it", TextStyle.BODY))) }

        // The item views come from the application scope's FormItemFactoryRegistry. Actions are
        // hidden, and the fields are neither read-only nor compact.
        val stepper = FormStepper(
            activity, ViewAnimator(activity), R.layout.view_form_step, { FormFragment.FormStepViewHolder(it) },
            StepAlignment.START, false, steps, BaseApplication.getInstance().scope.getInstance(FormItemFactoryRegistry::class.java),
            listener, fieldsErrors = mapOf(FormItemPosition(0, 0) to "Required"), actionsVisible = false, readOnly = false, compact = false
        )

        // Exactly one call is recorded: step 0's first form child with "Required". Step 1's item
        // at the same index gets none.
        assertEquals(listOf(stepper.viewHolders[0].formView.getChildAt(0) to "Required"), errorsShown)
    }
}
