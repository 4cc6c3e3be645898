// Stand-in for Firebase A/B Testing's AbtException (com.google.firebase.abt), which no registry
// here serves: an experiment list that couldn't be taken.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }

    public AbtException(String message, Exception cause) {
        super(message, cause);
    }
}
