package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.media.ad.AdHandler;

/**
 * Creates one Reporter per AdHandler and also carries the ConsentRequirement contract.
 */
public interface AdHandlerReporterFactory extends ConsentRequirement {
    Reporter create(AdHandler adHandler);

}
