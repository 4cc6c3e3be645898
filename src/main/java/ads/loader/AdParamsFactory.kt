/*
 * Marks the creators whose output is the parameters an ad loader consumes.
 */
package ads.loader

import app.ads3.AdParams

internal interface AdParamsFactory<T : AdParams> : Creator<T>
