/*
 * Parcelable data pairing one ShowtimeModel with a list of SidePictureModel, read from the JSON
 * keys showtime and sidePictures through the adapter Moshi picks for this class.
 */
package fr.m6.m6replay.feature.premium.data.offer.model

import android.os.Parcelable
import fr.m6.m6replay.feature.premium.presentation.offer.model.ShowtimeModel
import fr.m6.m6replay.feature.premium.presentation.offer.model.SidePictureModel
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class OfferPageContent(
    @Json(name = "showtime") val showtime: ShowtimeModel,
    @Json(name = "sidePictures") val sidePictures: List<SidePictureModel>
) : Parcelable
