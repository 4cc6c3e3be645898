package profilesaver

import com.obnomex.feature.form.domain.model.item.field.ValueField
import io.reactivex.Completable

/**
 * Saves the profile fields among a form's value fields to the account.
 */
interface ProfileFieldsSaver {
    fun fillProfileFields(valueFields: List<ValueField<*>>): Completable

    fun saveProfileFields(uid: String?, valueFields: List<ValueField<*>>): Completable
}
