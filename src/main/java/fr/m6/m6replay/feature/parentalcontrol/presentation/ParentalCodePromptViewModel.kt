package fr.m6.m6replay.feature.parentalcontrol.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import b60.b_2
import com.obnomex.component.layout.model.Target
import fr.m6.m6replay.feature.parentalcontrol.DefaultParentalControlConfiguration
import fr.m6.m6replay.feature.parentalcontrol.usecase.CheckParentalCodeUseCase
import livedata.toLiveData
import app.mapping.ErrorMapper
import x60.c_2
import javax.inject.Inject

class ParentalCodePromptViewModel @Inject constructor(
    checkParentalCodeUseCase: CheckParentalCodeUseCase,
    parentalControlConfiguration: DefaultParentalControlConfiguration
) : ViewModel() {

    private val nonDigitFilter = Regex("[^0-9]")
    private val codeLength = 4
    private val actions = c_2<Action>()
    val state: LiveData<State>

    /**
     * The state stream is built once here. Every later submission flows in through actions.
     */
    init {
        val disposable = b_2()
        state = actions.G {
            // The when is used as a value, so it must cover every Action subclass.
            return@G when (it) {

                // Checks the code, then continues to the original target
                is Action.CheckCode ->
                    checkParentalCodeUseCase.checkCode(CheckParentalCodeUseCase.CheckCodeParam(it.parentalCode))
                            .B(State.ContinueToTarget(it.originalTarget))
                            .x(ErrorMapper.parentalCodeError)
                            .F()
                            .B(State.Success)
            }
        }
                .B(State.Loading)
                .j()
                .toLiveData(disposable, true)
    }

    /**
     * The target travels with the code, so a successful check can resume navigation to it.
     */
    fun submitCode(code: String, originalTarget: Target) {
        actions.e(Action.CheckCode(code, originalTarget))
    }

    /**
     * Sealed, so adding an Action subclass forces a new branch in the when in init.
     */
    sealed class Action {
        class CheckCode(val parentalCode: String, val originalTarget: Target) : Action()
    }

    sealed class State {
        object Loading : State()

        object Success : State()

        /**
         * messageResId is a string resource id for the error message.
         */
        data class Error(val messageResId: Int) : State()

        /**
         * Emitted when it's possible to resume navigation to the original [Target] that
         * requires being protected by the user of a parental code.
         *
         * @param originalTarget The [Target] of the content that should be protected
         */
        data class ContinueToTarget(val originalTarget: Target) : State()
    }
}
