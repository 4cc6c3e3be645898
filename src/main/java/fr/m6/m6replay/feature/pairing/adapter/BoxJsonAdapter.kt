/*
 * Moshi adapter pair that maps the wire BoxJson to the app's Box and back. Reading picks one value
 * from each pair of case-variant fields, and writing copies every Box value into both fields of
 * its pair.
 */
package fr.m6.m6replay.feature.pairing.adapter

import app.box.Box
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.m6.m6replay.feature.pairing.data.model.BoxJson
import java.util.Date

class BoxJsonAdapter {

    @FromJson
    fun boxFromJson(boxJson: BoxJson) : Box {
        // Id and type prefer the first field of the pair, while name prefers the second. If both
        // id fields or both type fields are null, the !! throws. If both dates are missing,
        // pairDate becomes the current time.
        return Box(
            id = boxJson.boxId ?: boxJson.boxIdAlt!!,
            type = boxJson.boxType ?: boxJson.boxTypeAlt!!,
            name = boxJson.boxNameAlt ?: boxJson.boxName,
            pairDate = boxJson.pairedAtAlt ?: boxJson.pairedAt ?: Date(),
        )
    }

    @ToJson
    fun boxToJson(box: Box): BoxJson {
        return BoxJson(
            boxId = box.id,
            boxIdAlt = box.id,
            boxType = box.type,
            boxTypeAlt = box.type,
            boxName = box.name,
            boxNameAlt = box.name,
            pairedAt = box.pairDate,
            pairedAtAlt = box.pairDate
        )
    }
}
