package app.feature

import b60.c_2
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl

class LoginSubmitAction(private val useCase: SubmitLoginFormUseCaseImpl) : (c_2) -> Unit {
    /**
     * The c_2 argument is ignored; each call records exactly one submit event.
     */
    override fun invoke(disposable: c_2) {
        useCase.taggingPlan.trackSubmit()
    }
}
