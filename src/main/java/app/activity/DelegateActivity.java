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
  public ActivityDelegate<DelegateActivity> delegate2 = new ActivityDelegate<>(this);
  
  @Override
  public final Class<? extends Activity> getMainActivityClass()
  {
    // Returns null when the package has no launch intent, the intent has no component, or the
    // class cannot be loaded.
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
  public void onContentCreate(Bundle paramBundle) {}
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    ActivityDelegate<DelegateActivity> localDelegate = this.delegate2;
    // Decided before super.onCreate so that saved state can be withheld while redirecting.
    localDelegate.redirecting = (true ^ DeviceConfig.DefaultConfigHolder.INSTANCE.enabled);
    Uri localUri = null;
    if (!localDelegate.redirecting) {
      ((DelegateCallbacks)localDelegate.activity).onInitialize();
    }
    // A null bundle stops saved state from being restored into an activity that is about to
    // finish.
    super.onCreate(this.delegate2.redirecting ? null : paramBundle);
    localDelegate = this.delegate2;
    if (localDelegate.redirecting)
    {
      // Hand over to the launcher activity of this package and close this one
      Activity localActivity = localDelegate.activity;
      Class<? extends Activity> localClass = ((DelegateCallbacks)localActivity).getMainActivityClass();
      Intent localIntent = new Intent(localActivity, localClass);
      localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
      if (localActivity.getIntent() != null) {
        // Carries the incoming data URI and extras over to the launcher activity.
        localUri = localActivity.getIntent().getData();
      }
      localIntent.setData(localUri);
      localIntent.putExtras(localActivity.getIntent());
      localActivity.startActivity(localIntent);
      localActivity.finish();
    }
    else
    {
      ((DelegateCallbacks)localDelegate.activity).onContentCreate(paramBundle);
    }
  }
  
  @Override
  public void onInitialize() {}
  
  @Override
  public final void onPostCreate(Bundle paramBundle)
  {
    // Matches onCreate: saved state is ignored while redirecting.
    if (this.delegate2.redirecting) {
      paramBundle = null;
    }
    super.onPostCreate(paramBundle);
  }
  
  @Override
  public final void onRestoreInstanceState(Bundle paramBundle)
  {
    // Same rule as onCreate and onPostCreate.
    if (this.delegate2.redirecting) {
      paramBundle = null;
    }
    super.onRestoreInstanceState(paramBundle);
  }
}
