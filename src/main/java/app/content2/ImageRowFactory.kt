/*
 * Builds a SelectPlayerPersistentIcons row from the four column values, passing them on unchanged
 * and in order.
 */
package app.content2

import app.database.provider.SelectPlayerPersistentIcons

object ImageRowFactory : Function4<Long, String, String, String, Any> {
    override fun invoke(idx: Long, name: String, type: String, caption: String): Any {
        return SelectPlayerPersistentIcons(idx, name, type, caption)
    }
}
