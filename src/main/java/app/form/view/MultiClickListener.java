/*
 * Click listener that routes a click to one of five handlers chosen by kind, casting owner and
 * target to the types that handler expects. Kind 2 passes a navigation entry to its adapter's
 * click listener; kind 0 runs a social login button's side effect and then its action callback;
 * kind 3 submits feedback text from a dialog; kind 1 loads cast content; every other kind reports
 * a recent search click. Owner and target must match kind or the cast throws when the click
 * arrives.
 */
package app.form.view;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.obnomex.component.layout.model.navigation.NavigationEntry;
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialLoginButton;

import fr.m6.m6replay.feature.cast.widget.dialog.DisplayableContent;
import fr.m6.m6replay.feature.search.model.RecentSearch;

import app.cast.dialog.CastPlayableDialogFragment;
import app.quadero.QuadeRoDialogFragment;
import app.search.ui.RecentSearchAdapter;
import alerts.NavigationAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiClickListener implements View.OnClickListener {

    // Selects which of the bundled click handlers runs
    public final int kind;

    public final Object owner;
    public final Object target;

    /**
     * No type check happens here; each branch of onClick casts owner and target for its kind.
     */
    public MultiClickListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                NavigationAdapter.EntryViewHolder entryViewHolder = (NavigationAdapter.EntryViewHolder) this.owner;
                NavigationAdapter navigationAdapter = (NavigationAdapter) this.target;
                int i = NavigationAdapter.EntryViewHolder.TYPE_ITEM;
                Intrinsics.checkNotNullParameter(entryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(navigationAdapter, "this$1");
                // The view holder may have no entry bound yet; a click then does nothing.
                NavigationEntry navigationEntry = entryViewHolder.getEntry();
                if (navigationEntry != null) {
                    navigationAdapter.clickListener.invoke(navigationEntry);
                    return;
                }
                return;
            case 0:
                SocialLoginButton socialLoginButton = (SocialLoginButton) this.owner;
                Function1 callback1 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(socialLoginButton, "$formItem");
                Intrinsics.checkNotNullParameter(callback1, "$onFormItemClickListener");
                // An unset side effect is an error: the branch throws instead of skipping it.
                Function0 callback0 = socialLoginButton.onClickSideEffect;
                if (callback0 != null) {
                    // The side effect runs before the form item listener sees the button's action,
                    // so that listener observes its effects.
                    callback0.invoke();
                    callback1.invoke(socialLoginButton.action);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onClickSideEffect");
                throw null;
            default:
                RecentSearchAdapter.RecentSearchViewHolder recentSearchViewHolder = (RecentSearchAdapter.RecentSearchViewHolder) this.owner;
                RecentSearchAdapter.RecentSearchListener recentSearchListener = (RecentSearchAdapter.RecentSearchListener) this.target;
                int i2 = RecentSearchAdapter.RecentSearchViewHolder.INVALID;
                Intrinsics.checkNotNullParameter(recentSearchViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(recentSearchListener, "$listener");
                // A holder with no recent search bound ignores the click instead of passing null.
                RecentSearch recentSearch = recentSearchViewHolder.getRecentSearch();
                if (recentSearch != null) {
                    recentSearchListener.onRecentSearchClick(recentSearch);
                    return;
                }
                return;
            case 3:
                QuadeRoDialogFragment quadeRoDialogFragment = (QuadeRoDialogFragment) this.owner;
                QuadeRoDialogFragment.ViewHolder viewHolder = (QuadeRoDialogFragment.ViewHolder) this.target;
                QuadeRoDialogFragment.Companion companion = QuadeRoDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(quadeRoDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$this_apply");
                // The text is read when clicked, so whatever the user typed at that moment is
                // submitted.
                quadeRoDialogFragment.getViewModel().submitFeedback(viewHolder.content.getText().toString());
                return;
            case 1:
                CastPlayableDialogFragment castPlayableDialogFragment = (CastPlayableDialogFragment) this.owner;
                DisplayableContent displayableContent = (DisplayableContent) this.target;
                CastPlayableDialogFragment.Companion companion2 = CastPlayableDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(castPlayableDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(displayableContent, "$content");
                // Passes false as the second argument of loadContent for every click.
                castPlayableDialogFragment.loadContent(displayableContent, false);
                return;
        }
    }
}
