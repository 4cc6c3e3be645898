/*
 * Bundles an activity with the collaborators a display needs: a dispatching helper built from the
 * activity, a form-factory value provider, an event dispatcher, a display timer and an animation
 * flag. A null provider or dispatcher falls back to the shared default instance. The lifecycle
 * comes straight from the activity.
 */
package app.display;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.callbacks.DispatchingCallbackOthers;
import app.core.EventDispatcher;
import app.provider2.ValueProvider;
import app.dispatchers.DefaultEventDispatcher;
import app.forms.CommunicationsFormFactory;
import app.providers.DefaultValueProvider;

import com.urbanairship.android.layout.reporting.DisplayTimer;

public final class DisplayTimerHolder implements AccountInterceptor
{
  public final ComponentActivity activity;
  public final EventDispatcher dispatcher;
  public final DispatchingCallbackOthers helper;
  public final ValueProvider<CommunicationsFormFactory> provider;
  public final DisplayTimer displayTimer;
  public final boolean animated;
  
  public DisplayTimerHolder(ComponentActivity activity, ValueProvider<CommunicationsFormFactory> provider, EventDispatcher dispatcher, DisplayTimer displayTimer, boolean animated)
  {
    this.activity = activity;
    // The helper is created here from the activity rather than passed in, so each holder gets its
    // own.
    this.helper = new DispatchingCallbackOthers(activity, 10);
    if (provider != null) {
      this.provider = provider;
    } else {
      this.provider = DefaultValueProvider.INSTANCE;
    }
    if (dispatcher != null) {
      this.dispatcher = dispatcher;
    } else {
      this.dispatcher = DefaultEventDispatcher.INSTANCE;
    }
    this.displayTimer = displayTimer;
    this.animated = animated;
  }
  
  public final Lifecycle getLifecycle()
  {
    return this.activity.getLifecycle();
  }
}
