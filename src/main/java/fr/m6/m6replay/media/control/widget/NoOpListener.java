/*
 * Implements ControlCallback with an empty body, adding no behaviour of its own.
 */
package fr.m6.m6replay.media.control.widget;

import control.ControlCallback;

public final class NoOpListener implements ControlCallback {}
