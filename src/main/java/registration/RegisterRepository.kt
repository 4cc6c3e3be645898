package registration

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.rxjava3.core.Single

/**
 * Creates an account from an email, a password and the other fields of the registration form.
 * Failures come back as [RegisterResult.Failure], never as an error signal.
 */
interface RegisterRepository {
    fun register(email: String, password: String, valueFields: List<ValueField<*>>): Single<RegisterResult>
}
