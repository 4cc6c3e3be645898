package fr.m6.m6replay.segmentation;

import java.util.List;

/**
 * Source of segment names for the current user, either fresh or from cache.
 */
public interface UserSegmentationSolution {
    /**
     * Get segments for user.
     */
    List<String> getSegments();

    /**
     * Get segments for user from cache.
     */
    List<String> getSegmentsFromCache();
}
