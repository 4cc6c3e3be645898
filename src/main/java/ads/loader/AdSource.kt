/*
 * Marks the creators that yield an ad, or null, for an activity and user.
 */
package ads.loader

import fr.m6.m6replay.ads.Ad

internal interface AdSource : Creator<Ad>
