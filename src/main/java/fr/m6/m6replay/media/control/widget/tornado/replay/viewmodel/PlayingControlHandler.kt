/*
 * An empty interface that declares no members, so implementing it requires nothing.
 */
package fr.m6.m6replay.media.control.widget.tornado.replay.viewmodel

interface PlayingControlHandler {

}
