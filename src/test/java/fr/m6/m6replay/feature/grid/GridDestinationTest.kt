/*
 * Tests the grid shown for a Lives target through the app's real scope. The first test builds the
 * destination with a "grid" group and gives the grid an explicit size so that it binds its cells.
 * It then reads back the labels that are shown. The second test calls the grid item binder
 * directly, binding null and then an entry with an image into one template. This is the order in
 * which a recycled cell is rebound.
 */
package fr.m6.m6replay.feature.grid

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.sources.ConfigStateListener
import app.layout3.DestinationFactory
import app.layout3.FragmentDestination
import app.resources4.BaseApplication
import com.obnomex.component.layout.model.Image
import com.obnomex.component.layout.model.Target
import com.obnomex.component.layout.model.navigation.NavigationEntry
import com.obnomex.component.layout.model.navigation.NavigationGroup
import com.obnomex.component.navigation.domain.LoadedAppDestination
import com.obnomex.tornado.grid.binder.GridItemBinder
import com.squareup.picasso.PicassoProvider
import fr.m6.tornado.grid.template.GridItemTemplate
import hu.welnovik.android.rtlmost.Application
import layout.moshi.BagJsonAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The lives entry opens the grid of its navigation entries, as the bound destination factory opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GridDestinationTest {

    /**
     * Clears the static registry so that registrations do not carry into the next test.
     */
    @After
    fun forgetTheBagTypes() = BagJsonAdapter.registry.clear()

    /**
     * Flattens the tree depth-first, with each view listed before its children.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theLivesEntryShowsItsChannelsInAGrid() {
        // Picasso, which the cells load their images with, gets its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Two entries whose labels equal their ids, all targeting Lives("main").
        val entries = listOf("M1", "M2").map { NavigationEntry(it, it, null, null, Target.App.Lives("main"), null, emptyList()) }
        // The destination comes from the factory bound in the app scope, not from a fragment built
        // directly.
        val destination = BaseApplication.getInstance().scope.getInstance(DestinationFactory::class.java)
            .createDestination(activity, LoadedAppDestination(Target.App.Lives("main"), "Lives", listOf(NavigationGroup("grid", entries))), false, true)
        // The test expects a FragmentDestination; any other kind fails the cast.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, (destination as FragmentDestination).fragment).commitNow()
        // Advances fake time so that loading posted to the main looper can run.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Exactly one RecyclerView is expected on the screen.
        val grid = all(activity.window.decorView).filterIsInstance<RecyclerView>().single()
        // A RecyclerView without a size lays out no children, so it is given a 1080 × 1920 layout
        // by hand.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // Runs the binding work posted by the layout.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        // Only visible TextViews count, in tree order, and they must be exactly M1 then M2.
        assertEquals(listOf("M1", "M2"), all(grid).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun aRecycledCellShowsThePictureOfTheEntryBoundNext() {
        // Set up again, because each test starts with a new application.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Gives the app an image base URL so that an image URL can be built for the entry.
        BaseApplication.getInstance().scope.getInstance(ConfigStateListener::class.java)
            .onConfigStateChanged(mapOf("applaunchReloadTime" to "3600", "imageBaseUrl" to "http://localhost/images/"), emptySet())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The scope returns the binder with an erased type, so the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        val binder = BaseApplication.getInstance().scope.getInstance(GridItemBinder::class.java) as GridItemBinder<NavigationEntry>
        // The cell is inflated from item_grid with no parent, as the adapter would get it.
        val template = GridItemTemplate(LayoutInflater.from(activity).inflate(hu.welnovik.android.rtlmost.R.layout.item_grid, null))
        // The adapter binds null when a cell is recycled, then binds the next entry into it.
        binder.bind(null, template, null)
        // Unlike the null bind, this entry carries an Image.
        binder.bind(NavigationEntry("M1", "M1", null, Image("M1", "m1", 1f), Target.App.Lives("main"), null, emptyList()), template, null)
        // After the null bind, the background image must show again for the entry that has a
        // picture.
        assertEquals(View.VISIBLE, template.backgroundImageView.visibility)
    }
}
