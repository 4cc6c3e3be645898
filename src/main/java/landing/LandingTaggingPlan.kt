package landing

/**
 * Tagging of the landing screen; taken by LandingViewModel. Its callers call no member of it.
 */
interface LandingTaggingPlan
