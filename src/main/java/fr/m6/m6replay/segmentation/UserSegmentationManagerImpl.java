/*
 * Segmentation manager with one shared instance held in SingletonHolder; getSegments always
 * returns an empty, unmodifiable list.
 */
package fr.m6.m6replay.segmentation;

import java.util.Collections;
import java.util.List;

public class UserSegmentationManagerImpl implements UserSegmentationManager {

    public static class SingletonHolder {
        public static UserSegmentationManager sInstance = new UserSegmentationManagerImpl();
    }

    public List<String> getSegments() {
        return Collections.emptyList();
    }

}
