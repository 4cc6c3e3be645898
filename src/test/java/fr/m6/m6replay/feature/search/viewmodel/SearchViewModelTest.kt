/*
 * Saves a few records into the search index through the search client. It then builds the search
 * view model on the real use case and server client and types queries into it. The IO scheduler is
 * replaced by a trampoline, and the main looper is idled in a polling loop until the result state
 * leaves Loading or shows the expected ids. One test checks that records with facet "program" land
 * in programmes, records with "vi" land in long clips, and playlists stay empty. The other checks
 * that going back to an earlier query shows its result again.
 */
package fr.m6.m6replay.feature.search.viewmodel

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.block2.BlockPagedListFactory
import app.search.UiState
import app.tracking2.ContentActionListener
import com.algolia.search.client.ClientSearch
import com.algolia.search.configuration.ConfigurationSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import com.algolia.search.model.IndexName
import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.feature.search.data.LayoutSearchServer
import com.obnomex.feature.search.data.SearchConfig
import com.obnomex.feature.search.domain.SearchAllUseCase
import com.obnomex.feature.search.presentation.DefaultSearchResourceManager
import config.Config
import fr.m6.m6replay.analytics.feature.SearchTaggingPlan
import fr.m6.m6replay.feature.search.usecase.layout.ConvertSearchResultUseCase
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import testing.fake

/** A query typed in the search screen's view model finds the records saved in the search index. */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = android.app.Application::class)
class SearchViewModelTest {

    /**
     * Undoes the IO scheduler handler set in viewModelOver, so the next test gets the default
     * schedulers.
     */
    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * Builds one index record: an item with id and title and empty lists for actions, links and
     * pictos, with its facet both in metadata.item_type and in facets next to "android".
     */
    private fun record(id: String, title: String, facet: String) = Json.decodeFromString(JsonObject.serializer(), """
        {"item": {"id": "$id", "title": "$title", "secondaryActions": [], "actionLinks": [], "pictos": []},
         "metadata": {"item_type": "$facet"}, "facets": ["$facet", "android"]}
    """)

    /** The search screen's view model over the search stand-in, once [records] are saved in its index. */
    private fun viewModelOver(vararg records: JsonObject): SearchViewModel {
        // IO work runs on the calling thread, so the search request is made without a background
        // pool.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Application, key and index name of the search config: "search" for every key.
        val config = fake<Config> { name -> if (name == "get" || name == "getString") "search" else null }
        // saveObjects is a suspend call; runBlocking waits for it, so the index holds the records
        // before the first query is typed.
        runBlocking {
            ClientSearch(ConfigurationSearch(ApplicationID("search"), APIKey("search"))).initIndex(IndexName("search")).saveObjects(records.toList())
        }
        // The server is built on the same config and on "android", the value record() puts into
        // every record's facets; the block paged list factory answers null to every call.
        val useCase = SearchAllUseCase(
            LayoutSearchServer(SearchConfig(config), "android", OkHttpClient()),
            DefaultSearchResourceManager(ApplicationProvider.getApplicationContext()),
            ConvertSearchResultUseCase(),
            fake<BlockPagedListFactory> { null },
            "PosterM", "CardS", "CardS", "CardS"
        )
        // The action listener and the tagging plan answer null to every call.
        val viewModel = SearchViewModel(fake<ContentActionListener> { null }, fake<SearchTaggingPlan> { null }, useCase)
        viewModel.init("main")
        return viewModel
    }

    @Test
    fun aQueryShowsTheSavedRecordsThatMatchIt() {
        val viewModel = viewModelOver(record("p1", "Night train", "program"), record("v1", "Night train, episode 1", "vi"),
            record("p2", "Morning show", "program"))
        // The lowercase query "night" is expected to match both titles beginning with "Night".
        viewModel.updateQuery("night")

        var state: UiState? = null
        // Polls up to 100 times, 50 ms apart (about 5 s of sleeping): each round runs the pending
        // main-looper tasks, reads the state and stops at the first state that is not Loading.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = viewModel.searchResultState.value
            if (state !is UiState.Loading) break
            Thread.sleep(50)
        }
        // The cast fails the test if the loop ended on a state other than Success, including one
        // still Loading.
        val success = state as UiState.Success
        // Only p1 among the programmes matches; p2, "Morning show", does not.
        assertEquals(listOf("p1"), success.programs.block.content!!.items.map { (it as ClassicItem).id })
        assertEquals(listOf("v1"), success.longClips.block.content!!.items.map { (it as ClassicItem).id })
        // No record carries a playlist facet, so the playlists block is present but holds no
        // items.
        assertEquals(0, success.playlists.block.content!!.items.size)
        // Loading is expected to be over once the Success state is in.
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun aQueryTypedAgainAfterAnotherShowsItsRecordsAgain() {
        val viewModel = viewModelOver(record("e1", "Evening news", "program"), record("w1", "Weekend quiz", "program"))

        // The user searches "evening", then "weekend", then "evening" again: each time the screen shows that query's programme.
        for ((query, id) in listOf("evening" to "e1", "weekend" to "w1", "evening" to "e1")) {
            viewModel.updateQuery(query)
            var ids: List<String>? = null
            // Unlike the first test, the wait ends only when the programmes are exactly the
            // expected id, because a Success left over from the previous query would otherwise end
            // it early.
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                ids = (viewModel.searchResultState.value as? UiState.Success)?.programs?.block?.content?.items?.map { (it as ClassicItem).id }
                if (ids == listOf(id)) break
                Thread.sleep(50)
            }
            // The query is the assertion message, so a failure names the round it happened in.
            assertEquals(query, listOf(id), ids)
        }
    }
}
