/*
 * Builds a SelectPlayerMetadata from a key and a nullable value. Its (String, String?) shape
 * matches the two columns that StringPairMapper reads.
 */
package app.content2

import app.database.provider.SelectPlayerMetadata

object KeyValuePairMapper : Function2<String, String?, SelectPlayerMetadata> {
    override fun invoke(
        key: String,
        value: String?
    ) = SelectPlayerMetadata(
        key = key,
        value = value
    )
}
