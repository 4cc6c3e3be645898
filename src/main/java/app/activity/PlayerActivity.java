/*
 * Hosts a MediaPlayerFragment under the tag "player" and forwards key events and configuration
 * changes to it. onContentCreate is reached from DelegateActivity only when not redirecting. It
 * finds or creates the fragment, registers this activity with the player's controls and notifies
 * the listeners added so far. The player field is null before that, so each method checks it. Bar
 * visibility is derived from the controls flag, the connection and the playback state.
 */
package app.activity;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.controls.ControlsImpl;
import app.controls.ControlsProvider;
import app.controls.ControlsRegistry;
import app.player.MediaPlayerListener;
import app.player.MediaPlayerOwner;
import app.player3.MediaPlayerFragment;

import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.PlayerControls;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerActivity extends DelegateActivity
  implements MediaPlayerOwner, ControlsProvider.Listener, PlayerControls.ControlsListener
{
  /**
   * Copy-on-write, so listeners can be added or removed while a notification loop iterates.
   */
  public final CopyOnWriteArrayList<MediaPlayerListener> listeners = new CopyOnWriteArrayList<>();
  public MediaPlayerFragment player;
  
  /**
   * Empty here; a subclass can override it to apply the computed visibility.
   */
  public void setBarsVisible(boolean visible) {}
  
  @Override
  public final boolean interceptKeyDown(KeyEvent event)
  {
    MediaPlayerFragment player = this.player;
    boolean consumed;
    if ((player != null) && (player.handleKeyEvent(event))) {
      consumed = true;
    } else {
      consumed = false;
    }
    return consumed;
  }
  
  @Override
  public final boolean interceptKeyUp(KeyEvent event)
  {
    MediaPlayerFragment player = this.player;
    boolean consumed;
    if ((player != null) && (player.handleKeyEvent(event))) {
      consumed = true;
    } else {
      consumed = false;
    }
    return consumed;
  }
  
  @Override
  public final MediaPlayer getPlayer()
  {
    Fragment fragment = this.player;
    // Null until the fragment reaches at least CREATED.
    return (fragment != null) && (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) ? this.player : null;
  }
  
  @Override
  public final void addListener(MediaPlayerListener listener)
  {
    // Duplicates are ignored. A new listener is told right away about an existing player through
    // onPlayerReleased.
    if (!this.listeners.contains(listener))
    {
      this.listeners.add(listener);
      MediaPlayerFragment player = this.player;
      if (player != null) {
        listener.onPlayerReleased(player);
      }
    }
  }
  
  @Override
  public final void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    MediaPlayerFragment player = this.player;
    if (player != null) {
      player.onConfigurationChanged(newConfig);
    }
  }
  
  @Override
  public void onContentCreate(Bundle savedInstanceState)
  {
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    // Looks the fragment up by tag first, so a fragment the fragment manager restored after
    // recreation is reused rather than duplicated.
    this.player = ((MediaPlayerFragment)getSupportFragmentManager().findFragmentByTag("player"));
    if (this.player == null)
    {
      MediaPlayerFragment fragment = new MediaPlayerFragment();
      Bundle arguments = new Bundle();
      arguments.putInt("ARG_FRAME_LAYOUT_ID", android.R.id.content);
      fragment.setArguments(arguments);
      this.player = fragment;
      FragmentManager fragmentManager = getSupportFragmentManager();
      fragmentManager.beginTransaction().add(this.player, "player").commit();
      // Runs the commit now so the fragment is in place before its player and controls are read
      // below.
      getSupportFragmentManager().executePendingTransactions();
    }
    ControlsProvider controls = this.player.player.controls;
    // Only ControlsImpl instances are registered and bound with this activity.
    if ((controls instanceof ControlsImpl))
    {
      ControlsRegistry registry = (ControlsRegistry)controls;
      registry.register(this);
      registry.bind(this);
    }
    Iterator<MediaPlayerListener> iterator = this.listeners.iterator();
    while (iterator.hasNext())
    {
      MediaPlayerListener listener = iterator.next();
      // The iterator walks a snapshot, so this check skips listeners removed by an earlier
      // callback in the same loop.
      if (this.listeners.contains(listener)) {
        listener.onPlayerReleased(this.player);
      }
    }
  }
  
  @Override
  public final void onFlagChanged(boolean flag)
  {
    MediaPlayerFragment player = this.player;
    ControlsProvider controls;
    boolean connected;
    if ((player != null) && ((controls = player.player.controls) != null) && (((ControlsImpl)controls).isConnected())) {
      connected = true;
    } else {
      connected = false;
    }
    // Bars show when the flag is false or the controls are not connected; with the flag true and
    // the controls connected they hide.
    setBarsVisible((!flag) || (!connected));
  }
  
  @Override
  public final void onPlaybackChanged(boolean flag)
  {
    MediaPlayerFragment player = this.player;
    boolean notPlaying;
    if ((player != null) && (player.isPlaying())) {
      notPlaying = false;
    } else {
      notPlaying = true;
    }
    // Bars show when nothing is playing or the flag is false; for example, flag true while playing
    // hides them.
    setBarsVisible((notPlaying) || (!flag));
  }
  
  @Override
  public final void removeListener(MediaPlayerListener listener)
  {
    // Calls onPlayerAttached, the removal callback, only when the listener was registered and a player exists.
    if (this.listeners.remove(listener))
    {
      MediaPlayerFragment player = this.player;
      if (player != null) {
        listener.onPlayerAttached(player);
      }
    }
  }
}
