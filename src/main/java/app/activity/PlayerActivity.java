package app.activity;

import android.content.res.Configuration;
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
   * A copy-on-write list lets listeners add or remove themselves during callbacks; iteration runs
   * over a snapshot.
   */
  public final CopyOnWriteArrayList<MediaPlayerListener> listeners = new CopyOnWriteArrayList<>();
  public MediaPlayerFragment player;
  
  public void setBarsVisible(boolean paramBoolean) {}
  
  @Override
  public final boolean interceptKeyDown(KeyEvent paramKeyEvent)
  {
    MediaPlayerFragment localPlayer = this.player;
    boolean bool;
    // The key event counts as consumed only when a player exists and handles it.
    if ((localPlayer != null) && (localPlayer.handleKeyEvent(paramKeyEvent))) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public final boolean interceptKeyUp(KeyEvent paramKeyEvent)
  {
    MediaPlayerFragment localPlayer = this.player;
    boolean bool;
    if ((localPlayer != null) && (localPlayer.handleKeyEvent(paramKeyEvent))) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public final MediaPlayer getPlayer()
  {
    Fragment localFragment = this.player;
    // Returns null until the fragment has reached at least CREATED.
    return (localFragment != null) && (localFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) ? this.player : null;
  }
  
  @Override
  public final void addListener(MediaPlayerListener paramListener)
  {
    // A listener that is already registered is ignored, so it is never called twice.
    if (!this.listeners.contains(paramListener))
    {
      this.listeners.add(paramListener);
      MediaPlayerFragment localPlayer = this.player;
      // A listener added after the player exists is called at once.
      if (localPlayer != null) {
        paramListener.onPlayerReleased(localPlayer);
      }
    }
  }
  
  @Override
  public final void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
    MediaPlayerFragment localPlayer = this.player;
    if (localPlayer != null) {
      localPlayer.onConfigurationChanged(paramConfiguration);
    }
  }
  
  @Override
  public void onContentCreate(Bundle paramBundle)
  {
    // -3 is PixelFormat.TRANSLUCENT
    getWindow().setFormat(-3);
    // After recreation the fragment tagged "player" is reused instead of adding a second one.
    this.player = ((MediaPlayerFragment)getSupportFragmentManager().findFragmentByTag("player"));
    if (this.player == null)
    {
      MediaPlayerFragment localFragment = new MediaPlayerFragment();
      Bundle localBundle = new Bundle();
      // Tells the new fragment to use the activity's content frame as its container.
      localBundle.putInt("ARG_FRAME_LAYOUT_ID", android.R.id.content);
      localFragment.setArguments(localBundle);
      this.player = localFragment;
      FragmentManager localFragmentManager = getSupportFragmentManager();
      localFragmentManager.beginTransaction().add(this.player, "player").commit();
      getSupportFragmentManager().executePendingTransactions();
    }
    ControlsProvider localControls = this.player.player.controls;
    // The activity registers with the controls only when they are a ControlsImpl.
    if ((localControls instanceof ControlsImpl))
    {
      ControlsRegistry localRegistry = (ControlsRegistry)localControls;
      localRegistry.register(this);
      localRegistry.bind(this);
    }
    Iterator<MediaPlayerListener> localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      MediaPlayerListener localListener = localIterator.next();
      // Skips listeners removed by an earlier callback, because the iterator still holds them in
      // its snapshot.
      if (this.listeners.contains(localListener)) {
        localListener.onPlayerReleased(this.player);
      }
    }
  }
  
  @Override
  public final void onFlagChanged(boolean paramBoolean)
  {
    MediaPlayerFragment localPlayer = this.player;
    ControlsProvider localControls;
    boolean bool;
    if ((localPlayer != null) && ((localControls = localPlayer.player.controls) != null) && (((ControlsImpl)localControls).isConnected())) {
      bool = true;
    } else {
      bool = false;
    }
    // Bars are hidden only when the flag is set and the controls are connected.
    setBarsVisible((!paramBoolean) || (!bool));
  }
  
  @Override
  public final void onPlaybackChanged(boolean paramBoolean)
  {
    MediaPlayerFragment localPlayer = this.player;
    boolean bool;
    if ((localPlayer != null) && (localPlayer.isPlaying())) {
      bool = false;
    } else {
      bool = true;
    }
    // Bars are hidden only while the player is playing and the flag is set.
    setBarsVisible((bool) || (!paramBoolean));
  }
  
  @Override
  public final void removeListener(MediaPlayerListener paramListener)
  {
    // Calls onPlayerRemoved only when the listener was registered and a player exists.
    if (this.listeners.remove(paramListener))
    {
      MediaPlayerFragment localPlayer = this.player;
      if (localPlayer != null) {
        paramListener.onPlayerReleased(localPlayer);
      }
    }
  }
}
