/*
 * Narrows AdProvider so it produces ad parameters, not finished ads.
 */
package app.ads

import app.ads3.AdParams

interface AdParamsProvider<AD : AdParams> : AdProvider<AD>
