/*
 * Fixes AdProvider's result type to Ad, so callers never see the concrete ad type.
 */
package app.ads

import fr.m6.m6replay.ads.Ad

interface SimpleAdProvider : AdProvider<Ad>
