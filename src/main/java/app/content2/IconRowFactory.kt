/*
 * Builds a SelectPlayerIcons row from the four column values, passing them on unchanged.
 */
package app.content2

import app.database.provider.SelectPlayerIcons

object IconRowFactory : Function4<Long, String, String, String, Any> {
    override fun invoke(idx: Long, name: String, type: String, caption: String): Any {
        return SelectPlayerIcons(idx, name, type, caption)
    }
}
