package register

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Completable

/**
 * Creates the account that a registration form describes; implemented by GigyaRegisterRepository.
 */
interface RegisterRepository {
    fun performRegistrationForm(fields: List<ValueField<*>>): Completable
}
