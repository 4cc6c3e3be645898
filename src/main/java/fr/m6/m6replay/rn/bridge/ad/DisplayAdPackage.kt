/*
 * Holds a Config that Toothpick injects into the field.
 */
package fr.m6.m6replay.rn.bridge.ad

import config.Config
import javax.inject.Inject

class DisplayAdPackage {
    @Inject
    lateinit var config: Config
}
