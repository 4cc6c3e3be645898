package app.feature

import a60.t_2
import com.obnomex.feature.form.domain.model.item.field.ValueField

interface LoginFormUseCase {
    class LoginFormParams(
        val email: String,
        val password: String,
        val valueFields: List<ValueField<*>>
    )

    /**
     * Returns a t_2 of LoginFormResult for the given credentials and form value fields.
     */
    fun execute(loginFormParams: LoginFormParams): t_2<LoginFormResult>
}
