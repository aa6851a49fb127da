/*
 * Renders a settings header for either a channel or a user. Callers build a State and pass it to
 * setState. setState first fills the avatar and the name, then takes the branch for the subtype.
 * Each branch sets the visibility of the name, the description, the contact line and the edit
 * button, so one header can be reused across successive states. A channel shows its homepage link
 * when one exists. A user shows either a contact prompt or a phone and e-mail line, plus an edit
 * button when editable is true.
 */
package io.channel.plugin.android.feature.lounge.screens.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChPluginViewSettingsHeaderBinding
import com.dordavel.channel.plugin.android.util.IntentUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.setBold
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.feature.follow_up_contact_settings.FollowUpContactSettingsActivity
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.text.TextSpec

internal class SettingsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChPluginViewSettingsHeaderBinding>(context, attrs, defStyleAttr) {
    /**
     * Data for one header. The name and profile are shared by both subtypes, and the subtype alone
     * decides which branch of setState runs.
     */
    sealed class State(
        val name: String?,
        val profile: ProfileEntity
    ) {
        class Channel(
            name: String?,
            profile: ProfileEntity,
            val homepageUrl: String?
        ) : State(
            name,
            profile
        )

        class User(
            name: String?,
            profile: ProfileEntity,
            val mobileNumber: String?,
            val email: String?,
            val editable: Boolean,
            val showName: Boolean
        ) : State(
            name,
            profile
        ) {
            /**
             * True when at least one contact field is present, for example a phone with no e-mail.
             * Only null is checked, so any non-null string counts as present.
             */
            val hasContact = mobileNumber != null || email != null
        }
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChPluginViewSettingsHeaderBinding {
        return ChPluginViewSettingsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setState(state: State) {
        // This part runs for both subtypes before the branch. The User branch may then change the
        // name's visibility, text and boldness.
        binding.chAvatarSettingsHeader.set(state.profile)
        binding.chTextSettingsHeaderName.apply {
            text = state.name
            setTextColor(ColorSpec.Semantic(R.color.ch_txt_black_darkest))
            setBold(true)
        }
        when (state) {
            is State.Channel -> {
                binding.chTextSettingsHeaderName.isVisible = true
                binding.chLayoutSettingsHeaderUserDescription.isVisible = false
                binding.chButtonSettingsHeaderEdit.isVisible = false
                binding.chTextSettingsHeaderDescription.apply {
                    // Only a non-null, non-empty URL shows the line and installs the listener that
                    // opens it. Otherwise the line is hidden and no listener is set here.
                    if (!state.homepageUrl.isNullOrEmpty()) {
                        isVisible = true
                        text = state.homepageUrl
                        setOnClickListener {
                            IntentUtils.setUrl(this@SettingsHeaderView.context, state.homepageUrl)
                                .startActivity()
                        }
                    } else {
                        isVisible = false
                    }
                }
            }
            is State.User -> {
                binding.chTextSettingsHeaderName.apply {
                    // When showName is false, the name is hidden even though its text and style
                    // were set above. When the name is null or empty, bold is turned off.
                    if (state.showName) {
                        isVisible = true
                        setTextSpec(TextSpec.Plain(state.name))
                        setBold(!state.name.isNullOrEmpty())
                    } else {
                        isVisible = false
                    }
                }
                binding.chTextSettingsHeaderDescription.apply {
                    // The description doubles as a contact prompt. It shows the translated text
                    // only when there is neither a phone nor an e-mail, which is the opposite
                    // condition to the contact line below.
                    if (!state.hasContact) {
                        isVisible = true
                        text = "ch.contact".translate(this@SettingsHeaderView.context)
                    } else {
                        isVisible = false
                    }
                }


                binding.chLayoutSettingsHeaderUserDescription.apply {
                    if (state.hasContact) {
                        isVisible = true
                        binding.chTextSettingsHeaderMobileNumber.apply {
                            val mobileNumber = state.mobileNumber
                            // Each contact field hides on its own. For example, a phone with a
                            // null e-mail shows only the formatted number, and the bullet stays
                            // hidden.
                            if (mobileNumber == null) {
                                isGone = true
                            } else {
                                isGone = false
                                text = ParseUtils.formatPhoneNumber(this@SettingsHeaderView.context, mobileNumber)
                            }
                        }
                        binding.chTextSettingsHeaderEmail.apply {
                            val email = state.email
                            if (email == null) {
                                isGone = true
                            } else {
                                isGone = false
                                text = email
                            }
                        }
                        // The bullet separates the phone number and the e-mail, so it shows only when both exist
                        binding.chImageSettingsHeaderBullet.apply {
                            isGone = state.mobileNumber == null || state.email == null
                        }
                    } else {
                        isVisible = false
                    }
                }
                binding.chButtonSettingsHeaderEdit.apply {
                    // When editable, the button opens the follow-up contact settings screen.
                    // Otherwise the button is hidden.
                    if (state.editable) {
                        isVisible = true
                        setOnClickListener {
                            IntentUtils.setNextActivity(
                                this@SettingsHeaderView.context,
                                FollowUpContactSettingsActivity::class.java
                            )
                                .startActivity()
                        }
                    } else {
                        isVisible = false
                    }
                }
            }
        }
    }
}
