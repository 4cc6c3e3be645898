package sx

/**
 * The users API's recommendations, served by `fr.m6.m6replay.feature.search.api.UserRecommendationsServer`. Its callers call no member of it.
 */
interface RecommendationsApi
