/*
 * Adds account, bookmark, layout, profile gate, offer and pairing links to the shared deep link
 * builders; the pairing code may be null.
 */
package fr.m6.m6replay.deeplink

import android.net.Uri

interface DeepLinkCreator : CommonDeepLinkCreator {
    fun createAccountLink(): Uri
    fun createBookmarksLink(): Uri
    fun createLayoutLink(type: String, id: String): Uri
    fun createAccountInformationLink(): Uri
    fun createProfileGateLink(): Uri
    fun createAccountCommunicationsLink(): Uri
    fun createOfferLink(): Uri
    fun createPairingLink(code: String?): Uri
}
