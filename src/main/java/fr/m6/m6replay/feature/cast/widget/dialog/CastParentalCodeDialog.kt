/*
 * Prompts for a four-digit parental code inside the cast dialog and checks it. onCreate reads the
 * content and target from the arguments. onCreateView builds a ViewHolder and wires the code input
 * so that both a change and an editor action call checkCode. onViewCreated passes each value of
 * the view model's result LiveData to ParentalCodeResultHandler. checkCode acts only once the
 * entry reaches the code size: it swaps the input for a progress bar, hides the keyboard and
 * subscribes to the view model's check use case, whose outcome ends up on that same LiveData. The
 * ViewHolder exists only between onCreateView and onDestroyView.
 */
package fr.m6.m6replay.feature.cast.widget.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.cast.dialog.ParentalCodeResultHandler
import com.obnomex.component.layout.model.Target
import com.obnomex.tornado.molecule.pairing.CodeInputView
import com.obnomex.utils.toothpick.scopedInjectedFactoryProducer
import config.Config
import com.obnomex.feature.cast.presentation.viewmodel.CastParentalCodeViewModel
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import javax.inject.Inject
import app.view.hideKeyboard
import app.cast.ui2.ParentalCodeErrorHandler
import hu.welnovik.android.rtlmost.R
import io.reactivex.android.schedulers.AndroidSchedulers

class CastParentalCodeDialog : CastDialogChild() {

    @Inject
    lateinit var parentalControlConfiguration: DefaultParentalControlConfiguration

    @Inject
    lateinit var config: Config

    /**
     * Created through a factory produced from the Toothpick scope. viewModels ties it to this
     * fragment, so it outlives the view and keeps its LiveData across view recreation.
     */
    private val viewModel: CastParentalCodeViewModel by viewModels(
        factoryProducer = scopedInjectedFactoryProducer()
    )

    /**
     * ############################################################################################
     * Private members
     * ############################################################################################
     */

    lateinit var castableContent: DisplayableLayoutContent
    /**
     * Set in onCreate together with castableContent; reading either before then throws.
     */
    lateinit var originalTarget: Target
    /**
     * Non-null only while the view exists. Every later access goes through a safe call, so
     * callbacks arriving after onDestroyView change nothing.
     */
    var viewHolder: ViewHolder? = null

    /**
     * ############################################################################################
     * Overridden methods
     * ############################################################################################
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both arguments are required. A missing bundle makes requireArguments throw, and a
        // missing key makes !! throw. The keys are the private constants in the companion.
        castableContent = requireArguments().getParcelable(ARG_CASTABLE_CONTENT)!!
        originalTarget = requireArguments().getParcelable(ARG_ORIGINAL_TARGET)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.cast_parental_code_dialog_fragment, container, false)
        val viewHolder = ViewHolder(view)
        viewHolder.title.setText(R.string.parentalControl_codePrompt_title)
        viewHolder.message.setText(R.string.parentalControl_codePrompt_subtitle)
        // A code counts as complete at exactly four characters. checkCode compares against this
        // value, read back from the view.
        viewHolder.codeInput.codeSize = 4
        // Marks every character except 0 to 9 as forbidden in the input.
        viewHolder.codeInput.forbiddenChars = Regex("[^0-9]")
        // Both callbacks run the same check. Typing the fourth digit therefore submits at once,
        // and an editor action on a shorter code does nothing.
        viewHolder.codeInput.callbacks = object : CodeInputView.CodeInputCallbacks {
            override fun onCodeChanged(code: Editable?) {
                checkCode(code, viewHolder.codeInput.codeSize)
            }

            override fun onEditorAction(code: Editable?) {
                checkCode(code, viewHolder.codeInput.codeSize)
            }
        }

        // Stored only after setup is done, so the field never holds a half-configured holder.
        this.viewHolder = viewHolder
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // later results reach no dead views. A new ParentalCodeResultHandler is built for each
        // result, and the cast assumes the LiveData carries Result<Unit>.
        @Suppress("UNCHECKED_CAST")
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result -> ParentalCodeResultHandler(this)(result as Result<Unit>) }
    }

    override fun onDestroyView() {
        // Dropping the holder releases the views; displayMessage and checkCode then skip their
        // view work.
        viewHolder = null
        super.onDestroyView()
    }

    /**
     * Shows the message, empties the entered code and disables the cells, so no further digits can
     * be typed. It does nothing while there is no view.
     */
    fun displayMessage(message: String?) {
        viewHolder?.let {
            it.message.text = message

            it.codeInput.clearCode()
            it.codeInput.disableCells()
        }
    }

    /**
     * With codeSize 4, "123" is ignored and "1234" is submitted. A null Editable is ignored too.
     */
    private fun checkCode(code: Editable?, codeSize: Int) {
        if (code != null) {
            code.toString()
                    .takeIf { it.length == codeSize }
                    ?.let { validCode ->
                        viewHolder?.let {
                            it.progressBar.visibility = View.VISIBLE
                            // INVISIBLE rather than GONE keeps the input's space in the layout
                            // while the progress bar shows.
                            it.codeInput.visibility = View.INVISIBLE
                        }
                        viewHolder?.codeInput?.hideKeyboard()

                        val viewModel = this.viewModel
                        val completable = viewModel.checkParentalCodeUseCase
                                .checkCode(CheckParentalCodeUseCase.Param(validCode))
                        // The use case is subscribed on the main-thread scheduler. Success posts a
                        // successful Result, an error goes through ParentalCodeErrorHandler.
                        val errorHandler = ParentalCodeErrorHandler(viewModel)
                        // The disposable is stored on the view model, which disposes it when cleared.
                        viewModel.disposable = completable
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe({ viewModel.resultLiveData.postValue(Result.success(Unit)) }, { errorHandler(it) })
                    }
        }
    }

    /**
     * ############################################################################################
     * Inner classes
     * ############################################################################################
     */

    class ViewHolder(view: View) {
        /**
         * Each view is looked up once by id. If the layout lacks one of these ids, assigning the
         * null result to the non-null property throws while the holder is being built.
         */
        val title: TextView = view.findViewById(R.id.parentalCode_title)
        val message: TextView = view.findViewById(R.id.parentalCode_message)
        val codeInput: CodeInputView = view.findViewById(R.id.parentalCode)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    }

    /**
     * Keys for the two arguments read in onCreate.
     */
    companion object {
        private const val ARG_CASTABLE_CONTENT = "ARG_CASTABLE_CONTENT"
        private const val ARG_ORIGINAL_TARGET = "ARG_ORIGINAL_TARGET"
    }
}
