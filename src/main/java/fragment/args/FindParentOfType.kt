package fragment.args

import androidx.fragment.app.Fragment

/**
 * Same search as findParentOfType(Class), with the type given as a type argument.
 */
inline fun <reified T> Fragment.findParentOfType(): T? = findParentOfType(T::class.java)
