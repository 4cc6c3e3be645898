/*
 * Shows the pairing-code prompt inside the settings pairing screen and acts as the view for its
 * presenter. onCreateView inflates the layout, fills a ViewHolder, wires the code field, the
 * find-code link and the done button to the presenter, writes the three numbered steps and reports
 * the page-open tag. The presenter then calls back through the View methods, which switch the
 * find-code panel, toggle titles and the button, and set the operators drawable. Those callbacks
 * read mViewHolder, which is null once onDestroyView has run, so they skip their work then. The
 * router comes from the parent SettingsPairingFragment, and the presenter is built from this
 * fragment's scope.
 */
package fr.m6.m6replay.feature.pairing.presentation.prompt

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.text.HtmlCompat

import fr.m6.m6replay.analytics.TaggingPlanSet
import tracking.Tracker as TiRouter
import fr.m6.m6replay.drawable.BundleDrawable
import fr.m6.m6replay.feature.pairing.presentation.BasePairingFragment as SettingsPairingChildFragment
import fr.m6.m6replay.feature.pairing.presentation.SettingsPairingFragment
import fr.m6.m6replay.fragment.settings.SettingsFragment
import fr.m6.m6replay.common.inject.scope
import fr.m6.m6replay.manager.AppManager
import app.view.hideKeyboard

import hu.welnovik.android.rtlmost.R

import java.util.Locale

import net.grandcentrix.thirtyinch.TiPresenter

/**
 * This fragment asks to the user to input the code that he has
 * retrieved on the channel application.
 * It is embedded in a SettingsPairingFragment.
 *
 *
 * This fragment displays a step by step explanation on how to get a code.
 */
open class SettingsPairingPromptFragment : SettingsPairingChildFragment(), SettingsPairingPromptPresenter.View,
    PairingPromptEditTextView.PairingCodeListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no view, and every
     * callback checks it first.
     */
    private var mViewHolder: ViewHolder? = null

    /**
     * Its lateinit fields are assigned in onCreateView right after construction; reading one
     * before that throws UninitializedPropertyAccessException.
     */
    class ViewHolder {
        lateinit var titleView: TextView
        lateinit var codeView: PairingPromptEditTextView
        lateinit var findCodeSwitcher: ViewSwitcher
        lateinit var findCodeTextView: TextView
        lateinit var unavailableOperatorsTextView: TextView
        lateinit var doneButton: Button
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.settings_pairing_prompt_fragment, container, false)

        // --- RETRIEVE VIEWS ---
        val viewHolder = ViewHolder()
        // Stored before the fields are filled, because the later `mViewHolder as ViewHolder` casts
        // rely on it being non-null.
        mViewHolder = viewHolder
        viewHolder.titleView = view.findViewById(R.id.pairing_box_title)
        viewHolder.codeView = view.findViewById(R.id.code_view)
        viewHolder.doneButton = view.findViewById(R.id.done)
        viewHolder.findCodeSwitcher = view.findViewById(R.id.find_code_switcher)
        viewHolder.findCodeTextView = view.findViewById(R.id.find_code_text_view)
        viewHolder.unavailableOperatorsTextView = view.findViewById(R.id.pairing_operators_text_view)

        // --- SETUP PairingPromptEditTextView
        viewHolder.codeView.setPairingCodeListener(this)
        // The presenter casts assume that providePresenter returned a
        // SettingsPairingPromptPresenter.
        viewHolder.codeView.setOnClickListener { v: View? -> (presenter as SettingsPairingPromptPresenter).focusOnCodeView() }

        // --- STEP BY STEP EXPLANATIONS TEXT ---
        (mViewHolder as ViewHolder).findCodeTextView.text = HtmlCompat.fromHtml(
            getString(R.string.settings_pairingCodeFind_action),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        (mViewHolder as ViewHolder).findCodeTextView.setOnClickListener(View.OnClickListener {
            (presenter as SettingsPairingPromptPresenter).onFindCodeClick()
        })

        // --- SET ON CLICK LISTENER
        (mViewHolder as ViewHolder).doneButton.setOnClickListener(View.OnClickListener {
            // Hides the keyboard before the presenter handles the pairing request.
            hideKeyboard(view)
            (presenter as SettingsPairingPromptPresenter).handlePairingButtonClick()
        })

        // --- STEPS TEXT ---
        val partnerLabel = getString(R.string.all_appDisplayName)
        // String.format puts the app display name into the run-step message.
        val step1 = String.format(getString(R.string.settings_pairingCodeFindRun_message), partnerLabel)
        val step1TextView = view.findViewById<TextView>(R.id.find_code_step_1_text_view)
        // Prefixes the step number, so the text reads "1. " followed by the message.
        val step1Text = String.format(Locale.getDefault(), "1. %s", step1)
        step1TextView.text = step1Text
        (view.findViewById<View>(R.id.find_code_step_2_text_view) as TextView).text = String.format(
            Locale.getDefault(),
            "2. %s",
            getString(R.string.settings_pairingCodeFindClick_message)
        )
        // Step 3 follows the same "N. %s" pattern as steps 1 and 2.
        val step3 = (view.findViewById<View>(R.id.find_code_step_3_text_view) as TextView)
        step3.text = String.format(Locale.getDefault(), "3. %s", getString(R.string.settings_pairingCodeFindCopy_message))


        // --- STATS ---
        TaggingPlanSet.reportSettingsPairingPageOpen()
        return view
    }

    override fun onDestroyView() {
        // Once this is null, the presenter callbacks below do nothing.
        mViewHolder = null
        super.onDestroyView()
    }

    /**
     * Shows child 1 (the steps) and hides the keyboard only when that child is not already
     * displayed; showTitle on the presenter is asked for on every call that has a view.
     */
    override fun showFindCodeSteps() {
        val viewHolder = mViewHolder ?: return
        if (viewHolder.findCodeSwitcher.displayedChild != 1) {
            hideKeyboard(view)
            viewHolder.findCodeSwitcher.displayedChild = 1
        }
        (presenter as SettingsPairingPromptPresenter).showTitle()
    }

    /**
     * Switches back to child 0 only when another child is shown.
     */
    override fun showFindCodeTitle() {
        val viewHolder = mViewHolder ?: return
        if (viewHolder.findCodeSwitcher.displayedChild != 0) {
            viewHolder.findCodeSwitcher.displayedChild = 0
        }
    }

    /**
     * Walks up two parents, SettingsPairingFragment and then SettingsFragment, and hides that
     * fragment's title when its holder exists; any other nesting skips that step, but the padding
     * below still changes.
     */
    override fun hideTitle() {
        if (parentFragment is SettingsPairingFragment) {
            val parentSettingsPairingFragment = parentFragment as SettingsPairingFragment
            if (parentSettingsPairingFragment.parentFragment is SettingsFragment) {
                val parentSettingsFragment = parentSettingsPairingFragment.parentFragment as SettingsFragment

                // hide title
                if (parentSettingsFragment.mViewHolder != null) {
                    // titleView is read with a safe call, so a null title view leaves nothing
                    // changed.
                    parentSettingsFragment.mViewHolder!!.titleView?.visibility = View.GONE
                }
            }
        }

        // Adjust top padding of pairing prompt view
        mViewHolder?.titleView?.apply {
            // Converts 30dp to pixels with the screen density and truncates: at density 2.0 this
            // gives 60px, and at 1.5 it gives 45px.
            val top = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30F,
                this@SettingsPairingPromptFragment.resources.displayMetrics
            ).toInt()
            // Only the top padding changes; left, right and bottom keep their current values.
            setPadding(paddingLeft, top, paddingRight, paddingBottom)
        }
    }

    /**
     * Mirrors hideTitle: makes the SettingsFragment title visible again through the same parent
     * chain.
     */
    override fun showTitle() {
        if (parentFragment is SettingsPairingFragment) {
            val parentSettingsPairingFragment = parentFragment as SettingsPairingFragment
            if (parentSettingsPairingFragment.parentFragment is SettingsFragment) {
                val parentSettingsFragment = parentSettingsPairingFragment.parentFragment as SettingsFragment

                // show title
                if (parentSettingsFragment.mViewHolder != null) {
                    parentSettingsFragment.mViewHolder!!.titleView?.visibility = View.VISIBLE
                }
            }
        }

        // Reset top padding of pairing prompt view
        mViewHolder?.titleView?.apply {
            // Sets the top padding to 0, not back to any padding from the layout.
            setPadding(paddingLeft, 0, paddingRight, paddingBottom)
        }
    }

    /**
     * Does nothing when there is no view.
     */
    override fun hideButton() {
        if (mViewHolder != null && mViewHolder!!.doneButton != null) {
            mViewHolder!!.doneButton.visibility = View.GONE
        }
    }

    /**
     * Does nothing when there is no view, like hideButton.
     */
    override fun showButton() {
        if (mViewHolder != null && mViewHolder!!.doneButton != null) {
            mViewHolder!!.doneButton.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the end of code typing to the presenter.
     */
    fun onStopTypingCode() {
        (presenter as SettingsPairingPromptPresenter).onStopTypingCode()
    }

    /**
     * Builds a centered BundleDrawable from the given bundle path and attaches it to the
     * unavailable-operators text; without a view, nothing is built.
     */
    override fun setOperatorsDrawable(operatorsWorkingBundle: String) {
        mViewHolder?.apply {
            val drawable = BundleDrawable(
                requireContext(),
                operatorsWorkingBundle,
                mode = BundleDrawable.ScaleMode.CENTER
            )

            // The argument order is left, top, right, bottom, so tablets get the drawable to the
            // right of the text and other devices get it below.
            if (AppManager.getInstance().isTablet()) {
                unavailableOperatorsTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            } else {
                unavailableOperatorsTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            }
        }
    }

    /**
     * Casts the parent and its router; any other parent, or another router type, throws
     * ClassCastException.
     */
    override fun provideRouter(): TiRouter {
        return (parentFragment as SettingsPairingFragment).mRouter as SettingsPairingPromptPresenter.Router
    }

    override fun providePresenter(): TiPresenter<*> {
        val fragmentScope = scope
        // The presenter receives the root scope of this fragment's scope.
        return SettingsPairingPromptPresenter(fragmentScope.rootScope)
    }
}
