/*
 * Builds the list of app messenger contacts for the lounge home screen and passes it to action.
 * Binder4 combines channel state, channel operations, app messengers and language, and each
 * evaluation of the bind lambda calls action once, with either the contacts or an empty list. The
 * mutable hasMainChat flag, changed through setHasMainChat, can force the empty list.
 */
package io.channel.plugin.android.feature.lounge.screens.home.binder

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model.PhoneContact
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.store.binder.Binder4

import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.extension.plusIfNotNull
import io.channel.plugin.android.model.api.ChannelOperation
import io.channel.plugin.android.store.AppMessengerStore
import io.channel.plugin.android.store.ChannelOperationStore
import io.channel.plugin.android.store.ChannelStore
import io.channel.plugin.android.store.SettingsStore

internal class AppMessengerBinder(
    private val canCall: Boolean,
    private val action: (List<Contact>) -> Unit
) : Binder() {
    /**
     * While true, the bind lambda reports an empty list whatever the stores hold.
     */
    private var hasMainChat: Boolean = false

    private val binder = Binder4(
        ChannelStore.get().channelState,
        ChannelOperationStore.get().channelOperations,
        AppMessengerStore.get().appMessengers,
        SettingsStore.get().language
    ).bind { channel, channelOperations, appMessengers, language ->
        val isMultiOperation: Boolean = (channelOperations?.values?.size).orElse(0) > 1
        val defaultOperation: ChannelOperation? =
            channelOperations
                ?.values
                ?.firstOrNull { it.defaultOperation }

        // Contacts need a visible channel plus several operations, or a default operation that is
        // in operation or has away option "active". For example, one default operation with
        // inOperation false and awayOption "active" still passes.
        if (!hasMainChat
            && channel != null
            && channel.hideAppMessenger != true
            && (isMultiOperation
                || defaultOperation?.inOperation == true
                || "active" == defaultOperation?.awayOption)
        ) {
            action.invoke(
                (appMessengers ?: listOf()).map { it.setTitle(language) }
                    .plusIfNotNull(
                        // the phone contact is only offered when calling is allowed
                        channel.phoneNumber
                            ?.takeIf { canCall }
                            ?.let { PhoneContact(it) }
                    )
            )
        } else {
            action.invoke(listOf())
        }
    }

    /**
     * The flag is stored before revoke, so anything revoke re-evaluates already sees the new
     * value.
     */
    fun setHasMainChat(value: Boolean) {
        this.hasMainChat = value
        binder.revoke()
    }

    override fun unbind() = binder.unbind()
}
