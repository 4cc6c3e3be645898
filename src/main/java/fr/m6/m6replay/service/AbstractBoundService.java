package fr.m6.m6replay.service;

import android.app.Service;

/**
 * Base of the services that clients bind to; each subclass hands its own Binder out in onBind.
 */
public abstract class AbstractBoundService extends Service {
}
