/*
 * Serves two fixed programs, wrapped in an RxJava Single, in place of data read from the device.
 * Three videos point at those programs by index and reuse their images. A list of download
 * statuses runs from not downloaded, through partial progress, to downloaded. getPrograms reads
 * only the program list.
 */
package fr.m6.m6replay.feature.offline.repository

import fr.m6.m6replay.feature.offline.model.LocalImage
import fr.m6.m6replay.feature.offline.model.LocalProgram
import fr.m6.m6replay.feature.offline.model.LocalVideo
import fr.m6.m6replay.feature.offline.model.LocalVideoStatus
import fr.m6.m6replay.helper.image.ImageUri

import io.reactivex.Single

import java.time.Duration
import java.time.Instant

/** Serves hard-coded programs instead of locally stored data. */
class MockLocalMediaRepository : LocalMediaRepository {
    /**
     * Each image URI is built from a key through ImageUri, and both images share the same aspect
     * ratio value.
     */
    private val programs = listOf(
        LocalProgram(
            "0",
            "Quartier des Banques",
            LocalImage(
                ImageUri.key("2436504").toUri(),
                0.6666667f,
                "Super programme"
            )
        ),
        LocalProgram(
            "1",
            "Affaire Conclue",
            LocalImage(
                ImageUri.key("2493764").toUri(),
                0.6666667f,
                "Super programme, encore"
            )
        )
    )

    /**
     * Kotlin runs property initializers in declaration order, so programs must stay declared above
     * this list, and it must keep at least two entries for the indexes 0 and 1 to resolve.
     */
    private val videos = listOf(
        LocalVideo(
            "1",
            programs[0],
            "S1E1 - TCF la vengeance",
            Duration.ofMinutes(120),
            Instant.parse("2021-12-31T10:00:00.00Z"),
            programs[0].image,
            LocalVideoStatus.Downloaded
        ),
        LocalVideo(
            "2",
            programs[0],
            "S1E2 - Le retour du D2Go",
            Duration.ofMinutes(60),
            Instant.parse("2021-12-31T10:00:00.00Z"),
            programs[0].image,
            LocalVideoStatus.Downloaded
        ),
        LocalVideo(
            "30",
            programs[1],
            "S1E1 - Les joies de Layout",
            Duration.ofMinutes(90),
            Instant.parse("2021-12-31T10:00:00.00Z"),
            programs[1].image,
            LocalVideoStatus.Downloaded
        ),
    )

    /**
     * Partial downloads are given as fractions from 0 to 0.99, placed between NotDownloaded and
     * Downloaded.
     */
    private val mockedStatus = listOf(
        LocalVideoStatus.NotDownloaded,
        LocalVideoStatus.Downloading(0f),
        LocalVideoStatus.Downloading(0.25f),
        LocalVideoStatus.Downloading(0.5f),
        LocalVideoStatus.Downloading(0.75f),
        LocalVideoStatus.Downloading(0.99f),
        LocalVideoStatus.Downloaded
    )

    /**
     * Single.just emits this same list instance to every subscriber at once, with no deferred work
     * and no error path.
     */
    override fun getPrograms(): Single<List<LocalProgram>> {
        return Single.just(
            programs
        )
    }
}
