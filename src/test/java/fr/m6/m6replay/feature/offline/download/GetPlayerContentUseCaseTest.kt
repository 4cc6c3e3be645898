/*
 * Stores one content row through the default storage dao in a SQLite database built from the
 * content schema, then reads it back with GetPlayerContentUseCase. The checks cover the title,
 * asset reference, chapters and player metadata, and that an id with no stored row gives null.
 */
package fr.m6.m6replay.feature.offline.download

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content2.ContentDatabase
import app.content3.Asset2
import app.content3.Chapter2
import app.content3.Content2
import app.content3.Program2
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.DefaultStorageDao

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetPlayerContentUseCaseTest {

    @Test
    fun readsAStoredDownloadsPlayerContent() {
        // A null name makes the Android driver open an in-memory database, so nothing persists
        // between runs.
        val driver = AndroidSqliteDriver(ContentDatabase.Schema, ApplicationProvider.getApplicationContext(), null)
        val dao = DefaultStorageDao(driver)
        // The row has id c1, title Episode 2, asset asset-1 and one chapter from 10 to 40 tagged
        // INTRO.
        dao.insert(
            Content2(
                "c1", "main", "video", "d1", "owner", "account", "profile", 2, 1, null,
                Program2("p1", "Program", null, "About", emptyList(), emptyList()),
                "Catalog title", null, null, emptyList(), emptyList(),
                "Episode 2", "Season 1", "Description", null, emptyMap(), emptyList(), emptyList(),
                listOf(Chapter2(10, 40, "INTRO")), Asset2("asset-1", "hd", null), emptyList(),
                mapOf("youbora_data" to "{}"), true
            )
        )
        val useCase = GetPlayerContentUseCase(dao)

        // execute gives a single of a nullable content; !! asserts the stored row was found.
        val content = useCase.execute("c1").blockingGet()!!
        assertEquals("Episode 2", content.title)
        assertEquals("asset-1", content.asset.reference)
        assertEquals(listOf(Chapter2(10, 40, "INTRO")), content.chapters)
        assertEquals("{}", content.playerMetadata["youbora_data"])
        // An id never stored yields null, not an error.
        assertNull(useCase.execute("not-downloaded").blockingGet())
        // Closes the database opened above.
        driver.close()
    }
}
