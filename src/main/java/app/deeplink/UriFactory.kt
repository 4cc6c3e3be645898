/*
 * Declares the builders that turn app entities (media, services, playlists, searches, premium
 * content) into navigation Uris, and the two converters that rewrite an existing Uri.
 * Implementations also inherit whatever CommonDeepLinkCreator requires.
 */
package app.deeplink

import android.net.Uri
import fr.m6.m6replay.deeplink.CommonDeepLinkCreator
import fr.m6.m6replay.model.PremiumContent
import fr.m6.m6replay.model.Service
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin

interface UriFactory : CommonDeepLinkCreator {
    fun buildSearchUri(query: String, origin: Origin): Uri
    /**
     * Callers may omit extraCode; Kotlin fixes interface defaults here, and overriding
     * implementations cannot declare different ones.
     */
    fun buildCategoryUri(serviceCode: String, categoryCode: String, extraCode: String? = null): Uri
    fun buildPlaylistUri(serviceCode: String, playlistCode: String, categoryCode: Long?, origin: Origin): Uri
    fun buildPremiumUri(premiumContent: PremiumContent, game: Uri, origin: Origin): Uri
    fun buildSectionUri(sectionCode: Long, title: String): Uri
    fun buildProgramUri(id: Long): Uri
    fun buildClipUri(id: Long): Uri
    fun buildMediaUri(media: Media, origin: Origin): Uri
    fun buildHomeUri(): Uri
    fun buildServiceUri(configInfo: Service, action: String): Uri
    fun buildDefaultUri(): Uri
    /**
     * With only an action given, id is 0, line and nameLine are null, and origin is
     * Origin.DEEPLINK; implementations inherit these defaults unchanged.
     */
    fun buildDeepLinkUri(action: String?, id: Long = 0, line: String? = null, nameLine: Uri? = null, origin: Origin = Origin.DEEPLINK): Uri
    fun buildSeasonUri(seasonId: Long, title: String): Uri
    fun buildServiceHomeUri(configInfo: Service): Uri
    fun buildWebUri(url: String): Uri
    fun buildServiceSearchUri(configInfo: Service): Uri
    fun buildEpisodeUri(episodeId: Long): Uri
    fun buildSubscriptionUri(configInfo: Service, origin: Origin): Uri
    fun buildShareUri(uid: String, network: String, networkId: String, boxType: String, boxId: String): Uri
    fun toAbsoluteUri(deepLinkUri: Uri): Uri

    fun toSecureUri(publicationMediaUri: Uri): Uri
}
