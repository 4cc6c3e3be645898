/*
 * Source of cast restrictions that is set up once with a context and then observed through status.
 */
package cast

import io.reactivex.Observable
import android.content.Context
import app.cast.CastRestriction

interface CastRestrictionManager {

    fun initialize(context: Context)

    val status: Observable<CastRestriction>

}
