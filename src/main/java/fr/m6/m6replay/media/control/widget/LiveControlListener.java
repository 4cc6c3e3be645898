/*
 * Declares a final ControlListener that adds no members of its own.
 */
package fr.m6.m6replay.media.control.widget;

import listener.ControlListener;

public final class LiveControlListener implements ControlListener {
}
