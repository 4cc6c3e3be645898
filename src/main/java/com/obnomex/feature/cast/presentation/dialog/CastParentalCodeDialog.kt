package com.obnomex.feature.cast.presentation.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import config.Config
import bundle.ParcelableHelper
import com.obnomex.component.layout.domain.core.model.Target
import com.obnomex.feature.cast.domain.dialog.DisplayableContent
import com.obnomex.feature.cast.presentation.viewmodel.CastParentalCodeViewModel
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import com.obnomex.tornado.mobile.molecule.pairing.CodeInputView
import injection.FragmentInjectionHelper
import javax.inject.Inject
import keyboard.KeyboardHelper
import parentalcode.CastParentalCodeDialogBinding
import app.resources4.LayoutResources
import app.resources4.StringResources as PlayerStringResources

/**
 * Prompts for the parental code before casting. Its arguments must hold both parcelables, or
 * onCreate throws.
 */
class CastParentalCodeDialog : CastDialogChild() {
    @Inject
    lateinit var parentalControlConfiguration: DefaultParentalControlConfiguration

    @Inject
    lateinit var config: Config

    private var binding: CastParentalCodeDialogBinding? = null

    private lateinit var castableContent: DisplayableContent
    private lateinit var originalTarget: Target
    private val viewModel: CastParentalCodeViewModel by viewModels(
        factoryProducer = FragmentInjectionHelper.viewModelFactoryProducer(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertions mean a missing or mistyped argument fails here, at creation,
        // instead of later on first use.
        castableContent = ParcelableHelper.getParcelable(requireArguments(), ARG_CASTABLE_CONTENT, DisplayableContent::class.java)!!
        originalTarget = ParcelableHelper.getParcelable(requireArguments(), ARG_ORIGINAL_TARGET, Target::class.java)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(LayoutResources.cast_parental_code_dialog_fragment, container, false)
        binding = CastParentalCodeDialogBinding(layout).apply {
            dialogParentalTitle.setText(PlayerStringResources.parentalControl_codePrompt_title)
            dialogParentalSubtitle.setText(PlayerStringResources.parentalControl_codePrompt_subtitle)
            codeInputView.apply {
                codeSize = parentalControlConfiguration.codeSize
                forbiddenChars = parentalControlConfiguration.forbiddenChars
                callbacks = object : CodeInputView.Callbacks {
                    override fun onCodeTextChanged(text: Editable?) {
                        // The qualified this reaches the dialog's method, not the callback's own.
                        // It passes the view's codeSize, which was set from the configuration
                        // above.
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
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result.valid) {
                dismiss()
            } else {
                binding?.apply {
                    codeInputView.visibility = View.VISIBLE
                    errorMessageTextView.visibility = View.INVISIBLE
                }
                setCodeText(result.message)
            }
        }
    }

    // Submits the code once every digit has been entered
    private fun onCodeTextChanged(text: Editable?, codeSize: Int) {
        // Only text of exactly codeSize characters is submitted. Null or shorter text does
        // nothing, so each complete entry is checked once.
        text?.toString()?.takeIf { it.length == codeSize }?.also {
            binding?.apply {
                // While the check is pending, errorMessageTextView replaces the input, and the
                // observer swaps them back.
                errorMessageTextView.visibility = View.VISIBLE
                codeInputView.visibility = View.INVISIBLE
            }
            binding?.codeInputView?.let { codeInputView -> KeyboardHelper.hideKeyboard(codeInputView.editText) }
            viewModel.checkParentalCode(it)
        }
    }

    private fun setCodeText(codeText: String?) {
        binding?.apply {
            dialogParentalSubtitle.setText(codeText)
            // Clearing first makes the next attempt start from an empty code.
            codeInputView.clear()
            codeInputView.markAllFilled()
        }
    }

    companion object {
        /**
         * These keys must match the ones used when the arguments bundle is written.
         */
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
        private const val ARG_ORIGINAL_TARGET = "ARG_ORIGINAL_TARGET"
    }
}
