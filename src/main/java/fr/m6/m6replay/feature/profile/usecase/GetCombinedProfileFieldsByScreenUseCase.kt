/*
 * Merges caller-supplied field values into the fields shown on a profile screen. Each supplied
 * field is matched against the screen's value fields, and matched displayed fields are updated in
 * place. Unmatched ones are returned as additional fields.
 */
package fr.m6.m6replay.feature.profile.usecase

import account2.AccountRepository as GigyaManager
import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.profile.model.ProfileField
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import fr.m6.m6replay.feature.fields.model.ValueField
import fr.m6.m6replay.feature.fields.model.field.AccountConsentCheckboxField
import io.reactivex.Single

/**
 * Combines fields for the given [ProfileScreen] with the given fields.
 * Given fields that are not displayed on the screen
 * are returned as additional fields of the result.
 * @see ProfileScreen
 * @see GetProfileFieldsForScreenUseCase
 */
class GetCombinedProfileFieldsByScreenUseCase(
    private val getProfileFieldsForScreenUseCase: GetProfileFieldsForScreenUseCase,
    private val gigyaManager: GigyaManager
) : UseCase<GetCombinedProfileFieldsByScreenUseCase.Params, Single<GetCombinedProfileFieldsByScreenUseCase.Result>> {

    data class Params(
        val fields: List<ValueField<*>>,
        val screen: ProfileScreen
    )

    data class Result(
        val displayedFields: List<Field>,
        val additionalFields: List<ValueField<*>>
    )

    override fun execute(param: Params): Single<Result> {
        return getProfileFieldsForScreenUseCase.execute(
            GetProfileFieldsForScreenUseCase.Params(param.screen)
        ).map { displayedFields ->
            if (displayedFields.isEmpty() || param.fields.isEmpty()) {
                Result(displayedFields, param.fields)
            } else {
                val accountValueFields = displayedFields.filterIsInstance<ValueField<*>>()
                val additionalFields = mutableListOf<ValueField<*>>()
                // Without a stored account, an empty profile serves as the base for conversions.
                val account = gigyaManager.getAccount()
                val profile =
                    account?.profile ?: gigyaManager.makeEmptyProfile()

                // A supplied field matches when the valueClass and non-null ProfileField storage
                // are equal, or when both fields are consent checkboxes with equal consentType;
                // the first match in display order wins.
                param.fields.forEach { field ->
                    val thisValueField = accountValueFields.find {
                        (
                            it.valueClass == field.valueClass &&
                                (it as? ProfileField)?.storage?.equals((field as? ProfileField)?.storage) == true
                            ) ||
                            (it as? AccountConsentCheckboxField)?.consentType?.equals((field as? AccountConsentCheckboxField)?.consentType) == true
                    }

                    // No displayed counterpart, so the field is returned as additional.
                    if (thisValueField == null) {
                        additionalFields.add(field)
                    } else if (field is ProfileField && thisValueField is ProfileField) {
                        // The value is copied through a fresh scratch profile: the supplied field
                        // writes into it (with the account profile as second argument), then the
                        // displayed field reads from it.
                        val tempProfile = gigyaManager.makeEmptyProfile()
                        field.saveToProfile(tempProfile, profile)
                        thisValueField.readFromProfile(tempProfile)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val targetField = thisValueField as ValueField<Any?>
                        // Any other match, for example a consent checkbox, copies the raw value
                        // directly.
                        targetField.setValue(field.getValue())
                    }
                }

                Result(displayedFields, additionalFields)
            }
        }
    }
}
