/*
 * Parses layout items with a Moshi built through addLayoutAdapters and compares the resulting
 * targets by equality. In each target, "type" picks the variant and its payload sits under
 * "value_" plus that type. A lock target nests its originalTarget, which is read the same way, so
 * an app target whose reference is "premium" comes back as Target.App.Premium.
 */
package fr.m6.m6replay.feature.layout.api

import com.obnomex.component.layout.model.ClassicItem
import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.Target
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

/** The layout server's items, read by the adapters it builds its Moshi with. */
class LayoutUtilsTest {

    @Test
    fun aLockedItemIsReadWithItsLockAndTheOffersItLeadsTo() {
        val json = """{"id":"v2","secondaryActions":[],"actionLinks":[],"pictos":[],"title":"Episode 2","action":{"label":"Play",
            "target":{"type":"lock","value_lock":{"reason":"freemium","reasonAttributes":{"freemiumPacks":["pack"],"freemiumProducts":["offer"]},
            "originalTarget":{"type":"app","value_app":{"section":"main","reference":"premium","details":{"freemiumProducts":["offer"]}}}}}}}"""
        // The cast expects this item shape to be read as a ClassicItem; any other Item would throw
        // ClassCastException.
        val item = Moshi.Builder().addLayoutAdapters().build().adapter(Item::class.java).fromJson(json) as ClassicItem
        val premium = Target.App.Premium("main", Target.App.Premium.Details(listOf("offer")))
        // The lock's reasonAttributes become the FreemiumLock attributes, packs first, then
        // products.
        assertEquals(Target.Lock.FreemiumLock(Target.Lock.FreemiumLock.Attributes(listOf("pack"), listOf("offer")), premium), item.action!!.target)
    }

    @Test
    fun aDownloadActionIsReadAsTheDownloadOfItsVideo() {
        val json = """{"id":"v1","secondaryActions":[],"actionLinks":[],"pictos":[],"title":"Episode 1","action":{"label":"Download",
            "target":{"type":"download","value_download":{"section":"main","type":"video","id":"v1"}}}}"""
        val item = Moshi.Builder().addLayoutAdapters().build().adapter(Item::class.java).fromJson(json) as ClassicItem
        assertEquals(Target.Download("main", "video", "v1"), item.action!!.target)
    }
}
