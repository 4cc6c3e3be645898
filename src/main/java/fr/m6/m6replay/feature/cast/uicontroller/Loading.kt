/*
 * Abstract subtype of ShareStatus that adds no members of its own.
 */
package fr.m6.m6replay.feature.cast.uicontroller

abstract class Loading : ShareStatus()
