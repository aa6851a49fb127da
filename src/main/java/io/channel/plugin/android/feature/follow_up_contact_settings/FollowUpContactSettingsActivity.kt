/*
 * Activity showing the user's mobile number and email, each editable through a dialog. Both rows
 * follow the user held in UserStore. Confirming a dialog sends that one field to the API, and the
 * returned user is written back into the store, which refreshes the rows. Every store subscription
 * and request binder is kept in one list and released in onDestroy.
 */
package io.channel.plugin.android.feature.follow_up_contact_settings

import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.base.navigation.OnGlobalNavigationButtonClickListener
import com.dordavel.channel.plugin.android.bind.Binder
import com.dordavel.channel.plugin.android.global.Api
import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.util.ResUtils

import io.channel.plugin.android.feature.lounge.screens.settings.view.ChFollowUpContactItemView
import io.channel.plugin.android.store.UserStore
import io.channel.plugin.android.view.base.ChLinearLayout

/**
 * Used as the keys of the user update request body.
 */
private const val FIELD_MOBILE_NUMBER = "mobileNumber"
private const val FIELD_EMAIL = "email"

// Lets the user edit the contact fields the channel uses to follow up
internal class FollowUpContactSettingsActivity : AppCompatActivity(), OnGlobalNavigationButtonClickListener {

    /**
     * Holds the store binding and the binder of every update request, until onDestroy.
     */
    private val binders = mutableListOf<Binder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val globalNavigation = GlobalNavigation(this).apply {
            setTitleKey("ch.contact")
            addButton(GlobalNavigation.Button.EXIT)
            setButtonClickListener(this@FollowUpContactSettingsActivity)
        }

        val mobileNumberItemView = createItemView(
            field = FIELD_MOBILE_NUMBER,
            keyTextKey = "ch.profile_form.mobile_number",
            inputType = InputType.TYPE_CLASS_PHONE
        )
        val emailItemView = createItemView(
            field = FIELD_EMAIL,
            keyTextKey = "ch.profile_form.email",
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )

        setContentView(
            ChLinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(globalNavigation, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(mobileNumberItemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(emailItemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        )

        // Runs on each user change. A null user empties both rows.
        binders += Binder1(UserStore.get().user).bind { user ->
            mobileNumberItemView.value = user?.mobileNumber
            emailItemView.value = user?.email
        }
    }

    private fun createItemView(field: String, keyTextKey: String, inputType: Int): ChFollowUpContactItemView {
        return ChFollowUpContactItemView(this).apply {
            key = ResUtils.getString(context, keyTextKey)
            setOnClickListener {
                // key and value are read at click time, so the dialog opens with the row's latest
                // value.
                showEditDialog(field, key, value, inputType)
            }
        }
    }

    private fun showEditDialog(field: String, title: String?, value: String?, inputType: Int) {
        val editText = EditText(this).apply {
            this.inputType = inputType
            setText(value)
            setSelection(text.length)
        }

        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(editText)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                updateField(field, editText.text.toString().trim())
            }
            .show()
    }

    private fun updateField(field: String, value: String) {
        // One field goes per request. Storing the returned user triggers the binding in onCreate,
        // which redraws both rows.
        binders += Api.updateUser(mapOf<String, Any>(field to value))
            .call { user -> UserStore.get().user.set(user) }
    }

    override fun onCloseButtonClick() {
        finish()
    }

    override fun onDestroy() {
        // Unbinding here stops pending requests and store updates from touching the rows after the
        // activity is destroyed.
        binders.forEach { it.unbind() }
        binders.clear()
        super.onDestroy()
    }
}
