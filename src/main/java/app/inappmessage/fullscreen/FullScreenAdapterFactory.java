/*
 * Builds the adapter for an in-app message whose display content is full-screen content, passing
 * both the message and that content on.
 */
package app.inappmessage.fullscreen;

import com.urbanairship.iam.InAppMessage;

import inapp.MessageAdapter;

public final class FullScreenAdapterFactory implements MessageAdapter.Factory {
    @Override
    public final MessageAdapter createAdapter(InAppMessage inAppMessage) {
        // Other content types make the cast throw ClassCastException, and null content reaches the
        // IllegalArgumentException below.
        FullScreenContent displayContent = (FullScreenContent) inAppMessage.i();
        if (displayContent != null) {
            return new FullScreenDisplayAdapter(inAppMessage, displayContent);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Invalid message for adapter: ");
        sb.append(inAppMessage);
        throw new IllegalArgumentException(sb.toString());
    }
}
