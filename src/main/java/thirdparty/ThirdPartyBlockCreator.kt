package thirdparty

/**
 * Creates the blocks of third parties in a layout; NoOpThirdPartyBlockCreator implements it. Its callers call no member of it.
 */
interface ThirdPartyBlockCreator
