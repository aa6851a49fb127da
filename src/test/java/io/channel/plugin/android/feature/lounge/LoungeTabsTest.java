package io.channel.plugin.android.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.channel.plugin.android.feature.app_command.ChannelMobileWamControllerBridge;
import io.channel.plugin.android.feature.app_command.WamControllerWebViewBottomSheet;
import io.channel.plugin.android.feature.lounge.screens.chats.ChatsScreenView;
import io.channel.plugin.android.feature.lounge.screens.settings.SettingsScreenView;
import io.channel.plugin.android.store.AuthTokenStore;
import io.channel.plugin.android.store.SettingsStore;
import io.channel.plugin.android.store.UserStore;
import io.channel.plugin.android.view.bottomsheet.operation.ChOperationTimesBottomSheet;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the home tab shows all its cards at once
public class LoungeTabsTest {
    /** Boots as the app does and opens the messenger as ChannelIO.showMessenger does, once its home has loaded. */
    private static Activity openLounge() throws Exception {
        AppHost.chat();
        boolean[] booted = new boolean[1];
        ChannelIO.boot(BootConfig.create("local-plugin-key"), (status, user) -> booted[0] = true);
        AppHost.idleUntil(() -> booted[0], 5000);
        Activity lounge = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoungeActivity.class));
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(lounge).contains("TeltaRex Support"), 5000));
        return lounge;
    }

    /** Selects a tab as the user does; its screen (the pager may still be scrolling to it). */
    private static <T extends View> T selectTab(Activity lounge, int index, Class<T> screen) {
        // Selecting through the TabLayout runs the same listener that a user's tap does.
        find(lounge.findViewById(R.id.ch_navigationTab), TabLayout.class).getTabAt(index).select();
        return find(lounge.findViewById(R.id.ch_pagerScreen), screen);
    }

    /**
     * Depth-first search that returns the first view of the type, the root itself included.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Matches the exact text only. A view that is not VISIBLE ends the search below it, so texts
     * under hidden views are never tapped.
     */
    private static TextView shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a user would: the nearest view around it that takes clicks gets the tap. */
    private static void tap(View root, String text) throws InterruptedException {
        View view = shownText(root, text);
        // Climbs from the text to the first clickable ancestor. The text must sit under one.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The condition is already true and the wait is zero, so tap never waits for the click's
        // effect. Callers do their own waiting.
        AppHost.idleUntil(() -> true, 0);
    }

    /** The time shown on the card that holds the view. */
    private static String timeOf(View view) {
        TextView time = view.findViewById(R.id.ch_textChatItemTime);
        // Climbs parents until one holds the time view of a chat item.
        return time != null ? time.getText().toString() : timeOf((View) view.getParent());
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts. A dismissed one gives null, which the WAM
        // sheet close check below relies on.
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }

    @Test
    public void homeShowsTheChannelItsWorkingStateMainChatAndWidgetsFromTheService() throws Exception {
        Activity lounge = openLounge();

        List<String> texts = AppHost.visibleTexts(lounge);
        assertTrue(texts.contains("Usually replies within a few hours"));
        assertTrue(texts.contains("See operating hours"));
        assertTrue(texts.contains("Sorry about that, we are looking into it."));
        assertTrue(texts.containsAll(List.of("Order status", "Track a parcel")));

        tap(lounge.getWindow().getDecorView(), "Sorry about that, we are looking into it.");
        Intent chat = AppHost.nextStarted();
        // Tapping the main chat card opens that chat by its id.
        assertEquals("chat-1", chat.getStringExtra("chatId"));
    }

    @Test
    public void leavingTheMainChatBringsTheWelcomeCardsGreetingNewChatAndTheAppMessengers() throws Exception {
        Activity lounge = openLounge();
        View home = lounge.getWindow().getDecorView();
        try {
            View mainChat = shownText(home, "Sorry about that, we are looking into it.");
            // The long press belongs to the card, not to the text, so the climb stops at the first
            // long-clickable ancestor.
            while (!mainChat.isLongClickable()) {
                mainChat = (View) mainChat.getParent();
            }
            assertFalse(timeOf(mainChat).isEmpty());
            mainChat.performLongClick();
            tap(dialogView(), "Leave");

            assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(lounge).contains("New chat"), 5000));
            List<String> texts = AppHost.visibleTexts(lounge);
            assertFalse(texts.contains("Sorry about that, we are looking into it."));
            assertTrue(texts.containsAll(
                    List.of("TeltaRex Bot", "Welcome to TeltaRex! Ask us about your subscription or orders.")));
            // The welcome card carries no time, unlike the main chat card checked before leaving.
            assertEquals("", timeOf(shownText(home, "Welcome to TeltaRex! Ask us about your subscription or orders.")));
            assertTrue(texts.containsAll(List.of("LINE", "Instagram", "More")));
            // Only some app messengers show inline. The fourth one appears only in the "More"
            // dialog.
            assertFalse(texts.contains("KakaoTalk"));

            tap(home, "More");
            assertTrue(AppHost.texts(dialogView()).containsAll(List.of("LINE", "Instagram", "Messenger", "KakaoTalk")));
            tap(dialogView(), "KakaoTalk");
            Intent[] opened = new Intent[1];
            // The app link opens asynchronously, so nextStarted is polled.
            assertTrue(AppHost.idleUntil(() -> (opened[0] = AppHost.nextStarted()) != null, 5000));
            assertEquals("https://pf.kakao.com/_teltarex/chat", opened[0].getDataString());

            tap(home, "New chat");
            Intent newChat = AppHost.nextStarted();
            assertEquals(ChatActivity.class.getName(), newChat.getComponent().getClassName());
            // A new chat is started without a chatId extra.
            assertFalse(newChat.hasExtra("chatId"));
        } finally {
            AppHost.stopChat(); // the next chat() seeds the left chat again
        }
    }

    @Test
    public void operatingHoursSheetListsTheChannelsHoursAndHolidays() throws Exception {
        Activity lounge = openLounge();

        tap(lounge.getWindow().getDecorView(), "See operating hours");

        assertTrue(ShadowDialog.getLatestDialog() instanceof ChOperationTimesBottomSheet);
        // The holidays arrive after the sheet opens, so the test waits for them.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(dialogView()).contains("2026-01-01"), 2000));
        List<String> texts = AppHost.texts(dialogView());
        assertTrue(texts.containsAll(List.of("Mon", "Fri", "09:00 - 18:00")));
        // Days without hours are left out of the list.
        assertFalse(texts.contains("Sun"));
    }

    @Test
    public void chatsTabListsTheUsersChatsWithLastMessageAndUnreadCount() throws Exception {
        Activity lounge = openLounge();

        ChatsScreenView chats = selectTab(lounge, 1, ChatsScreenView.class);

        assertTrue(AppHost.idleUntil(
                () -> AppHost.texts(chats).contains("Thanks for reaching out. This chat is closed."), 5000));
        List<String> texts = AppHost.texts(chats);
        assertTrue(texts.contains("Sorry about that, we are looking into it."));
        // The unread count of chat-2 is shown as "Mark 2 as read".
        assertTrue(texts.contains("Mark 2 as read"));
        tap(chats, "Thanks for reaching out. This chat is closed.");
        assertEquals("chat-2", AppHost.nextStarted().getStringExtra("chatId"));
    }

    /** The badges shown: chat rows' and cards' alert counts and unread dots, the Chats tab's. */
    private static int badges(View view) {
        // Counts a view when it is shown and its id is one of the badge ids. Its children are
        // counted too.
        int shown = view.isShown() && Set.of(R.id.ch_textChatItemAlert, R.id.ch_viewChatItemUnread, R.id.ch_textAlert,
                R.id.ch_imageUnread).contains(view.getId()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += badges(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    @Test
    public void socketBringsTheServicesMessagesAndReadsToTheScreens() throws Exception {
        Activity lounge = openLounge();
        ChatsScreenView chats = selectTab(lounge, 1, ChatsScreenView.class);
        try {
            assertTrue(AppHost.idleUntil(() -> AppHost.texts(chats).contains("Mark 2 as read"), 5000));

            // A message from the service arrives over the socket and updates the open list without
            // a reload.
            AppHost.chat().addServiceMessage("chat-3", "bot", "bot-1", "Your parcel left the depot.");
            assertTrue(AppHost.idleUntil(
                    () -> AppHost.texts(chats).containsAll(List.of("Your parcel left the depot.", "Mark 3 as read")), 5000));

            tap(chats, "Mark 3 as read");
            // Reading the chat clears every badge in the window, the Chats tab's included.
            assertTrue(AppHost.idleUntil(() -> badges(lounge.getWindow().getDecorView()) == 0, 5000));
            assertFalse(AppHost.texts(chats).contains("Mark 3 as read"));
        } finally {
            AppHost.stopChat(); // the next chat() seeds the unread chats again
        }
    }

    @Test
    public void settingsToggleIsSavedToTheUserOnTheService() throws Exception {
        Activity lounge = openLounge();
        SettingsScreenView settings = selectTab(lounge, 2, SettingsScreenView.class);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(settings).contains("English"), 5000));

        ChToggleView email = lounge.findViewById(R.id.ch_switchSettingsEmailSubscribe);
        List<Boolean> stored = new ArrayList<>();
        // skip(1) leaves out the first emission, so only values after the click are recorded.
        UserStore.get().getUser().observable().skip(1).subscribe(user -> stored.add(user.getUnsubscribeEmail()));
        email.performClick();
        tap(dialogView(), "Yes");
        // the service's answer and its socket's user event have both reached the app before the user turns it back
        assertTrue(AppHost.idleUntil(() -> stored.equals(List.of(true, true)), 5000));
        assertTrue(AppHost.chat().currentUser().get("unsubscribeEmail").getAsBoolean());

        email.performClick();
        // The second click turns the setting back without a confirm dialog. The test waits for
        // both the service value and the toggle.
        assertTrue(AppHost.idleUntil(
                () -> !AppHost.chat().currentUser().get("unsubscribeEmail").getAsBoolean() && !email.isChecked(), 5000));
    }

    @Test
    public void languageRowAndContactEditOpenTheirScreensWhichSaveToTheService() throws Exception {
        Activity lounge = openLounge();
        SettingsScreenView settings = selectTab(lounge, 2, SettingsScreenView.class);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(settings).contains("English"), 5000));
        try {
            tap(settings, "Language");
            Activity selector = AppHost.start(AppHost.nextStarted());
            ListView languages = find(selector.getWindow().getDecorView(), ListView.class);
            assertTrue(AppHost.idleUntil(() -> languages.getAdapter() != null, 5000));
            // Three languages are listed, with the current English at row 0. Row 2 is Korean, as
            // the checks that follow show.
            assertEquals(3, languages.getCount());
            assertEquals(0, languages.getCheckedItemPosition());
            AppHost.tapRow(languages, 2);
            assertTrue(AppHost.idleUntil(() -> selector.isFinishing(), 5000));
            assertEquals("ko", AppHost.chat().currentUser().get("language").getAsString());
            assertEquals(Language.KOREAN, SettingsStore.get().getLanguage().get());
            assertTrue(AppHost.texts(settings).contains("한국어"));

            lounge.findViewById(R.id.ch_buttonSettingsHeaderEdit).performClick();
            Activity contact = AppHost.start(AppHost.nextStarted());
            tap(contact.getWindow().getDecorView(), "이메일"); // the contact screen speaks the language just picked
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            find(edit.getWindow().getDecorView(), EditText.class).setText("guest@teltarex.it");
            edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(AppHost.idleUntil(() -> AppHost.texts(settings).contains("guest@teltarex.it"), 5000));
            assertEquals("guest@teltarex.it", AppHost.chat().currentUser().get("email").getAsString());
            assertTrue(AppHost.texts(contact.getWindow().getDecorView()).contains("guest@teltarex.it"));
        } finally {
            // The language is global, so it is reset to English for the tests that follow.
            SettingsStore.get().getLanguage().set(Language.ENGLISH);
            AppHost.stopChat(); // the next chat() seeds the user again
        }
    }

    @Test
    public void widgetsRunTheirActionsAndTheWamSheetTalksBackThroughTheBridge() throws Exception {
        Activity lounge = openLounge();
        View home = lounge.getWindow().getDecorView();

        tap(home, "Order status");
        // as ActionHandler.triggerAppWidget sets out, a widget's own action must be a WAM
        assertTrue(AppHost.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
        assertEquals(List.of("This version is not supported."), AppHost.texts(ShadowToast.getLatestToast().getView()));

        tap(home, "Track a parcel");
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof WamControllerWebViewBottomSheet, 5000));
        WebView page = find(dialogView(), WebView.class);
        String url = Uri.decode(shadowOf(page).getLastLoadedUrl());
        // The URL is decoded first. The wam_data query holds the widget's args, the WAM name and
        // the stored access token.
        assertTrue(url.startsWith("http://localhost:18090/public/wam-controller/v1/?wam_data={\"wamArgs\":{\"orderId\":\"1001\"}"));
        assertTrue(url.contains("\"wamName\":\"tracker\""));
        assertTrue(url.contains(AuthTokenStore.get().getAuthTokens().get("ch-1-user-1-app-1").getAccessToken()));

        // the page's intent link opens its app; a download of the page's own blob is passed over
        WebResourceRequest intentLink = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // Returning true keeps the WebView from loading the intent link. The app starts an intent
        // for the linked package instead.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, intentLink));
        assertEquals("com.google.zxing.client.android", AppHost.nextStarted().getPackage());
        shadowOf(page).getDownloadListener().onDownloadStart("blob:http://localhost:18090/7f3a", null, null, "text/plain", 4);

        ChannelMobileWamControllerBridge bridge =
                (ChannelMobileWamControllerBridge) shadowOf(page).getJavascriptInterface("channelMobileWamController");
        // A command sent from the page runs that command, and its result opens a page outside the
        // app.
        bridge.postMessage("{\"type\":\"command\",\"wamId\":\"w1\",\"attributes\":{\"appId\":\"app-1\",\"name\":\"order\"}}");
        Intent[] opened = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (opened[0] = AppHost.nextStarted()) != null, 5000));
        assertTrue(opened[0].getDataString().startsWith("http://localhost:18080/v1/pages/orders"));

        // New expiries one and two minutes ahead, so the new pair is stored as valid.
        bridge.postMessage("{\"type\":\"onAuthTokenUpdated\",\"wamId\":\"w1\",\"attributes\":{\"access_token\":\"at-new\","
                + "\"expires_at\":" + (System.currentTimeMillis() + 60_000) + ",\"refresh_token\":\"rt-new\",\"refresh_token_expires_at\":"
                + (System.currentTimeMillis() + 120_000) + "}}");
        bridge.postMessage("{\"type\":\"close\",\"wamId\":\"w1\",\"attributes\":{}}");
        // A close event from the page dismisses the sheet.
        assertTrue(AppHost.idleUntil(() -> dialogView() == null, 5000));
        // The token sent by the page replaced the stored one under the key "ch-1-user-1-app-1",
        // which joins channel, user and app.
        assertEquals("at-new", AuthTokenStore.get().getAuthTokens().get("ch-1-user-1-app-1").getAccessToken());
    }
}
