package fr.m6.m6replay.helper.session

import fr.m6.m6replay.media.session.SessionIdConsumer
import javax.inject.Inject

/**
 * Built through SessionManagerFactory__Factory, which supplies the SessionIdConsumer.
 */
class SessionManagerFactory @Inject constructor(
    private val sessionIdConsumer: SessionIdConsumer) {
}
