/*
 * Follows a rating form's validity: when valid, the positive button is enabled and the fragment
 * can't be cancelled; when invalid, the button is disabled and cancelling is allowed.
 */
package rating;

import androidx.lifecycle.Observer;

import fr.m6.m6replay.feature.rating.presentation.view.FormAppRatingFragment;

public final class ValidityObserver implements Observer<Boolean> {
    public final FormAppRatingFragment.ViewHolder viewHolder;
    public final FormAppRatingFragment fragment;

    @Override
    public void onChanged(Boolean isValid) {
        // A null value throws NullPointerException on unboxing.
        this.viewHolder.getPositiveButton().setEnabled(isValid.booleanValue());
        this.fragment.setCancelable(true ^ isValid.booleanValue());
    }

    public ValidityObserver(FormAppRatingFragment.ViewHolder viewHolder, FormAppRatingFragment formAppRatingFragment) {
        this.viewHolder = viewHolder;
        this.fragment = formAppRatingFragment;
    }
}
