/*
 * Keeps HTTP cookies in an in-memory concurrent map keyed by cookie name and mirrors them into a
 * private SharedPreferences file so they survive process restarts. The constructor reads the
 * comma-joined "names" entry and, for each name, decodes the matching "cookie_" entry from a hex
 * string of a Java-serialized SerializableCookie, then drops expired cookies. addCookie (only
 * while Config.cookiesEnabled() is true), clearExpired and clear change the map and the stored
 * keys through one editor per call, rewriting the name list when the set changes. Callers reach
 * the store through the synchronized getInstance singleton, and dispose drops that reference so
 * the next call rebuilds the store from storage.
 */
package com.gemius.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.gemius.sdk.a.a.a;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Cookie store that persists cookies in shared preferences across application
 * restarts. Expired cookies are removed by {@code clearExpired}.
 */
public class PersistentCookieStore implements CookieStore {
  /**
   * Singleton instance
   */
  static PersistentCookieStore instance = null;

  /**
   * Get singleton instance
   * 
   * @param context
   *          the context
   * @return singleton instance
   */
  public synchronized static PersistentCookieStore getInstance(final Context context) {
    // Created lazily under the class lock; the context is used only on the first call, and later
    // calls ignore their argument.
    if (instance == null) {
      instance = new PersistentCookieStore(context);
    }
    return instance;
  }

  public synchronized static void dispose() {
    // Only forgets the in-memory instance; stored preferences remain, so the next getInstance
    // reloads them.
    instance = null;
  }

  private final SharedPreferences prefs;
  /**
   * Keyed by cookie name alone, so two cookies with the same name but a different domain or path
   * replace each other.
   */
  private final ConcurrentHashMap<String, Cookie> cookies;

  private PersistentCookieStore(final Context context) {
    cookies = new ConcurrentHashMap<String, Cookie>();
    prefs = context.getSharedPreferences("GemiusSharedPrefs", Context.MODE_PRIVATE);
    try {
      // A missing "names" entry means nothing has been stored yet, so loading is skipped entirely.
      final String names = prefs.getString("names", null);
      if (names != null) {
        final String[] cookieNames = TextUtils.split(names, ","); // NOI18N
        for (final String name : cookieNames) {
          final String serializedCookie = prefs.getString("cookie_" + name, null); // NOI18N
          if (serializedCookie != null) {
            // deserialize returns null on any decoding failure, and such a cookie is skipped
            // instead of aborting the load.
            final Cookie cookie = deserialize(serializedCookie);
            if (cookie != null) {
              a.a("Loaded cookie: " + name);
              cookies.put(name, cookie);
            }
          }
        }
        // Clear out expired cookies
        clearExpired(new Date());
      }
    } catch (final Throwable t) {
      // Any other failure stops loading; cookies already put into the map stay available.
      a.b("Loading cookies exception", t);
    }
  }

  @SuppressLint("NewApi")
  @Override
  public synchronized void addCookie(final Cookie cookie) {
    // With cookies disabled, the cookie is dropped without being kept in memory or stored.
    if (Config.cookiesEnabled()) {
      final String name = cookie.getName();
      cookies.put(name, cookie);
      final SharedPreferences.Editor editor = prefs.edit();
      // The name list is rebuilt from the whole key set each time, so it matches the map after the
      // put, including replacements.
      editor.putString("names", TextUtils.join(",", cookies.keySet())); // NOI18N
      editor.putString("cookie_" + name, serialize(new SerializableCookie(cookie))); // NOI18N
      // apply writes asynchronously, while commit, used below API 9, writes synchronously on the
      // calling thread.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        editor.apply();
      } else {
        editor.commit();
      }

    }
  }

  /**
   * Clear out expired cookies
   * @param date current date
   * @return if there are any expired cookies that are then cleared out
   */
  @SuppressLint("NewApi")
  public synchronized boolean clearExpired(final Date date) {
    boolean found = false;
    final SharedPreferences.Editor editor = prefs.edit();
    // ConcurrentHashMap iterators tolerate removal during iteration, so removing expired entries
    // inside this loop does not throw.
    for (final Map.Entry<String, Cookie> entry : cookies.entrySet()) {
      final String name = entry.getKey();
      if (entry.getValue().isExpired(date)) {
        cookies.remove(name);
        editor.remove("cookie_" + name); // NOI18N
        found = true;
      }
    }

    // The editor is only applied when something was removed, so a call with no expired cookies
    // writes nothing.
    if (found) {
      editor.putString("names", TextUtils.join(",", cookies.keySet())); // NOI18N
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        editor.apply();
      } else {
        editor.commit();
      }
    }
    return found;
  }

  @SuppressLint("NewApi")
  @Override
  public synchronized void clear() {
    a.a("Removing all cookies");
    final SharedPreferences.Editor editor = prefs.edit();
    // Per-cookie keys are taken from the map, so they must be removed before the map is cleared.
    for (final String name : cookies.keySet()) {
      editor.remove("cookie_" + name); // NOI18N
    }
    cookies.clear();
    // Removing "names" makes the constructor treat the store as empty on the next load.
    editor.remove("names");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      editor.apply();
    } else {
      editor.commit();
    }

  }

  @Override
  public synchronized List<Cookie> getCookies() {
    // Returns a snapshot copy, so callers can iterate it while the store changes.
    return new ArrayList<Cookie>(cookies.values());
  }

  // private helper methods
  private static String serialize(final SerializableCookie cookie) {
    String ret = null;
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    try {
      // SharedPreferences only holds strings, so the object stream's bytes are hex-encoded below.
      final ObjectOutputStream objOut = new ObjectOutputStream(byteArrayOutputStream);
      objOut.writeObject(cookie);
      ret = toHex(byteArrayOutputStream.toByteArray());
      objOut.close();
    } catch (final Throwable t) {
    }
    // Null when serialization fails, because the exception is swallowed.
    return ret;
  }

  @SuppressLint("DefaultLocale")
  private static String toHex(final byte[] bytes) {
    // Two hex characters per byte, so the buffer is sized to twice the byte count.
    final StringBuffer sb = new StringBuffer(bytes.length << 1);
    for (final byte b : bytes) {
      // Masking undoes sign extension: byte -1 becomes 255 and prints as "ff".
      final int value = b & 0xFF;
      // Pads single-digit values so every byte takes two characters: 10 becomes "0a".
      if (value < 0x10) {
        sb.append('0');
      }
      sb.append(Integer.toHexString(value));
    }
    return sb.toString().toUpperCase();
  }

  private static Cookie deserialize(final String cookieString) {
    Cookie cookie = null;
    try {
      final int len = cookieString.length();
      // An odd-length string makes charAt(i + 1) throw on the last pair, which is caught and
      // yields null.
      final byte[] data = new byte[len / 2];
      for (int i = 0; i < len; i += 2) {
        // Each pair rebuilds one byte: "3F" gives (3 << 4) + 15 = 63.
        data[i / 2] = (byte) ((Character.digit(cookieString.charAt(i), 16) << 4) + Character
            .digit(cookieString.charAt(i + 1), 16));
      }
      final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
      final ObjectInputStream objectinputstream = new ObjectInputStream(byteArrayInputStream);
      // If the stored object is not a SerializableCookie, the cast fails and the caught exception
      // leaves the result null.
      cookie = ((SerializableCookie) objectinputstream.readObject()).getCookie();
      objectinputstream.close();
    } catch (final Throwable t) {
    }
    return cookie;
  }
}
