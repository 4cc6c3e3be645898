package fr.m6.m6replay.manager

import android.content.Context
import app.policy.AccountRestrictionProvider
import config.Config
import javax.inject.Inject

/**
 * Provides the account restriction met when the app opens.
 */
class AccountRestrictionOpeningProvider @Inject constructor(
    context: Context,
    config: Config
) : AccountRestrictionProvider(context, config, AccountRestriction.Origin.APP_OPENING)
