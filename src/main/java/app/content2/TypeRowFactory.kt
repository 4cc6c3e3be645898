/*
 * Wraps a type and its start and end values in a SelectChapters row, unchanged.
 */
package app.content2

import app.database.provider.SelectChapters

object TypeRowFactory : Function3<String, Long, Long, Any> {
    override fun invoke(type: String, tcStart: Long, tcEnd: Long): Any {
        return SelectChapters(type, tcStart, tcEnd)
    }
}
