/*
 * Memberless marker type bounding the parameters a ParallaxAdFactory accepts.
 */
package fr.m6.m6replay.ads

interface ParallaxAdParams
