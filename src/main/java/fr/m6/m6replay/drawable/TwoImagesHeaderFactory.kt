/*
 * Empty class. HeaderLogoHandler builds logos only while an instance of it is set.
 */
package fr.m6.m6replay.drawable

class TwoImagesHeaderFactory
