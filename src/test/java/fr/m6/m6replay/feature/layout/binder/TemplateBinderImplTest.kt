/*
 * Sends a list of payloads through TemplateBinderImpl.bindPayloads and checks, in order, the calls
 * that reach the card. The ItemView and both icon providers are dynamic proxies, and every call on
 * the card is logged as its method name followed by its arguments. A hand-written download action
 * factory records the entity ids it is asked for and always returns one fixed download action, so
 * the logged calls can be compared with it.
 */
package fr.m6.m6replay.feature.layout.binder

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.block.recycler.ActionInfo
import app.block.recycler.BookmarkPayload
import app.block.recycler.DownloadPayload
import app.cards.CardAction
import app.cards.DownloadState
import app.cards.ItemView
import drawable.IconsProvider
import fr.m6.m6replay.feature.layout.configuration.ServiceIconType
import layoutbinder.ServiceIconsProvider
import layoutbinder.TemplateDownloadActionFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Updates that reach a bound card: the bookmark state and the download action in each of its slots. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TemplateBinderImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Only works for interfaces. Each call passes its method name and arguments (an empty list
     * when there are none) to answer. By default every call returns null, which would fail for a
     * method with a primitive return type.
     */
    private inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.toList() ?: emptyList())
        } as T

    @Test
    fun bookmarkAndDownloadPayloadsReachTheirSlots() {
        val download = CardAction.Download(DownloadState.Downloading(40), "Downloading", "40%")
        val created = mutableListOf<String>()
        val factory = object : TemplateDownloadActionFactory {
            // Records the requested id and returns the same action every time.
            override fun createDownloadAction(entityId: String) = download.also { created += entityId }
        }
        val binder = TemplateBinderImpl(
            TemplateServiceIconTypeConfig(ServiceIconType.COLORED), IconsHelper(fake<IconsProvider>(), fake<ServiceIconsProvider>()), factory
        )
        val calls = mutableListOf<List<Any?>>()
        // getView gets a real View and is not logged. Every other call is logged and returns null.
        val itemView = fake<ItemView> { name, args -> if (name == "getView") View(context) else null.also { calls += listOf(name) + args } }

        // Payloads are applied in list order, so the bookmark is set, the download is shown, then
        // the bookmark is cleared.
        binder.bindPayloads(
            itemView,
            listOf(BookmarkPayload(true), DownloadPayload("video-7", ActionInfo(false, listOf(1), listOf(2))), BookmarkPayload(false))
        )

        // The factory is called once, with the download payload's entity id.
        assertEquals(listOf("video-7"), created)
        // ActionInfo(false, [1], [2]) puts the one download action in primary slot 1 and secondary
        // slot 2. A true bookmark gets the "Remove" description and a false one gets "Add".
        assertEquals(
            listOf(
                listOf("setTaggedText", "Bookmark my List action", true, "Bookmark button Remove cd"),
                listOf("setPrimaryAction", download, 1),
                listOf("setSecondaryAction", download, 2),
                listOf("setTaggedText", "Bookmark my List action", false, "Bookmark button Add cd"),
            ),
            calls
        )
    }
}
