/*
 * Declares no members, so it serves only as a type tag.
 */
package fr.m6.m6replay.media.ad;

public interface AdItem {
}
