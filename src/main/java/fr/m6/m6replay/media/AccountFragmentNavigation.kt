/*
 * Module-internal navigation request holding an account restriction and callback Uri.
 */
package fr.m6.m6replay.media

import android.net.Uri

import fr.m6.m6replay.manager.AccountRestriction

internal data class AccountFragmentNavigation(val restriction: AccountRestriction, val callback: Uri) : Navigation()
