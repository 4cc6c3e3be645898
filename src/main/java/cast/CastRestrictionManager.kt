package cast

import a60.m_2
import android.content.Context
import app.cast.CastRestriction

/**
 * Wrappers in this package forward initialize to the manager they wrap.
 */
interface CastRestrictionManager {

    fun initialize(context: Context)

    val status: m_2<CastRestriction>

}
