package fr.m6.m6replay.feature.linkaccount.domain.usecase

import com.sollevia.gigya.GigyaManager
import javax.inject.Inject

/**
 * Only holds the GigyaManager; it defines no behaviour of its own.
 */
class SocialLinkAccountUseCase @Inject constructor(
    val gigyaManager: GigyaManager
)
