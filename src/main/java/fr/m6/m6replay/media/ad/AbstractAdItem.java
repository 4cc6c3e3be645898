package fr.m6.m6replay.media.ad;

/**
 * Internal representation of an item to be played
 */
public class AbstractAdItem {
    public AbstractAdItem(AdType type, long position) {
    }
}
