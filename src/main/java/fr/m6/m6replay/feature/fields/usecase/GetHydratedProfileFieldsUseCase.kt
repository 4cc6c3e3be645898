/*
 * Fills profile fields in place with values from a user profile, taken from the param's local
 * profile or else from the current account. Each field reads its own value through a ProfileStore
 * using its storage location and key, and the same list instance is returned.
 */
package fr.m6.m6replay.feature.fields.usecase

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import com.sollevia.gigya.model.Profile
import account2.AccountRepository
import com.obnomex.component.account.domain.profile.ProfileStore
import fr.m6.m6replay.common.usecase.UseCase as ParamUseCase

class GetHydratedProfileFieldsUseCase(
private val gigyaManager: AccountRepository,
) : ParamUseCase<GetHydratedProfileFieldsUseCase.Param, List<ProfileField<*>>> {

override fun execute(profileFields: GetHydratedProfileFieldsUseCase.Param): List<ProfileField<*>> {
    val fields = profileFields.fields

    // A supplied local profile wins; the account is consulted only when it is null, and even when
    // the list is empty.
    val profile = profileFields.localProfile ?: gigyaManager.account?.getProfile()

    // Returning before the null check means no profile is required when there is nothing to
    // hydrate.
    if (fields.isEmpty()) return fields

    if (profile == null) throw IllegalStateException("A profile must exist")

    val store = ProfileStore(profile)

    // The unchecked cast to Any? lets setValue take whatever readValue returns, so type agreement
    // rests on each field's own read logic.
    @Suppress("UNCHECKED_CAST")
    (fields as List<ProfileField<Any?>>).forEach { f ->
        f.setValue(f.readValue(store, f.storageInfo.location, f.storageInfo.key))
    }

    return fields
}

data class Param(
    val fields: List<ProfileField<*>>,
    val localProfile: Profile?,
) {
    /**
     * Omits the local profile, so the account's profile is used.
     */
    constructor(fields: List<ProfileField<*>>) : this(fields, null)
}
}
