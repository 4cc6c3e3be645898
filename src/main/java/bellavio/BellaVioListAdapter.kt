package bellavio

import fr.m6.m6replay.feature.bellavio.data.model.BellaVioStatus
import fr.m6.m6replay.parser.SimpleJsonReader
import app.bellavio.model.BellaVioResult
import app.parser.ResponseHeaders
import app.parser.ObjectParser

/**
 * Always returns a list; it stays empty when the optBeginArray check fails.
 */
class BellaVioListAdapter : ObjectParser<List<BellaVioResult>>() {
    override fun parse(reader: SimpleJsonReader, headers: ResponseHeaders): List<BellaVioResult> {
        val results = ArrayList<BellaVioResult>()
        // When this check is false the value is skipped, and endArray is not called.
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                // Elements failing optBeginObject yield null and are not added to the result.
                var result = if (reader.optBeginObject()) {
                    val data = BellaVioResult()
                    while (reader.hasNext()) {
                        // Keys other than the six listed are skipped, so extra fields are ignored.
                        when (reader.nextName()) {
                            "uid" -> data.uid = reader.optString()
                            "boxtype" -> data.boxType = reader.optString()
                            "boxid" -> data.boxId = reader.optString()
                            "network" -> data.network = reader.optString()
                            "networkid" -> data.networkId = reader.optString()
                            "status" -> data.status = reader.optString()?.let {
                                // valueOf throws on an unknown name; that status becomes null
                                // instead of failing the parse.
                                try {
                                    BellaVioStatus.valueOf(it)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            else -> reader.skipValue()
                        }
                    }

                    reader.endObject()
                    data
                } else null

                if (result != null) {
                    results.add(result)
                }
            }
            reader.endArray()
        }

        return results
    }
}
