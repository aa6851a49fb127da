/*
 * A bottom sheet dialog that lists integration contacts. Its constructor inflates the layout,
 * hands the click listener and the items to the integration list view, and wires the close button
 * to cancel the dialog.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetAppMessengerBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog

internal class AppMessengerBottomSheetDialog(
    context: Context,
    listener: OnIntegrationClickListener?,
    items: List<Contact>?,
) : BaseBottomSheetDialog(context) {

    private val binding = ChDialogBottomSheetAppMessengerBinding.inflate(LayoutInflater.from(context))

    init {
        addContentView(binding.root)

        with(binding.chViewDialogAppMessengerIntegration) {
            itemClickListener = listener
            // A null item list is shown as an empty list.
            appMessengers = items ?: emptyList()
        }
        binding.chButtonDialogAppMessenger.setOnClickListener {
            // Uses cancel() rather than dismiss(), so any cancel listener registered on the dialog
            // also runs.
            cancel()
        }
    }
}
