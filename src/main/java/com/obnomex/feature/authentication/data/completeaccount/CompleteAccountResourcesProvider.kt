package com.obnomex.feature.authentication.data.completeaccount

/**
 * Implemented by CompleteAccountResourcesProviderImpl. Its callers call no member of it.
 */
interface CompleteAccountResourcesProvider
