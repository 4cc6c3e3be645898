package fr.m6.m6replay.feature.pairing.data.model

/**
 * A paired box as the server writes it: the built BoxEntity, each field under two key spellings
 * (BoxJsonAdapter turns it into a Box).
 */
typealias BoxJson = com.obnomex.feature.pairing.data.mobile.model.BoxEntity
