/*
 * Shows the account's profile fields as a read-only form. Fields are injected through Toothpick in
 * onCreate, and the toolbar is configured in onCreateView. onViewCreated then observes the view
 * model's field list before asking it to load. Each emitted list replaces every view in the
 * container: profile values are copied into profile fields, the form factory builds one view per
 * field, and each built view is disabled before it is added.
 */
package fr.m6.m6replay.feature.settings.profile.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels

import fr.m6.m6replay.common.inject.injectedFactoryProducer
import fr.m6.m6replay.common.inject.scope
import com.google.android.material.appbar.AppBarLayout

import hu.welnovik.android.rtlmost.R
import form.FormFactory
import com.obnomex.feature.form.presentation.factory.NoFactoryFoundException
import fr.m6.m6replay.feature.fields.model.ProfileField
import fr.m6.m6replay.feature.settings.profile.viewmodel.ProfileSettingsViewModel
import fr.m6.m6replay.fragment.BaseFragment
import app.view.setEnabledRecursive
import account2.AccountRepository

import javax.inject.Inject

import toothpick.Toothpick

class ProfileSettingsFragment : BaseFragment() {

    @Inject
    internal lateinit var accountProvider: AccountRepository

    @Inject
    internal lateinit var formFactory: FormFactory

    private val viewModel: ProfileSettingsViewModel by viewModels(factoryProducer = injectedFactoryProducer)

    private class ViewHolder(view: View) {
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val fieldsContainer: ViewGroup = view.findViewById(R.id.linearLayout_profile_fieldsContainer)
    }

    /**
     * Set in onCreateView and cleared in onDestroy, and the field observer does nothing while it
     * is null.
     */
    private var viewHolder: ViewHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inject fields from this fragment's scope
        Toothpick.inject(this, scope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profilesettings, container, false)

        val holder = ViewHolder(view)

        val toolbar = holder.toolbar
        toolbar.setTitle(R.string.settings_account_text)
        // When this boolean resource is false, the toolbar shows no navigation icon, so it offers
        // no back action.
        if (resources.getBoolean(R.bool.settings_displayUpNavigation)) {
            toolbar.setNavigationIcon(R.drawable.ic_arrowback)
            toolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description)
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        } else {
            toolbar.navigationIcon = null
        }
        // The cast requires AppBarLayout params, so the toolbar must be a direct child of an
        // AppBarLayout or this line throws. For example, when settings_centerToolbarTitle is true
        // the gravity becomes CENTER_HORIZONTAL.
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        params.gravity = if (resources.getBoolean(R.bool.settings_centerToolbarTitle)) Gravity.CENTER_HORIZONTAL else Gravity.NO_GRAVITY
        toolbar.layoutParams = params

        viewHolder = holder

        return view
    }

    override fun onDestroy() {
        viewHolder = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before loadFields runs so the loaded list reaches this observer, which is
        // bound to the view lifecycle.
        viewModel.fields.observe(viewLifecycleOwner, { fields ->
            viewHolder?.fieldsContainer?.let { fieldsContainer ->
                fieldsContainer.removeAllViews()

                // mapNotNull drops any field for which the factory throws NoFactoryFoundException,
                // so unsupported field types are left out of the form without an error.
                fields.mapNotNull { field ->
                    val profile = accountProvider.account?.getProfile()

                    // With no account or profile, or for a field that is not a ProfileField, the
                    // field is shown with whatever value it already holds.
                    if (profile != null && field is ProfileField<*>) {
                        field.readFromProfile(profile)
                    }

                    try {
                        formFactory.create(fieldsContainer, field) {
                            viewModel.onFieldValueChanged()
                        }
                    } catch (e: NoFactoryFoundException) {
                        null
                    }
                }.forEach {
                    // Every view is disabled, so the form is display-only even though the views
                    // are still wired to onFieldValueChanged.
                    it.setEnabledRecursive(false)

                    fieldsContainer.addView(it)
                }
            }
        })

        viewModel.loadFields()
    }

    companion object {
        fun newInstance(): ProfileSettingsFragment {
            return ProfileSettingsFragment()
        }
    }
}
