/*
 * Captures an activity, a restriction and its origin so that showing the restriction can be run
 * later, on whatever thread executes this Runnable.
 */
package app.activity;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.manager.AccountRestriction;

public final class AccountRestrictionTask implements Runnable
{
  public final MainActivity activity;
  public final AccountRestriction restriction;
  public final AccountRestriction.Origin origin;
  
  public AccountRestrictionTask(MainActivity activity, AccountRestriction restriction, AccountRestriction.Origin origin)
  {
    this.activity = activity;
    this.restriction = restriction;
    this.origin = origin;
  }
  
  @Override
  public final void run()
  {
    // The third argument is always passed as null.
    this.activity.showAccountRestriction(this.restriction, this.origin, null);
  }
}
