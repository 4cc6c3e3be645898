/*
 * The deferred read behind FragmentArgumentDelegate: it returns the arguments entry under the
 * property's name, or null when either is absent.
 */
package fragment.args

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

internal class FragmentArgumentLookup(
    val fragment: Fragment,
    val property: KProperty<*>
) : (() -> Any?) {

    override fun invoke(): Any? {
        return fragment.arguments?.get(property.name)
    }

}
