/*
 * Creates a reporter for a given ad handler, under the consent requirement contract.
 */
package fr.m6.m6replay.media.reporter;

import app.ads.vast.AdHandler;

public interface AdHandlerReporterFactory extends ConsentRequirement {
    Reporter create(AdHandler adHandler);

}
