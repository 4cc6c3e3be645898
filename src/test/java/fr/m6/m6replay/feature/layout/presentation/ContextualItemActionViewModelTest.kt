/*
 * Drives ContextualItemActionViewModel from a request, made of layout, block and item, to the
 * buttons it lists and then to the navigation it emits for a click. State and events are LiveData,
 * watched with observeForever. The main looper is idled after each call so that posted work
 * finishes before the asserts run. The tagging plan is a fake that records the names of the
 * methods called on it.
 */
package fr.m6.m6replay.feature.layout.presentation

import android.os.Looper
import com.obnomex.component.layout.model.Action
import com.obnomex.component.layout.model.Block
import com.obnomex.component.layout.model.Branding
import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Entity
import com.obnomex.component.layout.model.EntityMetadata
import com.obnomex.component.layout.model.Layout
import com.obnomex.component.layout.model.LayoutMetadata
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.Theme
import com.obnomex.component.navigation.presentation.NavigationRequest
import fr.m6.m6replay.analytics.feature.LayoutTaggingPlan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.fake

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContextualItemActionViewModelTest {

    @Test
    fun listsTheItemActionsAndRunsTheClickedOne() {
        val tagged = mutableListOf<String>()
        // The fake answers every call with null after logging its method name.
        val viewModel = ContextualItemActionViewModel(fake<LayoutTaggingPlan> { name -> tagged += name; null })
        val play = Action("Play", null, Target.Replay("main", "video", "v1"), null)
        val program = Action("Program", null, Target.Layout("main", "program", "p1"), null)
        val download = Action("Download", null, Target.Download("main", "video", "v1"), null)
        // The secondary actions hold a null and a Download entry. Neither is expected to become a
        // button.
        val item = ClassicItem(
            action = play, secondaryActions = listOf(program, null, download), analytics = null, id = "i1",
            actionLinks = emptyList(), bookmark = null, description = null, icons = emptyList(), image = null,
            secondaryImage = null, progressBar = null, title = "Episode 1", extraTitle = null, color = null, details = null,
            extraDetails = null, highlight = null, extraHighlight = null, incentive = null, logo = null, contentAdvisory = null
        )
        val theme = Theme(null, null, null, null)
        val block = Block(null, "f", "b1", theme, null, "t", null, null)
        val layout = Layout(listOf(block), Entity("p1", EntityMetadata("c", "t"), "program"), LayoutMetadata("l", theme, "t", Branding(null, null)), null, null)
        val states = mutableListOf<ContextualItemActionViewModel.State>()
        viewModel.state.observeForever { states += it }
        val requests = mutableListOf<NavigationRequest>()
        // Only Navigate events are kept. getContentIfNotHandled hands each event's content over
        // once.
        viewModel.events.observeForever { event ->
            (event.getContentIfNotHandled() as? ContextualItemActionViewModel.NavigationEvent.Navigate)?.let { requests += it.request }
        }

        viewModel.onRequest(ContextualItemActionViewModel.Request(layout, block, item))
        shadowOf(Looper.getMainLooper()).idle()
        val state = states.last()
        assertEquals("Episode 1", state.title)
        // The main action comes first, then the secondary actions that are kept.
        assertEquals(listOf("Play", "Program"), state.buttons.map { it.label })

        // buttons[1] is the Program button.
        viewModel.onActionClicked(state.buttons[1])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("reportActionClick"), tagged)
        // The clicked action's target comes back together with the request's block and item.
        assertEquals(listOf<NavigationRequest>(NavigationRequest.ContextualTargetRequest(program.target, block, item)), requests)
    }
}
