package fr.m6.m6replay.model;

/**
 * Marker for the content models (media, clips, programs, folders) that lists and search results hold.
 */
public interface Item {
}
