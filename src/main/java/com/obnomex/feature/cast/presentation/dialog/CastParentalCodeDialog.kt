/*
 * Asks for the parental code while casting and, once it checks out, sends the user on to the
 * target the dialog was opened for. onCreate reads the content and target from the arguments, and
 * onCreateView builds a code input whose two callbacks both feed onCodeTextChanged. A complete
 * code swaps the input for the message view, hides the keyboard and goes to the view model. Its
 * result LiveData, observed in onViewCreated, either passes originalTarget to navigateToTarget or
 * restores the input and puts the errorMessage text in the subtitle.
 */
package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.core.os.BundleCompat
import app.view.hideKeyboard
import config.Config
import com.obnomex.component.layout.model.Target
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import com.obnomex.feature.cast.presentation.viewmodel.CastParentalCodeViewModel
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.utils.toothpick.viewModelFactoryProducer
import fr.m6.m6replay.feature.parentalcontrol.data.exception.InvalidParentalCodeException
import fr.m6.m6replay.feature.parentalcontrol.data.exception.ParentalCodeRetryLimitException
import javax.inject.Inject
import parentalcode.CastParentalCodeDialogBinding
import app.resources4.LayoutResources
import app.resources4.StringResources as PlayerStringResources

class CastParentalCodeDialog : CastDialogChild() {
    @Inject
    lateinit var parentalControlConfiguration: DefaultParentalControlConfiguration

    /**
     * Only read in errorMessage, for the "domainNameWebSite" value put into the recovery line.
     */
    @Inject
    lateinit var config: Config

    /**
     * Created in onCreateView; every use goes through a safe call, so code that reaches it while
     * it is null does nothing.
     */
    private var binding: CastParentalCodeDialogBinding? = null

    private lateinit var castableContent: DisplayableContent
    /**
     * Both lateinit values are set in onCreate from the arguments, so reading them before then
     * throws.
     */
    private lateinit var originalTarget: Target
    private val viewModel: CastParentalCodeViewModel by viewModels(
        factoryProducer = viewModelFactoryProducer(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when there is no bundle, and the !! throws if either Parcelable
        // is absent, so the dialog can only be created with both ARG_ keys filled.
        castableContent = BundleCompat.getParcelable(requireArguments(), ARG_CASTABLE_CONTENT, DisplayableContent::class.java)!!
        originalTarget = BundleCompat.getParcelable(requireArguments(), ARG_ORIGINAL_TARGET, Target::class.java)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(LayoutResources.cast_parental_code_dialog_fragment, container, false)
        binding = CastParentalCodeDialogBinding(layout).apply {
            dialogParentalTitle.setText(PlayerStringResources.parentalControl_codePrompt_title)
            dialogParentalSubtitle.setText(PlayerStringResources.parentalControl_codePrompt_subtitle)
            codeInputView.apply {
                // Four cells, digits only, as the parental code is everywhere else in the app.
                codeSize = 4
                forbiddenChars = Regex("[^0-9]")
                // The editor action and each text change go through the same length check, so
                // pressing the action key with a partial code submits nothing.
                callbacks = object : CodeInputView.CodeInputCallbacks {
                    override fun onEditorAction(code: Editable?) {
                        this@CastParentalCodeDialog.onCodeTextChanged(code, codeSize)
                    }

                    override fun onCodeChanged(text: Editable?) {
                        this@CastParentalCodeDialog.onCodeTextChanged(text, codeSize)
                    }
                }
            }
        }
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so results arriving after the view is
        // destroyed are dropped. A valid result closes the dialog. Otherwise the input comes back
        // and the result message replaces the subtitle.
        // A valid code goes on to the original target.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { value ->
            @Suppress("UNCHECKED_CAST")
            val result = value as Result<Unit>
            if (result.isSuccess) {
                navigateToTarget(originalTarget)
            } else {
                binding?.apply {
                    codeInputView.visibility = View.VISIBLE
                    errorMessageTextView.visibility = View.INVISIBLE
                }
                // A failure with no exception, or with an exception of another type, falls to the
                // generic message in errorMessage.
                setCodeText(errorMessage(result.exceptionOrNull()))
            }
        }
    }

    // Submits the code once every digit has been entered
    private fun onCodeTextChanged(text: Editable?, codeSize: Int) {
        // For example, "123" with codeSize 4 fails takeIf and nothing happens, while "1234" is
        // submitted; a null Editable stops at the first safe call.
        text?.toString()?.takeIf { it.length == codeSize }?.also {
            binding?.apply {
                // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
                // while the check runs.
                errorMessageTextView.visibility = View.VISIBLE
                codeInputView.visibility = View.INVISIBLE
            }
            binding?.codeInputView?.hideKeyboard()
            viewModel.checkParentalCode(it)
        }
    }

    private fun setCodeText(codeText: String?) {
        binding?.apply {
            dialogParentalSubtitle.setText(codeText)
            codeInputView.clearCode()
            codeInputView.disableCells()
        }
    }

    // Retry limit and invalid code add a recovery line with the "domainNameWebSite" config value.
    private fun errorMessage(error: Throwable?): String {
        // lazy defers the getString call and the config lookup until a branch reads the value, so
        // the generic branch never builds the recovery line.
        val recover by lazy {
            String.format(getString(PlayerStringResources.parentalControl_recover_message), config.get("domainNameWebSite"))
        }
        return when (error) {
            is ParentalCodeRetryLimitException ->
                "${getString(PlayerStringResources.parentalControl_retryLimit_error)}\n$recover"
            is InvalidParentalCodeException ->
                "${getString(PlayerStringResources.parentalControl_invalidCode_error)}\n$recover"
            else -> getString(PlayerStringResources.parentalControl_generic_error)
        }
    }

    companion object {
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
        private const val ARG_ORIGINAL_TARGET = "ARG_ORIGINAL_TARGET"
    }
}
