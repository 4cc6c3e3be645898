package fr.m6.m6replay.activity;

/**
 * Interface for each activity that is a subclass of this BaseActivity.
 */
public interface BaseActivityInterface {
}
