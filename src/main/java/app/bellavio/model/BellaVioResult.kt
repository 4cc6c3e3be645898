/*
 * Mutable holder of a uid, network fields, box fields and a status; each field is nullable and
 * defaults to null.
 */
package app.bellavio.model

import fr.m6.m6replay.feature.bellavio.data.model.BellaVioStatus

data class BellaVioResult(
    var uid: String? = null,
    var network: String? = null,
    var networkId: String? = null,
    var boxId: String? = null,
    var boxType: String? = null,
    var status: BellaVioStatus? = null
)
