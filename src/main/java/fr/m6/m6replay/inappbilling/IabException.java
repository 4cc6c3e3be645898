/*
 * Exception that carries an in-app billing result. Every constructor ends in the last one, which
 * takes the result's log message as the exception message and keeps the result.
 */
package fr.m6.m6replay.inappbilling;

public class IabException extends Exception {

    public InAppBillingResult mResult;

    public IabException(InAppBillingResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new InAppBillingResult(response, message));
    }

    public IabException(int response, String message, Exception cause) {
        this(new InAppBillingResult(response, message), cause);
    }

    public IabException(InAppBillingResult r, Exception cause) {
        super(r.mLogMessage, cause);
        mResult = r;
    }
}
