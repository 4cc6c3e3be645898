package app.feature

import io.reactivex.disposables.Disposable
import com.obnomex.feature.authentication.domain.login.SubmitLoginFormUseCaseImpl

class LoginSubmitAction(private val useCase: SubmitLoginFormUseCaseImpl) : (Disposable) -> Unit {
    /**
     * The Disposable argument is ignored; each call records exactly one submit event.
     */
    override fun invoke(disposable: Disposable) {
        useCase.taggingPlan.notifyUserLoginRequested()
    }
}
