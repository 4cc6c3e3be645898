// Stand-in for GigyaError of the Gigya Android SDK, which no registry here serves: an error answer,
// with the response's JSON as its data.
package com.gigya.android.sdk.network;

import com.gigya.android.sdk.api.GigyaApiResponse;

public class GigyaError {
    private final String data;
    private final int errorCode;
    private final String localizedMessage;
    private final String callId;

    public GigyaError(String data, int errorCode, String localizedMessage, String callId) {
        this.data = data;
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.callId = callId;
    }

    public static GigyaError fromResponse(GigyaApiResponse response) {
        return new GigyaError(response.asJson(), response.getErrorCode(), response.getErrorDetails(), response.getCallId());
    }

    public String getData() { return data; }
    public int getErrorCode() { return errorCode; }
    public String getLocalizedMessage() { return localizedMessage; }
    public String getCallId() { return callId; }

    @Override
    public String toString() {
        return "GigyaError{errorCode=" + errorCode + ", localizedMessage=" + localizedMessage + "}";
    }
}
