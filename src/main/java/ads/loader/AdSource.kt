package ads.loader

import ads.Ad

/**
 * A Creator whose result is an Ad; create may return null.
 */
internal interface AdSource : Creator<Ad>
