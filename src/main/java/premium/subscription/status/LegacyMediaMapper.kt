/*
 * Combines an optional media and an optional program into a LegacyMedia, yielding an empty
 * Optional when either is absent.
 */
package premium.subscription.status

import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.model.replay.Program
import java.util.Optional

class LegacyMediaMapper(
        private val media: Optional<Media>
) : (Optional<Program>) -> Optional<LegacyMedia> {

    override fun invoke(programOptional: Optional<Program>): Optional<LegacyMedia> {
        // Filter out null values when one is missing
        val mediaNonNull = media.orElse(null)
        val program = programOptional.orElse(null)
        // Both are required; for example a media without a program gives empty. Flags come from
        // the first clip only and are null when there are no clips or that clip has no flags.
        return if (mediaNonNull != null && program != null) {
            Optional.of(LegacyMedia(
                    mediaNonNull.mediaId,
                    mediaNonNull.offers,
                    mediaNonNull.clips.firstOrNull()?.flags?.toList(),
                    mediaNonNull.rating,
                    program.programId,
                    program.code,
                    program.title,
                    program.mainImage
            ))
        } else Optional.empty()
    }
}
