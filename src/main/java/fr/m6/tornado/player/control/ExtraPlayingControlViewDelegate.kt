/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package fr.m6.tornado.player.control

interface ExtraPlayingControlViewDelegate
