/*
 * Shows a full-screen in-app message by launching FullScreenActivity with the display handler,
 * message and assets as intent extras. The content's media goes to the MediaAdapter base.
 */
package app.inappmessage.fullscreen;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.iam.DisplayHandler;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.fullscreen.FullScreenActivity;

import inapp.MediaAdapter;

public final class FullScreenDisplayAdapter extends MediaAdapter {
    public FullScreenDisplayAdapter(InAppMessage inAppMessage, FullScreenContent displayContent) {
        super(inAppMessage, displayContent.media);
    }

    @Override
    public final void display(Context context, DisplayHandler displayHandler) {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity,
        // which Android otherwise rejects.
        context.startActivity(new Intent(context, FullScreenActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("display_handler", displayHandler).putExtra("in_app_message", this.message).putExtra("assets", this.assets));
    }
}
