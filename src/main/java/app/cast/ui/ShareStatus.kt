/*
 * Root of the states that the share binding stores and renders.
 */
package app.cast.ui

sealed class ShareStatus
