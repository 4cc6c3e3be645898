/*
 * Describes an IPTV account by the home identifier it exposes.
 */
package fr.m6.m6replay.feature.platform

interface IptvAccount {
    val homeId: String
}
