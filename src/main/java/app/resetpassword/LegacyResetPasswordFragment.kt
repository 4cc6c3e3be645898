/*
 * Shows the reset-password flow in a themed bottom sheet, with a form fragment in a container and
 * success views bound to a ResetPasswordViewDelegate. The delegate is created in onCreate,
 * receives its views in onCreateView and starts observing in onViewCreated. It must therefore
 * exist before any view binding takes place. The delegate reports completion through onFinished,
 * which dismisses the sheet.
 */
package app.resetpassword

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import app.library.strings.FormFragment
import hu.welnovik.android.rtlmost.R
import attribution.util.ThemeUtils
import com.obnomex.feature.form.presentation.FormFragmentDelegate
import fr.m6.m6replay.feature.resetpassword.ResetPasswordFormRepository
import fragment.args.FragmentArgumentDelegate
import resetpassword.ResetPasswordViewDelegate
import ui.bottomsheet.ThemedBottomSheetDialogFragment

class LegacyResetPasswordFragment : ThemedBottomSheetDialogFragment(R.attr.paperTheme), ResetPasswordViewDelegate.ResetPasswordCallback {

    /**
     * Read from the fragment arguments and forwarded to the reset form as its starting email.
     */
    var initialEmail by FragmentArgumentDelegate<String>()
    private lateinit var delegate: ResetPasswordViewDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gravity.START here and StepAlignment.START below both align content to the start edge.
        delegate = ResetPasswordViewDelegate(
            this,
            Gravity.START
        )

        delegate.addInitialFragment(
            savedInstanceState,
            R.id.containerView_resetPassword_form,
            FormFragment.create(
                screen = "ResetPasswordDialog",
                formRepositoryClass = ResetPasswordFormRepository::class.java,
                alignment = FormFragmentDelegate.StepAlignment.START,
                params = Bundle().apply {
                    putString("ARGS_INITIAL_EMAIL", initialEmail)
                }
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resolves the paperTheme attribute to a style resource. The !! throws
        // NullPointerException if the context has no theme or the attribute does not resolve.
        val theme = requireContext().theme?.let { ThemeUtils.resolveThemeAttr(it, R.attr.paperTheme) }!!.resourceId
        val contextThemeWrapper = ContextThemeWrapper(requireContext(), theme)
        // Inflating through the cloned inflater applies the paper theme to the layout, whatever
        // theme the dialog's own context has.
        val themedInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = themedInflater.inflate(R.layout.view_resetpassword, container, false)
        // Binding happens before the view is returned, so the views are already in place when
        // onViewCreated starts observing.
        delegate.bindViews(EmailSuccessViewHolder(view))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate.observeViewModels()
    }

    override fun onFinished() = dismiss()

    /**
     * Maps the success-screen widgets in view_resetpassword to the views the delegate drives. A
     * missing id would make findViewById return null for a non-null property.
     */
    class EmailSuccessViewHolder(view: View) : ResetPasswordViewDelegate.ResetPasswordViews() {
        override val animator: ViewAnimator = view.findViewById<ViewAnimator>(R.id.viewAnimator_resetPassword_animator)
        override val title: TextView = view.findViewById<TextView>(R.id.textview_email_success)
        override val message: TextView = view.findViewById<TextView>(R.id.textview_email_success_info)
        override val layout: LinearLayout = view.findViewById<LinearLayout>(R.id.linearlayout_email_success_container)
        override val button: Button = view.findViewById<Button>(R.id.button_close_success)
    }

    companion object

}
