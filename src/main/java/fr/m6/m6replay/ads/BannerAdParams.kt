/*
 * Memberless marker type bounding the parameters a BannerAdFactory accepts.
 */
package fr.m6.m6replay.ads

interface BannerAdParams
