/*
 * Exception whose message embeds the parsed error body, or null when there is none.
 */
package fr.m6.m6replay.component.tvprogram.data.api

import fr.m6.m6replay.component.tvprogram.data.model.BroadcastApiError

class BroadcastApiErrorException(
        error: BroadcastApiError?
) : Exception("Broadcast api error: $error")
