/*
 * Hosts the lounge: a ViewPager of tab screens, one per LoungeScreenType, driven by a navigation
 * tab bar and a presenter that loads lounge data. Lounge data states arrive in
 * updateLoungeDataState, which passes them to the home screen and, on the first Idle state, opens
 * any chat the launch intent asks for. Screens call back through LoungeActivityDelegate to start
 * chats, switch tabs, show or hide the tab bar and pick files. Chat and file-chooser results come
 * back through onActivityResult. Tab screens are initialized when shown, resumed when selected or
 * when the activity resumes, paused otherwise, and their presenters are released on finish.
 */
package io.channel.plugin.android.feature.lounge

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.dordavel.channel.plugin.android.activity.chat.utils.ChatUtils
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType
import com.dordavel.channel.plugin.android.databinding.ChPluginActivityLoungeBinding
import com.dordavel.channel.plugin.android.enumerate.ActionType
import com.dordavel.channel.plugin.android.enumerate.Transition
import com.dordavel.channel.plugin.android.global.Action
import com.dordavel.channel.plugin.android.model.bundle.LoungeBundleState
import com.dordavel.channel.plugin.android.network.HttpStatus
import com.dordavel.channel.plugin.android.network.RetrofitException
import com.dordavel.channel.plugin.android.selector.UserSelector
import com.dordavel.channel.plugin.android.util.IntentUtils
import io.channel.plugin.android.base.view.BaseActivity
import io.channel.plugin.android.extension.applyWindowSystemBarPadding
import io.channel.plugin.android.feature.lounge.pager.LoungeScreenPagerAdapter
import io.channel.plugin.android.feature.lounge.screens.LoungeScreenType
import io.channel.plugin.android.feature.lounge.screens.TabScreenView
import io.channel.plugin.android.feature.lounge.screens.home.HomeScreenView
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.view.error.ChFullScreenErrorView
import io.channel.plugin.android.view.error.ChannelErrorView
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.LoadState

internal class LoungeActivity : BaseActivity<ChPluginActivityLoungeBinding>(),
    LoungeContract.View,
    LoungeActivityDelegate {

    /**
     * Created during construction with this activity as its view; loading only starts once
     * onActivityCreate calls bindFetchLoungeData.
     */
    private val presenter: LoungeContract.Presenter = LoungePresenter(this)
    override fun getPresenter(): LoungeContract.Presenter = presenter
    /**
     * Read under the "page" key and put on every chat intent built in this class.
     */
    override fun getPage(): String = getString(EXTRA_PAGE)
    /**
     * True while the activity was opened to jump straight into a chat; it stops the home screen
     * from initializing when created and is cleared once a chat returns.
     */
    private var fromOpenChat: Boolean = false

    /**
     * Built on first use by showConstraintError; its close button finishes the activity.
     */
    private val errorView: ChFullScreenErrorView by lazy {
        ChFullScreenErrorView(this).apply {
            setState(ChFullScreenErrorView.State(
                errorState = ChannelErrorView.State.UnAvailableChannel,
                showCloseButton = true,
            ))
            setOnCloseButtonClickListener { finish() }
        }
    }

    /**
     * Makes sure handleOpenChat runs on the launch intent only once, on the first Idle lounge
     * state.
     */
    private var isLoungeInit: Boolean = false

    override fun onActivityCreate(savedInstanceState: Bundle?): Boolean {
        setOutTransition(Transition.SLIDE_FROM_BOTTOM)

        fromOpenChat = intent.getBooleanExtra("handleOpenChat", false)

        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            // Initializes the newly selected screen, then resumes it and pauses every other
            // screen; looking up by position assumes pager children are in page order.
            override fun onPageSelected(position: Int) {
                (binding.chPagerScreen.getChildAt(position) as? TabScreenView<*>)?.initialize()

                binding.chPagerScreen.children.forEachIndexed { index, view ->
                    (view as? TabScreenView<*>)?.apply {
                        if (index == position) {
                            resume()
                        } else {
                            pause()
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        }

        // The adapter gets every LoungeScreenType in declaration order, the same list given to the
        // tab bar, so page index and enum ordinal match. The callback runs for each screen
        // created, so the listener is removed before being added to keep a single registration.
        binding.chPagerScreen.adapter = LoungeScreenPagerAdapter(
            screenTypes = LoungeScreenType.values().toList(),
            loungeActivityDelegate = this,
            onScreenInstantiated = {
                if (!fromOpenChat && it is HomeScreenView) {
                    // If a chat is about to open, the home screen is left alone here and is
                    // initialized when the chat returns instead.
                    it.initialize()
                }

                binding.chPagerScreen.removeOnPageChangeListener(pageChangeListener)
                binding.chPagerScreen.addOnPageChangeListener(pageChangeListener)

            }
        )
        // With N screen types a limit of N - 1 keeps every page alive, so children holds all
        // screens and the pause, resume and release loops reach each one.
        binding.chPagerScreen.offscreenPageLimit = LoungeScreenType.values().size - 1

        binding.chNavigationTab.setTabItems(LoungeScreenType.values().toList())
        binding.chNavigationTab.setOnTabPositionSelectedListener {
            // Setting currentItem fires onPageSelected above, which initializes and resumes the
            // chosen screen.
            binding.chPagerScreen.currentItem = it
        }

        // A null user shows zero alert and unread counts on the Chats tab and counts as not
        // constrainted.
        UserSelector.bindUser { user ->
            binding.chNavigationTab.showBadge(
                alert = user?.alert ?: 0,
                unread = user?.unread ?: 0,
                screenType = LoungeScreenType.Chats,
            )

            presenter.setUserConstrainted(user?.constrainted == true)
        }.bind(this)

        ColorSelector.bindChannelTabColor(context = context) {
            binding.chNavigationTab.setSelectedTabIconColor(it)
        }.bind(this)

        // Padded for the top system bar only; this button is shown when a chat reports an error.
        binding.chButtonLoungeErrorClose.apply {
            this.applyWindowSystemBarPadding(top = true, bottom = false)
        }.setOnClickListener {
            finish()
        }

        presenter.bindFetchLoungeData()

        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_CHAT) {
            // 채팅방에서 돌아왔을 때, 첫 번째 탭을 다시 초기화한다
            (binding.chPagerScreen.getChildAt(0) as? TabScreenView<*>)?.initialize()
            fromOpenChat = false
        }
        // The chat asked for a fresh chat, which opens without animation.
        if (requestCode == RC_CHAT && resultCode == RESULT_OPEN_NEW_CHAT) {
            startNewChat(Transition.NONE)
        }
        // An error from the chat replaces the lounge with the loader's error state and the close
        // button, and hides the tab bar.
        if (requestCode == RC_CHAT && resultCode == RESULT_ERROR_OCCURRED) {
            if (data != null) {
                // API 33 and later use the typed lookup; older versions cast, so a missing or
                // mismatched extra gives null and nothing changes.
                val errorState: ErrorState? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getSerializableExtra(
                        "errorState",
                        ErrorState::class.java
                    )
                } else {
                    data.getSerializableExtra("errorState") as? ErrorState
                }
                errorState?.let { state ->
                    binding.chLoaderLounge.setState(state)
                    binding.chButtonLoungeErrorClose.visibility = View.VISIBLE
                    binding.chNavigationTab.visibility = View.GONE
                }
            }
        }

        // File chooser results go only to the home screen, and only when it is the current page.
        if (requestCode == RC_FILE_CHOOSER) {
            (getCurrentTabView() as? HomeScreenView)
                ?.handleFileUploadIntent(resultCode, data)
        }
    }

    /**
     * Returns null when currentItem is outside the attached children.
     */
    private fun getCurrentTabView(): View? =
        binding.chPagerScreen.children.toList().getOrNull(binding.chPagerScreen.currentItem)

    override fun onResume() {
        super.onResume()

        (getCurrentTabView() as? TabScreenView<*>)?.resume()
    }

    override fun onPause() {
        super.onPause()

        binding.chPagerScreen.children.forEach {
            (it as? TabScreenView<*>)?.pause()
        }

        // MESSENGER_CLOSED is reported only when the activity is leaving, not on a plain pause.
        if (isFinishing) {
            Action.invoke(ActionType.MESSENGER_CLOSED)
        }
    }

    override fun finish() {
        super.finish()
        // Checked after super.finish(), so presenters are released only once the activity is
        // marked finishing.
        if (isFinishing) {
            // 各タブのPresenterのreleaseを呼び出し
            (0 until binding.chPagerScreen.childCount).forEach { index ->
                (binding.chPagerScreen.getChildAt(index) as? TabScreenView<*>)?.presenter?.release()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch with a new intent is checked for a chat to open, just as the launch intent
        // is.
        intent?.let { handleOpenChat(it) }
    }

    override fun onCloseButtonClick() {
        Action.invoke(ActionType.MESSENGER_CLOSED)
        finish()
    }

    override fun startNewChat(transition: Transition) {
        startNewChat(transition, null)
    }

    /**
     * Results come back to onActivityResult under RC_CHAT.
     */
    private fun startNewChat(
        transition: Transition,
        presetMessage: String?
    ) {
        ChatUtils.createChatActivityIntent(this, getPage())
            .putExtra("chatPresetMessage", presetMessage)
            .setTransition(transition)
            .startActivityForResult(RC_CHAT)
    }

    override fun startChat(
        contentType: ChatContentType,
        chatId: String,
        transition: Transition
    ) {
        // Only user chats open; any other content type is ignored.
        if (contentType == ChatContentType.USER_CHAT) {
            ChatUtils.createChatActivityIntent(this, getPage())
                .putExtra("chatId", chatId)
                .setTransition(transition)
                .startActivityForResult(RC_CHAT)
        }
    }

    override fun switchTab(type: LoungeScreenType) {
        // Uses the enum ordinal as the tab index, which holds because the tab bar was filled from
        // values() in order.
        binding.chNavigationTab.setPage(type.ordinal)
    }

    override fun setNavigationTabVisibility(loadState: LoadState<*>) {
        // Only 401 and 422 errors hide the tab bar; other errors leave it as it is, and any state
        // that is not an error shows it. For example, an ErrorState from a 500 response changes
        // nothing.
        if (loadState is ErrorState) {
            val throwable = loadState.throwable

            val httpStatus = (throwable as? RetrofitException)?.httpStatus

            if (httpStatus == HttpStatus.UNAUTHORIZED || httpStatus == HttpStatus.UNPROCESSABLE_ENTITY) {
                binding.chNavigationTab.visibility = View.GONE
            }
        } else {
            binding.chNavigationTab.visibility = View.VISIBLE
        }
    }

    override fun showFileChooser(intent: Intent) {
        // The result is sent to the home screen in onActivityResult.
        startActivityForResult(intent, RC_FILE_CHOOSER)
    }

    /**
     * fromOpenChat is overwritten on each call, so an intent without "handleOpenChat" clears it
     * and opens nothing.
     */
    private fun handleOpenChat(intent: Intent) {
        val chatId = intent.getStringExtra("chatId")
        val workflowId = intent.getStringExtra("workflowId")
        val enteredFromOpenWorkflow = intent.getBooleanExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", false)
        val chatPresetMessage = intent.getStringExtra("chatPresetMessage")
        // API 33 and later use the typed getParcelableExtra; older versions use the deprecated
        // untyped one.
        val action: io.channel.plugin.android.model.api.Action? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getParcelableExtra("EXTRA_ACTION", io.channel.plugin.android.model.api.Action::class.java)
            }

            else -> {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("EXTRA_ACTION")
            }
        }
        val messageId = intent.getStringExtra("EXTRA_MESSAGE_ID")

        fromOpenChat = intent.getBooleanExtra("handleOpenChat", false)

        if (!fromOpenChat) {
            return
        }

        // A chatId takes priority: with an action the chat opens at the given message id and
        // action, otherwise plainly. Without a chatId, a workflow entry opens a chat for that
        // workflow, and anything else starts a new chat with the preset message.
        when (chatId != null) {
            true -> {
                if (action == null) {
                    startChat(ChatContentType.USER_CHAT, chatId, Transition.NONE)
                } else {
                    ChatUtils.createChatActivityIntent(this, getPage())
                        .putExtra("chatId", chatId)
                        .putExtra("EXTRA_MESSAGE_ID", messageId)
                        .putExtra("EXTRA_ACTION", action)
                        .setTransition(Transition.NONE)
                        .startActivityForResult(RC_CHAT)
                }
            }

            else -> {
                when (enteredFromOpenWorkflow) {
                    true -> {
                        ChatUtils.createChatActivityIntent(this, getPage())
                            .putExtra("workflowId", workflowId)
                            .putExtra("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", true)
                            .putExtra("chatPresetMessage", chatPresetMessage)
                            .setTransition(Transition.NONE)
                            .startActivityForResult(RC_CHAT)
                    }

                    else -> {
                        startNewChat(Transition.NONE, chatPresetMessage)
                    }
                }
            }
        }
    }

    override fun updateLoungeDataState(state: LoungeBundleState) {
        // The launch intent is handled at most once, after the first Idle state.
        if (isLoungeInit.not() && state is LoungeBundleState.Idle) {
            isLoungeInit = true
            handleOpenChat(intent)
        }

        // Only the first HomeScreenView among the pager children receives the state.
        binding.chPagerScreen
            .children
            .filterIsInstance<HomeScreenView>()
            .firstOrNull()
            ?.updateLoungeDataState(state)
    }

    override fun showConstraintError(showError: Boolean) {
        if (showError) {
            // SINGLE_TOP with CLEAR_TOP lets an existing top instance get onNewIntent; that intent
            // has no "handleOpenChat", so no chat opens, and the error view then covers the
            // screen.
            IntentUtils.setNextActivity(this, LoungeActivity::class.java)
                .setTransition(Transition.NONE)
                .setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .startActivity()
            binding.root.addView(errorView)
        } else {
            // Finishing releases the tab presenters, then a fresh LoungeActivity is started.
            finish()
            IntentUtils.setNextActivity(this, LoungeActivity::class.java)
                .setTransition(Transition.NONE)
                .startActivity()
            binding.root.removeView(errorView)
        }
    }

    override fun refreshLoungeData() {
        // Lets tab screens start a new load through the delegate.
        presenter.fetchLoungeData()
    }

    companion object {
        private const val EXTRA_PAGE = "page"

        /**
         * Request code for chat activities, which may answer with RESULT_OPEN_NEW_CHAT or
         * RESULT_ERROR_OCCURRED.
         */
        private const val RC_CHAT = 21

        private const val RESULT_OPEN_NEW_CHAT = 22

        private const val RESULT_ERROR_OCCURRED = 23

        /**
         * Request code for showFileChooser.
         */
        private const val RC_FILE_CHOOSER = 4000
    }
}
