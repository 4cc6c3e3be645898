/*
 * Parses app targets with the layout adapters and checks that the reference chooses the subtype.
 * One reference instead gives a layout target, and an unknown one is kept as it came.
 */
package layout.moshi

import com.obnomex.component.layout.model.Target
import com.squareup.moshi.Moshi
import fr.m6.m6replay.feature.layout.api.addLayoutAdapters
import org.junit.Assert.assertEquals
import org.junit.Test

class TargetJsonAdapterTest {

    /**
     * The Moshi instance has the layout adapters added.
     */
    private val adapter = Moshi.Builder().addLayoutAdapters().build().adapter(Target::class.java)

    private fun appTarget(reference: String) =
        adapter.fromJson("""{"type":"app","value_app":{"section":"main","reference":"$reference"}}""")

    @Test
    fun anAppTargetIsTheSubtypeItsReferenceNamesElseItKeepsItsGenericForm() {
        assertEquals(Target.App.Search("main"), appTarget("search"))
        assertEquals(Target.App.Play("main"), appTarget("play"))
        assertEquals(Target.App.AccountProfileManagementCreation("main"), appTarget("account_profilesmanagement_profilecreation"))
        // account_bookmarks maps to the bookmarks frontspace layout, not to an App subtype.
        assertEquals(Target.Layout("main", "frontspace", "bookmarks"), appTarget("account_bookmarks"))
        // An unknown reference keeps its section and its reference.
        assertEquals(Target.App.Unknown("main", "elsewhere"), appTarget("elsewhere"))
    }
}
