/*
 * Adapts a Kotlin two-argument function to both the throwing two-argument function interface and
 * the Material navigation bar item listener, and forwards every call to the wrapped function. The
 * kind value is fixed at construction and picks which branch of apply3 runs. Some branches cast
 * the first argument to a screen-specific state or list type before forwarding, and the rest pass
 * it through unchanged. Both entry points check that the wrapped function is non-null before
 * invoking it, so a null function fails on first use rather than at construction.
 */
package app.callbacks;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import com.obnomex.feature.form.presentation.FormViewModel;
import com.google.android.material.navigation.NavigationBarView;

import app.consent.model.ConsentState;
import app.util.function.ThrowingBiFunction;

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutViewModel;
import fr.m6.m6replay.feature.norremex.presentation.NorreMexViewModel;
import fr.m6.m6replay.feature.premium.data.freemium.api.FreemiumSubscriptionServerImpl;
import fr.m6.m6replay.feature.premium.presentation.mirotra.MiroTraSubmissionViewModel;
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationViewModel;
import fr.m6.m6replay.feature.splash.presentation.SplashViewModel;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ForwardingBiFunction implements ThrowingBiFunction<Object, Object, Object>, NavigationBarView.OnItemSelectedListener
{
  /**
   * The constructor does not check this for null; a null value fails at the Intrinsics check on
   * the first call through either entry point.
   */
  public final Function2<Object, Object, Object> function;
  /**
   * Selects the apply3 branch only; onNavigationItemSelected ignores it.
   */
  public final int                               kind;

  public ForwardingBiFunction(Function2<Object, Object, Object> function, int kind)
  {
    this.kind = kind;
    this.function = function;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item)
  {
    Function2 tmp0 = this.function;
    Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
    // The selected item goes in as the first argument and null as the second. Only a result equal
    // to Boolean.TRUE reports the selection as handled, so a null or any non-Boolean result
    // returns false.
    return Boolean.TRUE.equals(tmp0.invoke(item, null));
  }

  @Override
  public Object apply3(Object t1, Object t2)
  {
    // Cases 0, 3, 4, 8, 9, 10, 11 and 12 forward both arguments as they are. The others cast t1
    // first, which throws ClassCastException for a non-null argument of another type, while a null
    // t1 passes the cast and reaches the function.
    switch (this.kind) {
      case 0: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 1: {
          Function2 tmp0 = this.function;
          FormViewModel.State state = (FormViewModel.State) t1;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(state, t2);
      }
      case 2: {
          Function2 tmp0 = this.function;
          // This is a raw List cast, so element types are not checked here.
          List list = (List) t1;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(list, t2);
      }
      case 3: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 4: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 6: {
          Function2 tmp0 = this.function;
          EntityLayoutViewModel.ViewState state = (EntityLayoutViewModel.ViewState) t1;
          int index = EntityLayoutViewModel.defaultIndex;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(state, t2);
      }
      case 7: {
          Function2 tmp0 = this.function;
          NorreMexViewModel.State state = (NorreMexViewModel.State) t1;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(state, t2);
      }
      case 8: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 9: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 10: {
          Function2 tmp0 = this.function;
          int noIndex = FreemiumSubscriptionServerImpl.NO_INDEX;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 11: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 12: {
          Function2 tmp0 = this.function;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(t1, t2);
      }
      case 13: {
          Function2 tmp0 = this.function;
          MiroTraSubmissionViewModel.State state = (MiroTraSubmissionViewModel.State) t1;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(state, t2);
      }
      case 14: {
          int defaultValue = PremiumConfirmationViewModel.DEFAULT_VALUE;
          Function2 tmp0 = this.function;
          PremiumConfirmationViewModel.State state = (PremiumConfirmationViewModel.State) t1;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(state, t2);
      }
      case 15: {
          int defaultProgress = SplashViewModel.DEFAULT_PROGRESS;
          Function2 tmp0 = this.function;
          SplashViewModel.State state = (SplashViewModel.State) t1;
          Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
          return tmp0.invoke(state, t2);
      }
      // Reached by kind 5 and by any value outside 0 to 15, including negatives, so those kinds
      // expect t1 to be a ConsentState.
      default: {
        Function2 tmp0 = this.function;
        ConsentState consentState = (ConsentState) t1;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        return tmp0.invoke(consentState, t2);
      }
    }
  }
}
