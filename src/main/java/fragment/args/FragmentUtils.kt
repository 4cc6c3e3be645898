/*
 * Fragment helpers for closing visible dialog fragments and for finding a fragment's host of a
 * given class.
 */
package fragment.args

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

public fun FragmentManager.dismissDialogs() {
    // Only fragments held directly by this manager are checked; nested child managers are not
    // searched.
    fragments.asSequence()
        .filter(Fragment::isVisible)
        .filterIsInstance<DialogFragment>()
        .forEach(DialogFragment::dismiss)
}

public fun <T> Fragment.findParentOfType(type: Class<T>): T? {
    var parent = this
    // Walks from the nearest parent outward and returns the first match. The fragment itself is
    // never tested, and the activity is tried only after every parent fails.
    while (parent.parentFragment != null) {
        parent = parent.requireParentFragment()
        if (type.isInstance(parent)) {
            return type.cast(parent)
        }
    }

    parent.activity?.let { activity ->
        if (type.isInstance(activity)) {
            return type.cast(activity)
        }
    }

    return null
}

public fun <T> Fragment.findTargetOrParentOfType(type: Class<T>): T? {
    when {
        // Looks only one level up, in this order; a null target or parent fails isInstance and
        // falls through.
        type.isInstance(targetFragment) -> return type.cast(targetFragment)
        type.isInstance(parentFragment) -> return type.cast(parentFragment)
        type.isInstance(activity) -> return type.cast(activity)
        else -> return null
    }
}
