/*
 * Empty interface for segmentation managers; it declares no methods.
 */
package fr.m6.m6replay.segmentation;

public interface UserSegmentationManager {

}
