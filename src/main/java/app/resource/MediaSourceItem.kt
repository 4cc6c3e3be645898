package app.resource

/**
 * What a player is given to load: a stream by its uri (UriResource) or a downloaded content by
 * its id (LocalResource). Each player casts it to the kind it plays.
 */
interface MediaSourceItem
