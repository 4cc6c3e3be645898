/*
 * A clickable text span that draws as underlined, non-bold text and opens its URL through
 * ExternalLinkOpener, using the fragment's context.
 */
package fr.m6.m6replay.fragment.settings;

import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import app.links.ExternalLinkOpener;

public final class LinkSpan extends ClickableSpan {

  public final String url;
  public final SettingsPreferencesFragment fragment;

  public LinkSpan(SettingsPreferencesFragment fragment, String url) {
    this.fragment = fragment;
    this.url = url;
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    ds.setFakeBoldText(false);
    ds.setUnderlineText(true);
  }

  @Override
  public final void onClick(View widget) {
    // A null or empty url leaves the span clickable but inert.
    if (!TextUtils.isEmpty(url)) {
      ExternalLinkOpener.openUri(fragment.getContext(), Uri.parse(url));
    }
  }
}
