/*
 * Names the one text value that Tracking and Impression share.
 */
package fr.m6.m6replay.media.parser.common.model

interface Trackable {
    val content : String
}
