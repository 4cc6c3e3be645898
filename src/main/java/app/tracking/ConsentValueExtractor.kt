/*
 * Maps a past subscription to its offer code, which may be null.
 */
package app.tracking

import app.premium2.PastSubscription

private object ConsentValueExtractor : (PastSubscription) -> String? {

    override fun invoke(value: PastSubscription): String? = value.offerCode
}
