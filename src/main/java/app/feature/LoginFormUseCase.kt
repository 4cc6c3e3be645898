package app.feature

import io.reactivex.Single
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface LoginFormUseCase {
    class LoginFormParams(
        val email: String,
        val password: String,
        val valueFields: List<ValueField<*>>
    )

    /**
     * Returns a Single of LoginFormResult for the given credentials and form value fields.
     */
    fun execute(loginFormParams: LoginFormParams): Single<LoginFormResult>
}
