package sx

/**
 * The middleware's leaderboards API, served by `fr.m6.m6replay.feature.search.api.LeaderboardsServer`. Its callers call no member of it.
 */
interface LeaderboardsApi
