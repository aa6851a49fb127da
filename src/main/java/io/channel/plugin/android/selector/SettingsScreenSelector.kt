/*
 * Builds the settings screen's view states from shared stores and passes them to a callback from
 * the caller. Each function pairs two store states in a Binder2 and maps their values to a
 * SettingsScreenView or SettingsHeaderView state inside the bind block. It returns the resulting
 * Binder to the caller. Nothing is cached here: the stores are reached through their get()
 * singletons on every call.
 */
package io.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.rest.Language
import com.dordavel.channel.plugin.android.store.binder.Binder2
import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView
import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.store.UserStore

internal object SettingsScreenSelector {

    /**
     * languageName is null when no entry's code equals the stored language's toString(). Both
     * unsubscribe flags read as false while the user is null, because a null user makes each
     * comparison with true fail.
     */
    fun bindUserSettings(languages: List<Language>, action: (SettingsScreenView.State) -> Unit): Binder {
        return Binder2(
            UserStore.get().user,
            SettingsStore.get().language
        ).bind { user, language ->
            action(
                SettingsScreenView.State(
                    languageName = languages.firstOrNull { it.code == language.toString() }?.name,
                    unsubscribeTexting = user?.unsubscribeTexting == true,
                    unsubscribeEmail = user?.unsubscribeEmail == true
                )
            )
        }
    }

    // the user's profile, or the channel's until a user is known
    fun bindSettingsHeaderState(action: (SettingsHeaderView.State) -> Unit): Binder {
        // When the channel and the user are both null, no branch matches and action is not called
        // at all.
        return Binder2(
            ChannelStore.get().channelState,
            UserStore.get().user
        ).bind { channel, user ->
            when {
                user != null -> action(
                    SettingsHeaderView.State.User(
                        name = user.name,
                        profile = object : ProfileEntity {
                            override val name: String? = user.name
                            override val avatarUrl: String? = user.avatarUrl
                        },
                        mobileNumber = user.mobileNumber,
                        email = user.email,
                        editable = true,
                        showName = !user.name.isNullOrEmpty()
                    )
                )
                channel != null -> action(
                    SettingsHeaderView.State.Channel(
                        name = channel.name,
                        profile = channel,
                        homepageUrl = channel.homepageUrl
                    )
                )
            }
        }
    }
}
