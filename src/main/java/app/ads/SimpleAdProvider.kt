package app.ads

import ads.Ad

/**
 * Fixes the ad type to Ad, so callers need no type argument.
 */
interface SimpleAdProvider : AdProvider<Ad>
