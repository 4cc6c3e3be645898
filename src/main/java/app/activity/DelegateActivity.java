/*
 * Chooses in onCreate between running normally and handing off to the package's launcher activity,
 * based on a device config flag. When redirecting, it skips the onInitialize and onContentCreate
 * hooks, passes null saved state to onCreate, onPostCreate and onRestoreInstanceState, forwards
 * the incoming data and extras to the launcher activity, and finishes. Otherwise onInitialize runs
 * before super.onCreate and onContentCreate runs after it.
 */
package app.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.policy.DeviceConfig;

public class DelegateActivity extends BaseActivity
  implements DelegateCallbacks
{
  public ActivityDelegate<DelegateActivity> activityDelegate = new ActivityDelegate<>(this);
  
  @Override
  public final Class<? extends Activity> getMainActivityClass()
  {
    // Resolves the launcher class step by step: the launch intent, its component, the class name,
    // then Class.forName; any missing step or a ClassNotFoundException yields null.
    Object localObject = getPackageManager().getLaunchIntentForPackage(getPackageName());
    if (localObject != null) {
      localObject = ((Intent)localObject).getComponent();
    } else {
      localObject = null;
    }
    if (localObject != null) {
      localObject = ((ComponentName)localObject).getClassName();
    } else {
      localObject = null;
    }
    if (localObject != null) {
      try
      {
        localObject = Class.forName((String)localObject);
      }
      catch (ClassNotFoundException localClassNotFoundException)
      {
        localObject = null;
      }
    } else {
      localObject = null;
    }
    return (Class)localObject;
  }
  
  @Override
  public void onContentCreate(Bundle savedInstanceState) {}
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    ActivityDelegate<DelegateActivity> delegate = this.activityDelegate;
    // Redirect whenever the default device config is not enabled.
    delegate.redirecting = (true ^ DeviceConfig.DefaultConfigHolder.INSTANCE.enabled);
    Uri data = null;
    if (!delegate.redirecting) {
      ((DelegateCallbacks)delegate.activity).onInitialize();
    }
    // A null bundle keeps framework state from being restored into an activity that is about to
    // finish.
    super.onCreate(this.activityDelegate.redirecting ? null : savedInstanceState);
    delegate = this.activityDelegate;
    if (delegate.redirecting)
    {
      // Hand over to the launcher activity of this package and close this one
      Activity activity = delegate.activity;
      Class<? extends Activity> mainActivityClass = ((DelegateCallbacks)activity).getMainActivityClass();
      Intent intent = new Intent(activity, mainActivityClass);
      // CLEAR_TOP reuses an existing instance of the target in the task by clearing the activities
      // above it; NO_USER_ACTION keeps onUserLeaveHint from firing for this switch.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      if (activity.getIntent() != null) {
        data = activity.getIntent().getData();
      }
      intent.setData(data);
      intent.putExtras(activity.getIntent());
      activity.startActivity(intent);
      activity.finish();
    }
    else
    {
      ((DelegateCallbacks)delegate.activity).onContentCreate(savedInstanceState);
    }
  }
  
  @Override
  public void onInitialize() {}
  
  @Override
  public final void onPostCreate(Bundle savedInstanceState)
  {
    if (this.activityDelegate.redirecting) {
      savedInstanceState = null;
    }
    super.onPostCreate(savedInstanceState);
  }
  
  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState)
  {
    if (this.activityDelegate.redirecting) {
      savedInstanceState = null;
    }
    super.onRestoreInstanceState(savedInstanceState);
  }
}
