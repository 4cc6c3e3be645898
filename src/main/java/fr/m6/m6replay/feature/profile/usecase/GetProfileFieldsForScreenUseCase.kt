package fr.m6.m6replay.feature.profile.usecase

import fr.m6.m6replay.common.usecase.UseCase
import fr.m6.m6replay.feature.fields.model.Field
import fr.m6.m6replay.feature.fields.model.FormFlow
import fr.m6.m6replay.feature.fields.usecase.GetFieldsForScreenUseCase
import fr.m6.m6replay.feature.profile.model.ProfileScreen
import io.reactivex.Single

/**
 * The fields shown on a [ProfileScreen], taken from the form flow that holds them now: the profile
 * screen's fields are the account information ones.
 */
class GetProfileFieldsForScreenUseCase(
    private val getFieldsForScreenUseCase: GetFieldsForScreenUseCase
) : UseCase<ProfileScreen, Single<List<Field>>> {

    override fun execute(param: ProfileScreen): Single<List<Field>> =
        getFieldsForScreenUseCase.execute(
            when (param) {
                ProfileScreen.PROFILE -> FormFlow.ACCOUNT_INFORMATION
                ProfileScreen.OFFERS -> FormFlow.OFFERS
            }
        )
}
