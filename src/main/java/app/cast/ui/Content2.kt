/*
 * Sealed root type for content kinds, extended by VideoContent.
 */
package app.cast.ui

sealed class Content2
