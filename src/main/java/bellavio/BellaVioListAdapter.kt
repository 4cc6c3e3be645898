package bellavio

import fr.m6.m6replay.feature.bellavio.data.model.BellaVioStatus
import fr.m6.m6replay.parser.SimpleJsonReader
import app.bellavio.model.BellaVioResult
import app.parser.Continuation2
import app.parser.ObjectParser

/**
 * Always returns a list; it stays empty when the hasNextBoolean check fails.
 */
class BellaVioListAdapter : ObjectParser<List<BellaVioResult>>() {
    override fun fromJson(reader: SimpleJsonReader, context: Continuation2): List<BellaVioResult> {
        val pairAdp = ArrayList<BellaVioResult>()
        // When this check is false nothing is consumed, including the closing endArray.
        if (reader.hasNextBoolean()) {
            while (reader.hasNext()) {
                // Elements failing isNextDouble yield null and are not added to the result.
                var pair = if (reader.isNextDouble()) {
                    val data = BellaVioResult()
                    while (reader.hasNext()) {
                        // Keys other than the six listed are skipped, so extra fields are ignored.
                        when (reader.nextName()) {
                            "uid" -> data.uid = reader.nextStringValue()
                            "boxtype" -> data.boxType = reader.nextStringValue()
                            "boxid" -> data.boxId = reader.nextStringValue()
                            "network" -> data.network = reader.nextStringValue()
                            "networkid" -> data.networkId = reader.nextStringValue()
                            "status" -> data.status = reader.nextStringValue()?.let {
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

                if (pair != null) {
                    pairAdp.add(pair)
                }
            }
            reader.endArray()
        }

        return pairAdp
    }
}
