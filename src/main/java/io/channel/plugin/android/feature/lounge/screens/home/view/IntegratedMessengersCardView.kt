/*
 * Lays out a card of messenger contact buttons, with a "more" button that opens a bottom sheet
 * when the list is too long. The lambda overload wraps its three callbacks in one
 * OnIntegrationClickListener and delegates to the listener overload. That overload rebuilds the
 * button row on every call. The same listener serves both the inline buttons and the bottom sheet.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.LoungeAppButtonView
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.databinding.ChViewIntegratedMessengerCardBinding
import com.dordavel.channel.plugin.android.model.entity.Contact
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger.AppMessengerBottomSheetDialog

class IntegratedMessengersCardView : BaseView<ChViewIntegratedMessengerCardBinding> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initBinding(): ChViewIntegratedMessengerCardBinding {
        return ChViewIntegratedMessengerCardBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun setContacts(
        contacts: List<Contact>,
        onLinkClickListener: (String?) -> Unit,
        onCallClickListener: (String) -> Unit,
        onMessengerClickListener: (String) -> Unit,
    ) {
        // Each callback forwards its argument unchanged, so callers without a listener object get
        // identical behavior.
        setContacts(
            contacts = contacts,
            contactClickListener = object : OnIntegrationClickListener {
                override fun onLinkClick(link: String?) = onLinkClickListener(link)
                override fun onCallClick(number: String) = onCallClickListener(number)
                override fun onMessengerClick(name: String) = onMessengerClickListener(name)
            }
        )
    }

    fun setContacts(
        contacts: List<Contact>,
        contactClickListener: OnIntegrationClickListener
    ) {
        // Cleared first so repeated calls replace the buttons instead of appending to them.
        binding.chLayoutIntegratedMessengersContainer.removeAllViews()

        // Up to 3 contacts are all shown; above 3 only the first 2 are shown, freeing a slot for
        // the more button. For example, 3 contacts show 3 buttons with no more button, and 5
        // contacts show 2 buttons plus more. An empty list leaves the row empty.
        contacts.take(if (contacts.size > MAX_CONTACT_COUNT) MAX_SHOWING_CONTACT_COUNT else contacts.size)
            .map { contact -> LoungeAppButtonView(context, contact, contactClickListener) }
            .forEach { contactView -> binding.chLayoutIntegratedMessengersContainer.addView(contactView) }

        binding.chButtonIntegratedMessengersMore.isVisible = contacts.size > MAX_CONTACT_COUNT
        // The dialog receives the full, untruncated list and is built fresh on each click. The
        // listener is set even when the button is hidden.
        binding.chButtonIntegratedMessengersMore.setOnClickListener {
            val bottomSheetDialog = AppMessengerBottomSheetDialog(
                context,
                contactClickListener,
                contacts,
            )

            bottomSheetDialog.show()
        }
    }

    companion object {
        /**
         * The threshold above which the list is truncated and the more button appears.
         */
        private const val MAX_CONTACT_COUNT: Int = 3
        /**
         * Kept one below the threshold, so a truncated row holds one button fewer than a full row.
         */
        private const val MAX_SHOWING_CONTACT_COUNT: Int = 2
    }
}
