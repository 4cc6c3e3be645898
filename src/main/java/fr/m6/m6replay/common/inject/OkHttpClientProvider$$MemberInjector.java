/*
 * Fills the four injected fields of an OkHttpClientProvider from a Toothpick scope: the Context,
 * the two Strings bound under the CustomerName and VersionName qualifier names, and the
 * AuthenticationHeadersInterceptor.
 */
package fr.m6.m6replay.common.inject;

import android.content.Context;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class OkHttpClientProvider$$MemberInjector implements MemberInjector<OkHttpClientProvider> {
  @Override public void inject(OkHttpClientProvider target, Scope scope) {
    target.mContext = scope.getInstance(Context.class);
    target.mCustomerName = scope.getInstance(String.class, "fr.m6.m6replay.common.inject.annotation.CustomerName");
    target.mVersionName = scope.getInstance(String.class, "fr.m6.m6replay.common.inject.annotation.VersionName");
    target.mAuthenticationHeadersInterceptor = scope.getInstance(AuthenticationHeadersInterceptor.class);
  }
}
