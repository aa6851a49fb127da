/*
 * Builds the settings tab of the lounge and connects its controls to stores, preferences and user
 * actions. onInitialized wires the navigation bar, the loading box and the header, then starts the
 * presenter. It also sets up the language, translation, sound and subscription controls. The
 * presenter calls back into onStateChanged, which fills the language name and both subscription
 * toggles and shows the error close button only on error. Turning a subscription toggle on must
 * first be confirmed in a dialog that cannot be dismissed.
 */
package io.channel.plugin.android.feature.lounge.screens.settings

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.action.UserAction
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.language_selector.LanguageSelectorActivity
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewSettingsScreenBinding
import com.dordavel.channel.plugin.android.global.PrefSupervisor
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.dialog.ChannelDialog
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView
import io.channel.plugin.android.extension.applyRootWindowSystemBarPadding
import io.channel.plugin.android.feature.lounge.LoungeActivityDelegate
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.view.loader.SettingsScreenLoadingView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.selector.SettingsScreenSelector
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState

/**
 * These field names are passed to UserAction.updateField by the texting and email toggles and by
 * the confirmation dialog.
 */
private const val FIELD_UNSUBSCRIBE_TEXTING = "unsubscribeTexting"
private const val FIELD_UNSUBSCRIBE_EMAIL = "unsubscribeEmail"

@Suppress("ViewConstructor")
@SuppressLint("ViewConstructor")
internal class SettingsScreenView(
    context: Context,
    private val loungeActivityDelegate: LoungeActivityDelegate
) : TabScreenView<ChViewSettingsScreenBinding>(context), SettingsScreenContract.View {

    /**
     * Created lazily, so the presenter is built on first use and receives this fully constructed
     * view.
     */
    override val presenter: SettingsScreenContract.Presenter by lazy { SettingsScreenPresenter(this) }

    override fun initBinding(): ChViewSettingsScreenBinding {
        // Inflated without a parent; the root is attached by addView in onInitialized.
        return ChViewSettingsScreenBinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun onInitialized() {
        addView(binding.root)

        binding.chGnbSettings.apply {
            setTitleKey("ch.tab_title.setting")
            addButton(GlobalNavigation.Button.EXIT)
            setButtonClickListener(loungeActivityDelegate)
        }

        // With no channel in the store, setup stops here. The loading box, presenter, header,
        // toggles and version text then stay unset, and only the navigation bar is configured.
        val channel = ChannelStore.get().channelState.get() ?: return

        binding.chLoadingBoxSettings.apply {
            // A retry after an error runs the same presenter.init with the channel id captured
            // above.
            onErrorRefreshClickListener = {
                presenter.init(channel.id)
            }
            setProgressView(SettingsScreenLoadingView(context).apply {
                setOnGlobalNavigationButtonClickListener(loungeActivityDelegate)
            })
        }

        presenter.init(channel.id)

        // The header follows the settings header state for as long as this view holds the
        // BIND_SETTINGS_PROFILE binding.
        binding.chViewSettingsHeader.apply {
            SettingsScreenSelector.bindSettingsHeaderState {
                setState(it)
            }.bind(this@SettingsScreenView, BindAction.BIND_SETTINGS_PROFILE)
        }

        binding.chOptionSettingsLanguage.setOnClickListener {
            IntentUtils.setNextActivity(context, LanguageSelectorActivity::class.java).startActivity()
        }

        // The switch starts from the store value. Each change is written to both the in-memory
        // store and the persisted preference so the two stay in step.
        binding.chSwitchSettingsTranslation.apply {
            isChecked = SettingsStore.get().showTranslation.get()
            setOnCheckedChangeListener { _, isChecked ->
                SettingsStore.get().showTranslation.set(isChecked)
                PrefSupervisor.setTranslateOption(context, isChecked)
            }
        }

        binding.chSwitchSettingsSoundVibrate.apply {
            isChecked = SettingsStore.get().raiseSoundVibrate.get()
            setOnCheckedChangeListener { _, isChecked ->
                SettingsStore.get().raiseSoundVibrate.set(isChecked)
                PrefSupervisor.setPopupAlarm(context, isChecked)
            }
        }

        // Only changes flagged as user actions are handled here. Turning the toggle on asks for
        // confirmation before writing true. Turning it off writes false at once.
        binding.chSwitchSettingsTextingSubscribe.setOnCheckedValueChangedListener { view, checked, isUserAction ->
            if (isUserAction) {
                if (checked) {
                    showUnsubscribeAlertDialog(
                        view,
                        FIELD_UNSUBSCRIBE_TEXTING,
                        ResUtils.getString("ch.settings.subscribe.mobile.description")
                    )
                } else {
                    UserAction.updateField(FIELD_UNSUBSCRIBE_TEXTING, false)
                }
            }
        }

        binding.chSwitchSettingsEmailSubscribe.setOnCheckedValueChangedListener { view, checked, isUserAction ->
            if (isUserAction) {
                if (checked) {
                    showUnsubscribeAlertDialog(
                        view,
                        FIELD_UNSUBSCRIBE_EMAIL,
                        ResUtils.getString("ch.settings.subscribe.email.description")
                    )
                } else {
                    UserAction.updateField(FIELD_UNSUBSCRIBE_EMAIL, false)
                }
            }
        }

        binding.chButtonSettingsErrorClose.setOnClickListener {
            loungeActivityDelegate.onCloseButtonClick()
        }
        binding.chButtonSettingsErrorClose.applyRootWindowSystemBarPadding(true, false)

        binding.chTextSettingsVersion.text = String.format(
            "v%s",
            "12.11.0"
        )
    }

    /**
     * Back press and outside touches are both disabled, so exactly one button closes the dialog.
     * "No" returns the toggle to unchecked. "Yes" writes true to the given field.
     */
    private fun showUnsubscribeAlertDialog(view: ChToggleView, field: String, message: String) {
        ChannelDialog(context)
            .setTitle(ResUtils.getString("ch.settings.subscribe.modal"))
            .setDescription(message)
            .addButton(
                text = ResUtils.getString("ch.common.no"),
                containerColor = ColorSpec.Semantic(R.color.ch_bg_black_lighter),
                textColor = ColorSpec.Semantic(R.color.ch_txt_black_darkest)
            ) {
                view.setChecked(false, false)
            }
            .addButton(
                text = ResUtils.getString("ch.common.yes"),
                containerColor = ColorSpec.Semantic(R.color.ch_bgtxt_navy_normal),
                textColor = ColorSpec.Semantic(R.color.ch_bgtxt_absolute_white_normal)
            ) {
                UserAction.updateField(field, true)
            }
            .allowBackpress(false)
            .setCanceledOnTouchOut(false)
            .show()
    }

    /**
     * The block fills the language text and both toggles from the loaded State. It calls
     * setChecked with false as the second argument, the same form the dialog's "No" uses, so these
     * updates are not handled as user actions.
     */
    override fun onStateChanged(loadState: LoadState<State>) {
        binding.chLoadingBoxSettings.setState(loadState) {
            binding.chTextSettingsLanguage.text = it.languageName
            binding.chSwitchSettingsTextingSubscribe.setChecked(it.unsubscribeTexting, false)
            binding.chSwitchSettingsEmailSubscribe.setChecked(it.unsubscribeEmail, false)
        }

        binding.chButtonSettingsErrorClose.apply {
            // The extra close button appears only for an ErrorState and is hidden for loading and
            // loaded states.
            visibility = if (loadState is ErrorState) View.VISIBLE else View.GONE
        }

        // The lounge tab bar is told about every load state, so its visibility follows loading,
        // error and loaded alike.
        loungeActivityDelegate.setNavigationTabVisibility(loadState)
    }

    /**
     * languageName may be null. unsubscribeTexting and unsubscribeEmail drive the checked state of
     * the texting and email toggles directly.
     */
    data class State(
        val languageName: String?,
        val unsubscribeTexting: Boolean,
        val unsubscribeEmail: Boolean
    )
}
