/*
 * Checks that the static content use case returns the requested page, built from a JSON map of
 * pages that the fake server answers for `getPages`. Every other server call answers "Some text",
 * which stands as the text of each block. The expected page keeps the group's title and holds one
 * section per block in document order, including blocks inside nested groups. A carousel adds
 * nothing. A key that is missing from the map must end in NoSuchElementException.
 */
package com.obnomex.feature.staticcontent.domain.usecase

import com.obnomex.feature.staticcontent.domain.config.StaticContentConfig
import com.obnomex.feature.staticcontent.domain.model.StaticContentPage
import com.obnomex.feature.staticcontent.domain.server.StaticContentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.fake

class GetStaticContentUseCaseImplTest {

    private val pages = """
        {
          "legal-notice": {"type": "group", "id": "g1", "title": "Legal notice", "arrangement": "VERTICAL", "content": [
            {"type": "block", "id": "b1", "title": "Publisher", "md": "https://example.invalid/publisher.md"},
            {"type": "carousel", "id": "x"},
            {"type": "group", "id": "g2", "title": null, "arrangement": "HORIZONTAL", "content": [
              {"type": "block", "id": "b2", "md": "https://example.invalid/host.md"}
            ]}
          ]},
          "cgu": {"type": "group", "id": "g3", "title": "Terms", "arrangement": "VERTICAL", "content": []}
        }
    """.trimIndent()

    /**
     * The fake answers according to the called method's name: the page map for `getPages` and a
     * fixed text for any other call.
     */
    private val server = fake<StaticContentServer> { method ->
        when (method) {
            "getPages" -> pages
            else -> "Some text"
        }
    }

    /**
     * The config fake answers null to every call.
     */
    private val useCase = GetStaticContentUseCaseImpl(fake<StaticContentConfig> { null }, server)

    @Test
    fun loadsTheRequestedPageWithTheTextOfEachBlockInOrder() {
        val page = runBlocking { useCase("legal-notice") }

        // Trace: b1 gives ("Publisher", text), the carousel gives no section, and the nested group
        // g2 contributes its block b2 with a null title because b2 has none.
        assertEquals(
            StaticContentPage(
                "Legal notice",
                listOf(
                    StaticContentPage.Section("Publisher", "Some text"),
                    StaticContentPage.Section(null, "Some text")
                )
            ),
            page
        )
    }

    /**
     * "photo-credits" is not a key of the page map.
     */
    @Test(expected = NoSuchElementException::class)
    fun anUnknownPageIsAnError() {
        runBlocking { useCase("photo-credits") }
    }
}
