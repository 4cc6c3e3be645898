/*
 * Creates a banner adapter for an in-app message when the value taken from the message casts to a
 * non-null AccountStateChange; otherwise it throws IllegalArgumentException naming the message.
 */
package app.iam.banner;

import app.adapters.ProgramParser;

import com.urbanairship.iam.InAppMessage;

import java.util.HashMap;

public final class BannerAdapterFactory implements ProgramParser.Factory
{
  @Override
  public final ProgramParser createAdapter(InAppMessage message)
  {
    HashMap localHashMap = com.urbanairship.iam.banner.BannerAdapter.j;
    AccountStateChange content = (AccountStateChange)message.i();
    if (content != null) {
      return new com.urbanairship.iam.banner.BannerAdapter(message, content);
    }
    throw new IllegalArgumentException("Invalid message for adapter: " + message);
  }
}
