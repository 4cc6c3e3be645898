/*
 * Lets the user pick interests in a sectioned grid and shows progress toward three picks in a
 * footer with three checkboxes, a title and a next button. Loader 0 loads the sections for the
 * grid's column count, and loader 1 loads the account's current selection into the adapter.
 * Adapter changes and add or remove errors all go through updateChoices, which rebuilds the footer
 * from the adapter's selected ids. Errors also call showDegradedSnackbar, which appears only when
 * the program cache has timed out. The next button reports the account and then tells the account
 * callbacks that the step is complete.
 */
package fr.m6.m6replay.fragment.account;



import androidx.core.content.ContextCompat;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account2.AccountRepository;

import accountflow.AccountStepFragment;

import fr.m6.m6replay.user.GigyaUserManager.AccountMapper;

import app.analytics.ListenerBroadcaster;

import app.auth3.AuthenticationStateSource;

import com.obnomex.utils.toothpick.ScopeExt;
import com.google.android.material.snackbar.Snackbar;

import app.data.ProgramCache;

import app.ui2.SectionHeaderDecoration;

import app.policy.DeviceConfig;

import gigya.user.GigyaUserInfo;

import app.programlist.InterestSelectionAdapter;

import app.loader3.InterestsLoader;
import app.loader3.RequestListLoader;

import app.resources4.ColorResources;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.res3.PluralResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;

import fr.m6.m6replay.util.SnackbarUtils;

import app.view.ClickBinderKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import javax.inject.Inject;

import toothpick.Toothpick;

public class QualificationFragment extends AccountStepFragment {

    public static final int REQUEST_CODE = 0;

    @Inject
    public AuthenticationStateSource mConnectedAuthStrategy;
    @Inject
    public AccountRepository         mGigyaManager;
    public QualificationViews views;
    public InterestSelectionAdapter adapter;
    public SectionHeaderDecoration gridSpacing;
    /**
     * Set once in onCreate: 4 columns on tablets, 2 elsewhere. It sizes the grid, the header
     * decoration and the section loader's argument.
     */
    public int                     spanCount;
    public LoaderManager.LoaderCallbacks choicesLoaderCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The current selection is loaded using the present authentication state.
            return new RequestListLoader(getContext(), mConnectedAuthStrategy.getState());
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // The loaded list becomes the adapter's selection; the footer is then refreshed, and a
            // degraded-service notice may be shown.
            adapter.setSelectedItems((List) data);
            updateChoices();

            showDegradedSnackbar(false);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };
    public LoaderManager.LoaderCallbacks columnsLoaderCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // ARG_PADDING carries the span count put there in onActivityCreated.
            return new InterestsLoader(getContext(), args.getInt("ARG_PADDING"));
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            Collection sections = (Collection) data;
            // The decoration and the adapter get the same sections so that header spacing and
            // separators line up with the items.
            gridSpacing.setSections(sections);
            adapter.setSections(sections);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        spanCount = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? 4 : 2;
        // The adapter is built once per fragment and attached again to each new RecyclerView in
        // onCreateView.
        adapter = new InterestSelectionAdapter(true, mGigyaManager);
        // The footer's count follows each change of the selection.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateChoices();
            }
        });
        // When an add or remove fails, the footer is recomputed from the adapter's selected ids
        // and the degraded notice is shown with the action message.
        adapter.listener = new InterestSelectionAdapter.Listener() {
            @Override
            public void onAddError() {
                updateChoices();
                showDegradedSnackbar(true);
            }

            @Override
            public void onRemoveError() {
                updateChoices();
                showDegradedSnackbar(true);
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        views = new QualificationViews();

        View view = inflater.inflate(LayoutResources.account_qualification, container, false);

        views.recyclerView = view.findViewById(ViewIds.recycler_view);
        views.recyclerView.setAdapter(adapter);

        // The dimensions are truncated to whole pixels for the decoration.
        int elementSpacing = (int) getResources().getDimension(DimenResources.account_qualification_item_spacing);
        int sectionSpacing = (int) getResources().getDimension(DimenResources.account_qualification_section_spacing);
        int color = ContextCompat.getColor(getContext(), ColorResources.account_qualification_section_separator_color);
        int strokeWidth = (int) getResources().getDimension(DimenResources.account_qualification_separator_thickness);
        gridSpacing = new SectionHeaderDecoration(RecyclerView.VERTICAL, spanCount, elementSpacing, elementSpacing, sectionSpacing, color, strokeWidth);
        views.recyclerView.addItemDecoration(gridSpacing);

        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans the full row and every other item takes one cell; on a phone
                // with 2 columns the first item fills a row and the rest follow in pairs.
                return position == 0 ? spanCount : 1;
            }
        });
        views.recyclerView.setLayoutManager(layoutManager);

        views.footer = view.findViewById(ViewIds.footer);
        views.footerTitle = view.findViewById(ViewIds.footer_title);

        // The number of checkboxes is the target count of picks that updateChoices measures
        // against.
        views.checkBoxes = new CheckBox[3];

        views.checkBoxes[0] = view.findViewById(ViewIds.check_1);
        views.checkBoxes[1] = view.findViewById(ViewIds.check_2);
        views.checkBoxes[2] = view.findViewById(ViewIds.check_3);

        views.nextButton = view.findViewById(ViewIds.next);
        views.nextButton.setText(getString(StringResources.account_qualificationCompleteChoice_action, getString(StringResources.all_appDisplayName)));
        views.nextButton.setOnClickListener(v -> {
            GigyaUserInfo account = mGigyaManager.getAccount();
            if (account != null) {
                // The account is reported only when the repository has one.
                ListenerBroadcaster.INSTANCE.notifyUserEmailUpdated(AccountMapper.INSTANCE.invoke(account));
            }

            // The callbacks can be null, in which case the tap only sends the report.
            if (getAccountCallbacks() != null) {
                getAccountCallbacks().onAccountStepCompleted();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = new Bundle();
        args.putInt("ARG_PADDING", spanCount);
        // The section loader uses id 0 and the selection loader id 1; both read values set earlier
        // in onCreate.
        LoaderManager.getInstance(this).initLoader(0, args, columnsLoaderCallbacks);

        args = new Bundle();
        // getAccount() is used without a null check, so this fragment needs a signed-in account
        // when its activity is created.
        args.putString("ARG_UID", mGigyaManager.getAccount().getUidSignature());
        LoaderManager.getInstance(this).initLoader(1, args, choicesLoaderCallbacks);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the footer layout observer registered in onViewCreated before the views are
        // dropped.
        if (views.cancelCallback != null) {
            views.cancelCallback.invoke();
        }

        views = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The returned function cancels this layout observation; onDestroyView calls it.
        views.cancelCallback = ClickBinderKt.observeLayout(views.footer, new QualificationPaddingListener(this));

        // The footer is refreshed right away so it reflects any selection the adapter kept from an
        // earlier view.
        updateChoices();

        showDegradedSnackbar(false);

        ListenerBroadcaster.INSTANCE.notifyUserPasswordReset();

        // This tracking call runs only on a fresh creation, not after a restore.
        if (getRestoredState() == null) {
            ListenerBroadcaster.INSTANCE.trackFavoriteRemove();
        }
    }

    public final void updateChoices() {
        if (views == null) {
            return;
        }

        int totalCount = views.checkBoxes.length;
        // The count is capped at the number of boxes. With 5 picks, valid is 3 and remaining is 0;
        // with 1 pick, remaining is 2, the plural title is formatted with 2 and only the first box
        // is checked.
        int validCount = Math.min(Collections.unmodifiableSet(adapter.selectedIds).size(), totalCount);
        int remainingCount = totalCount - validCount;

        boolean buttonEnabled;
        int buttonVisibility;
        String title;
        // With no picks, tablets show the button disabled and other devices hide it; the title
        // states how many picks are needed.
        if (remainingCount == totalCount) {
            buttonEnabled = !DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet();
            buttonVisibility = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? View.VISIBLE : View.GONE;
            title = getString(StringResources.account_qualificationEmptyChoice_title, views.checkBoxes.length);
        } else if (remainingCount == 0) {
            buttonEnabled = true;
            buttonVisibility = View.VISIBLE;
            title = getString(StringResources.account_qualificationCompleteChoice_title);
        } else {
            buttonEnabled = !DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet();
            buttonVisibility = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? View.VISIBLE : View.GONE;
            title = getResources().getQuantityString(PluralResources.account_qualificationChoice_title, remainingCount, remainingCount);
        }

        views.nextButton.setVisibility(buttonVisibility);
        views.nextButton.setEnabled(buttonEnabled);

        for (int i = 0; i < totalCount; i++) {
            // Boxes fill from the left, one for each valid pick.
            views.checkBoxes[i].setChecked(i < validCount);
        }

        views.footerTitle.setText(title);
    }

    public final void showDegradedSnackbar(boolean showAction) {
        // Nothing is shown when the view is gone or the program cache has not timed out.
        // showAction only chooses the message; the snackbar stays until dismissed and its action
        // finishes the step.
        if (getView() != null && ProgramCache.isTimedOut()) {
            Snackbar snackbar = SnackbarUtils.makeForAccount(getView(), showAction ? StringResources.service_degradedUserAction_text : StringResources.service_degradedFolder_text, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(getString(StringResources.account_qualificationCompleteChoice_action, getString(StringResources.all_appDisplayName)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishStep();
                }
            });
            snackbar.show();
        }
    }

    /**
     * Holds the view references for one view lifetime, plus the function that cancels the footer
     * layout observer.
     */
    public static final class QualificationViews {
        public RecyclerView recyclerView;
        public View         footer;
        public TextView     footerTitle;
        public Button       nextButton;
        public CheckBox[]   checkBoxes;
        public Function0<Unit> cancelCallback;
    }

}
