/*
 * Flattens sections of interests into one list behind a header row and keeps the set of selected
 * interest ids that checks the cards. setSections and setSelectedItems replace that state and
 * redraw everything. Adapter position p shows items[p - 1], since position 0 is the header. A
 * click marks the card LOADING and sends a blocking API call on an io thread. Back on the main
 * thread, only a successful call changes selectedIds, and either outcome calls
 * notifyDataSetChanged so cards are redrawn from selectedIds.
 */
package app.programlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import account2.AccountRepository;

import app.auth3.ConnectedAuthenticationUserInfo;
import app.data.ApiClient;
import hu.welnovik.android.rtlmost.R;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui2.ApiRequests;
import app.widget2.CellState;

import com.obnomex.tornado.molecule.CheckableCardView;

import fr.m6.m6replay.model.account.Interest;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The interests of the settings selection page (SettingsSelectionFragment): a header row, then the interests of each
 * section, the user's selected ones checked. A click adds or removes the interest on the user's account; a failed
 * request puts the card back and tells the listener.
 */
public final class InterestSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called on the main thread after a failed toggle: onRemoveError when the interest was
     * selected at click time, onAddError otherwise.
     */
    public interface Listener {
        void onRemoveError();

        void onAddError();
    }

    public final boolean onboarding;
    public final AccountRepository accountRepository;
    /**
     * May be null; a failure then only redraws the cards.
     */
    public Listener listener;
    /**
     * Flattened sections in iteration order. May hold null padding cells, which count as
     * positions.
     */
    public final List<Interest> items = new ArrayList<>();
    /**
     * Ids shown as checked. Changed here only after a request succeeds, so a failed request leaves
     * it as it was.
     */
    public final Set<Long> selectedIds = new HashSet<>();

    public InterestSelectionAdapter(boolean onboarding, AccountRepository accountRepository) {
        this.onboarding = onboarding;
        this.accountRepository = accountRepository;
    }

    /**
     * For example, sections [a, b] and [c] give items a, b, c at adapter positions 1 to 3.
     */
    public void setSections(Collection<List<Interest>> sections) {
        items.clear();
        for (List<Interest> section : sections) {
            items.addAll(section);
        }
        notifyDataSetChanged();
    }

    /** A null list (the request failed or timed out) leaves every interest unchecked. */
    public void setSelectedItems(List<Interest> selected) {
        selectedIds.clear();
        if (selected != null) {
            for (Interest interest : selected) {
                selectedIds.add(interest.interestId);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty list still gives a count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            // The header is built in code rather than inflated, with the fixed selection text.
            TextView header = new TextView(parent.getContext());
            header.setText(StringResources.settings_selection_text);
            view = header;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            return;
        }
        Interest interest = items.get(position - 1);
        // InterestsLoader pads each section with null cells up to a whole row: those stay blank.
        holder.itemView.setVisibility(interest == null ? View.INVISIBLE : View.VISIBLE);
        if (interest == null) {
            return;
        }
        CheckableCardView card = holder.itemView.findViewById(ViewIds.card_interest);
        card.setContentDescription(interest.label);
        card.setStatus(selectedIds.contains(interest.interestId) ? CellState.CHECKED : CellState.UNCHECKED);
        // Set again on every bind, so a recycled card toggles the interest now bound to it.
        card.setOnClickListener(v -> toggle(interest, card));
    }

    public void toggle(Interest interest, CheckableCardView card) {
        // The direction is chosen from the selection at click time and captured for both result
        // callbacks.
        boolean remove = selectedIds.contains(interest.interestId);
        card.setStatus(CellState.LOADING);
        ConnectedAuthenticationUserInfo user = new ConnectedAuthenticationUserInfo(accountRepository.getAccount().getUid());
        Completable.fromAction(() -> {
            // A response that is not successful throws, which routes it to the error callback. An
            // exception from executeCall itself does the same.
            if (!ApiClient.executeCall(remove ? ApiRequests.deleteInterestSubscription(interest.interestId, user)
                    : ApiRequests.addInterestSubscription(interest.interestId, user)).isSuccessful()) {
                throw new IllegalStateException("interest subscription request failed");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            if (remove) {
                selectedIds.remove(interest.interestId);
            } else {
                selectedIds.add(interest.interestId);
            }
            notifyDataSetChanged();
        }, error -> {
            // selectedIds is unchanged here, so the redraw puts the card back to its state before
            // the click.
            notifyDataSetChanged();
            if (listener != null) {
                if (remove) {
                    listener.onRemoveError();
                } else {
                    listener.onAddError();
                }
            }
        });
    }
}
