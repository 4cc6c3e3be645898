package app.tasks

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Single

/**
 * Creates an account from an email, a password and the fields of the registration form. Failures
 * come back as [RegisterResult] values, never as an error signal.
 */
interface RegisterRepository {
    fun register(email: String, password: String, list: List<ValueField<*>>): Single<RegisterResult>
}
