/*
 * Wraps a non-null Media in an Optional for Optional-based downstream steps.
 */
package premium.subscription.status

import fr.m6.m6replay.model.replay.Media
import java.util.Optional

object MediaToOptionalFunction : (Media) -> Optional<Media> {
    override fun invoke(media: Media): Optional<Media> = Optional.of(media)
}
