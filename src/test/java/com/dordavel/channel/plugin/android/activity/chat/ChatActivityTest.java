/*
 * Drives the messenger and chat screens under Robolectric against AppHost's local chat service,
 * seeded from chat.json, and checks what the screens show and what they send or start. Each test
 * starts from a freshly started service and a completed boot, and ends by stopping the service and
 * restoring English. Chats open either from a LoungeActivity through startChat or by starting the
 * lounge with handleOpenChat and extras. The helpers find views by type or exact text, type into
 * the input and click, letting the main looper run 300 ms after each tap.
 */
package com.dordavel.channel.plugin.android.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HandlingButtonView;
import com.dordavel.channel.plugin.android.activity.common.chat.ChatContentType;
import com.dordavel.channel.plugin.android.enumerate.Transition;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.ParseUtils;
import com.google.android.material.tabs.TabLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import io.channel.plugin.android.feature.lounge.LoungeActivity;
import io.channel.plugin.android.model.api.Action;
import io.channel.plugin.android.store.FooterCategoryStore;
import io.channel.plugin.android.store.SettingsStore;
import io.channel.plugin.android.store.UserStore;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The seeded manager reply in chat-1; seeing it shows that the chat's messages have loaded.
     */
    private static final String MANAGER_MESSAGE = "Sorry about that, we are looking into it.";

    /** A fresh chat service seeded from chat.json, booted as the app does. */
    @Before
    public void boot() throws Exception {
        // Stopped first, so each test gets a service reset to its seed even if the last one left
        // it running.
        AppHost.stopChat();
        AppHost.chat();
        boolean[] booted = new boolean[1];
        // The callback only flags completion; the boot status is not checked here.
        ChannelIO.boot(BootConfig.create("local-plugin-key"), (status, user) -> booted[0] = true);
        AppHost.idleUntil(() -> booted[0], 5000);
    }

    /** Leaves the seeded state and the user's language to the next tests. */
    @After
    public void reset() {
        AppHost.stopChat();
        // The language test switches the user to Japanese, so English is restored for later tests.
        SettingsStore.get().getLanguage().set(Language.ENGLISH);
    }

    /** The messenger as ChannelIO.showMessenger starts it, once loaded. */
    private static LoungeActivity openLounge() throws Exception {
        LoungeActivity lounge = (LoungeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoungeActivity.class));
        // The channel name appearing shows that the messenger has loaded its data.
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(lounge).contains("TeltaRex Support"), 5000));
        return lounge;
    }

    /** The chat the messenger opens for the extras it was started with (as openStoredPushNotification gives them). */
    private static Activity openChat(Map<String, Object> extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoungeActivity.class).putExtra("handleOpenChat", true);
        // Each value goes through the putExtra overload for its type; a value that is neither an
        // Action nor a Boolean is cast to String.
        extras.forEach((k, v) -> {
            if (v instanceof Action) intent.putExtra(k, (Action) v);
            else if (v instanceof Boolean) intent.putExtra(k, (boolean) (Boolean) v);
            else intent.putExtra(k, (String) v);
        });
        AppHost.start(intent);
        // The chat is the activity the lounge starts next, awaited up to 5000 ms.
        return AppHost.next(5000);
    }

    /** A chat opened from the messenger as its home and chats tabs do. */
    private static Activity openChat(LoungeActivity lounge, String chatId) throws Exception {
        // USER_CHAT with a chat id and no transition; the started chat is picked up within a
        // second.
        lounge.startChat(ChatContentType.USER_CHAT, chatId, Transition.NONE);
        return AppHost.next(1000);
    }

    private static boolean shows(Activity activity, String text) throws InterruptedException {
        return AppHost.idleUntil(() -> AppHost.visibleTexts(activity).contains(text), 5000);
    }

    /**
     * Searches depth-first, the view itself first, and returns the first match or null.
     */
    private static <T> T find(View view, Class<T> type) {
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
     * Matches a TextView whose whole text equals the string; returns the first one in depth-first
     * order or null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(Activity activity, int listId, String text) throws InterruptedException {
        View view = withText(activity.findViewById(listId), text);
        // Climbs to the list's direct child, the row that holds the click listener; throws if no
        // view shows the text.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Never true, so this only lets queued work run for 300 ms after the tap.
        AppHost.idleUntil(() -> false, 300);
    }

    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.ch_editChatInput)).setText(text);
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        click(activity.getWindow().getDecorView(), id);
    }

    private static void click(View view, int id) throws InterruptedException {
        view.findViewById(id).performClick();
        AppHost.idleUntil(() -> false, 300);
    }

    @Test
    public void chatOpenedFromTheChatsTabShowsItsManagerAndMessagesAndIsReadThere() throws Exception {
        LoungeActivity lounge = openLounge();
        // Tab 1 is the chats list; the seed holds three chats, and the first row opens chat-1.
        find(lounge.findViewById(R.id.ch_navigationTab), TabLayout.class).getTabAt(1).select();
        RecyclerView chats = lounge.findViewById(R.id.ch_recyclerChats);
        assertTrue(AppHost.idleUntil(() -> chats.getChildCount() == 3, 5000));
        chats.getChildAt(0).performClick();

        Activity chat = AppHost.next(1000);
        assertEquals("chat-1", chat.getIntent().getStringExtra("chatId"));
        assertTrue(shows(chat, MANAGER_MESSAGE));
        assertTrue(AppHost.visibleTexts(chat).containsAll(List.of(
                "Aiko", "Usually replies within a few hours", "My subscription page does not load.")));
        // The service's session for chat-1 reaching zero unread shows that opening the chat marked
        // it read.
        assertTrue(AppHost.idleUntil(() -> AppHost.chat().session("chat-1").get("unread").getAsInt() == 0, 5000));
    }

    @Test
    public void typedMessageIsSentStoredAndShownButABlankOneIsNotAndAFailedOneComesBack() throws Exception {
        LoungeActivity lounge = openLounge();
        Activity chat = openChat(lounge, "chat-1");
        assertTrue(shows(chat, MANAGER_MESSAGE));
        assertEquals("Write a message", ((EditText) chat.findViewById(R.id.ch_editChatInput)).getHint().toString());

        // A blank message is not sent; the later count of four rows proves it added no message.
        type(chat, "   ");
        click(chat, R.id.ch_buttonChatInputSend);
        type(chat, "Where is my order?");
        click(chat, R.id.ch_buttonChatInputSend);
        assertTrue(shows(chat, "Where is my order?"));
        // A sent message clears the input.
        assertEquals("", ((EditText) chat.findViewById(R.id.ch_editChatInput)).getText().toString());

        // Opening the chat again loads it from the service, so the message was stored.
        Activity again = openChat(lounge, "chat-1");
        assertTrue(shows(again, "Where is my order?"));
        RecyclerView messages = again.findViewById(R.id.ch_recyclerChatMessages);
        assertEquals(3 + 1, messages.getAdapter().getItemCount()); // the two seeded, the one sent, the buttons' row

        // With the service down the send fails and the text goes back into the input, while the
        // row count stays at four.
        AppHost.stopChat();
        type(again, "Anyone there?");
        click(again, R.id.ch_buttonChatInputSend);
        assertTrue(AppHost.idleUntil(() -> "Anyone there?".equals(
                ((EditText) again.findViewById(R.id.ch_editChatInput)).getText().toString()), 5000));
        assertEquals(4, messages.getAdapter().getItemCount());
    }

    @Test
    public void messageInAnotherLanguageTheServiceOffersSuggestsItAndChangeMakesItTheUsers() throws Exception {
        Activity chat = openChat(openLounge(), "chat-1");
        assertTrue(shows(chat, MANAGER_MESSAGE));
        type(chat, "注文はどこですか");
        click(chat, R.id.ch_buttonChatInputSend);

        String suggestion = "Change the chat language from English to  日本語? Change";
        assertTrue(shows(chat, suggestion));
        // an edit of the user's older English message, as the socket brings it, leaves the Japanese one the last
        String edited = "My subscription page does not load at all.";
        ((ChatActivity) chat).onMessage(ParseUtils.parseJson("{\"id\":\"msg-2\",\"chatId\":\"chat-1\",\"personType\":\"user\","
                + "\"personId\":\"user-1\",\"language\":\"en\",\"blocks\":[{\"type\":\"text\",\"value\":\"" + edited + "\"}],"
                + "\"createdAt\":1767312000000}", Message.class));
        assertTrue(shows(chat, edited));
        assertTrue(AppHost.visibleTexts(chat).contains(suggestion));
        TextView log = (TextView) withText(chat.getWindow().getDecorView(), suggestion);
        Spanned text = (Spanned) log.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Only the span that starts at the last "Change", the action word after the question,
            // is clicked.
            if (text.getSpanStart(span) == suggestion.lastIndexOf("Change")) {
                span.onClick(log);
            }
        }

        assertTrue(shows(chat, "チャットの言語を日本語に変更しました。")); // said in the language just picked
        // Changing the language updates both the user's stored language and the settings language.
        assertEquals("ja", UserStore.get().getUser().get().getLanguage());
        assertEquals(Language.JAPANESE, SettingsStore.get().getLanguage().get());
    }

    @Test
    public void slashListsTheCommandsAndOneRunsThroughTheAppStoreOnlyWithItsRequiredParameter() throws Exception {
        Activity chat = openChat(openLounge(), "chat-1");
        // The command button shows once the chat's commands are available.
        assertTrue(AppHost.idleUntil(() -> chat.findViewById(R.id.ch_buttonChatInputCommand).isShown(), 5000));

        // Typing a slash opens the overlay that lists commands; tapping /order shows its orderId
        // parameter in place of the text input.
        type(chat, "/");
        assertTrue(shows(chat, "Look up an order"));
        tapRow(chat, R.id.ch_recyclerChatOverlay, "/order");
        assertTrue(shows(chat, "orderId"));
        assertEquals(View.GONE, chat.findViewById(R.id.ch_viewChatInteractionTextInput).getVisibility());

        // Running without the required parameter starts nothing.
        click(chat, R.id.ch_buttonChatCommandInputExecute);
        assertNull(AppHost.nextStarted());

        // The overlay then offers values for the parameter.
        assertTrue(shows(chat, "Order 1002"));
        RecyclerView overlay = chat.findViewById(R.id.ch_recyclerChatOverlay);
        overlay.getAdapter().createViewHolder(overlay, 0).itemView.performClick(); // a row gone from the list: nothing happens
        tapRow(chat, R.id.ch_recyclerChatOverlay, "Order 1002");
        click(chat, R.id.ch_buttonChatCommandInputExecute);
        // Running with the value opens a view intent for the order page carrying id 1002, and the
        // text input comes back.
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        Intent opened = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost:18080/v1/pages/orders?id=1002", opened.getDataString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ch_viewChatInteractionTextInput).getVisibility());
    }

    @Test
    public void closedChatShowsItsBlockedFooterWhoseNewChatButtonHasTheMessengerOpenANewChat() throws Exception {
        LoungeActivity lounge = openLounge();
        // chat-2 is seeded closed, so its footer shows the closed notice and a New chat button
        // instead of the input.
        Activity closed = openChat(lounge, "chat-2");
        assertTrue(shows(closed, "This chat has been closed."));
        assertTrue(AppHost.visibleTexts(closed).contains("New chat"));
        assertFalse(chatInputShown(closed));

        // The tap finishes the chat with result code 22. The result is handed to the lounge by
        // hand, since Robolectric doesn't deliver it, and the lounge then opens a new chat with no
        // chat id.
        click(closed.findViewById(R.id.ch_buttonChatInputBlockNewChat), R.id.ch_cardChatStartButton);
        assertTrue(closed.isFinishing());
        assertEquals(22, shadowOf(closed).getResultCode());
        shadowOf(lounge).receiveResult(closed.getIntent(), 22, null);

        Activity started = AppHost.next(1000);
        assertNull(started.getIntent().getStringExtra("chatId"));
        assertTrue(AppHost.idleUntil(() -> chatInputShown(started), 5000));
    }

    @Test
    public void footerWhoseCategoryIsNotKnownYetOffersARetryThatFetchesIt() throws Exception {
        LoungeActivity lounge = openLounge();
        // Waits until the footer categories are loaded, then empties them, so the chat opens
        // without knowing its footer's category.
        assertTrue(AppHost.idleUntil(() -> !FooterCategoryStore.get().isEmpty(), 5000));
        FooterCategoryStore.get().getFooterCategoryMap().set(Map.of());
        Activity chat = openChat(lounge, "chat-1");
        assertTrue(AppHost.idleUntil(() -> chat.findViewById(R.id.ch_viewChatInteractionInputRetry).isShown(), 5000));
        assertFalse(chatInputShown(chat));

        // Retry fetches the categories again, and the input appears.
        click(chat, R.id.ch_buttonChatInputRetry);
        assertTrue(AppHost.idleUntil(() -> chatInputShown(chat), 5000));
    }

    private static boolean chatInputShown(Activity chat) {
        return chat.findViewById(R.id.ch_editChatInput).isShown();
    }

    @Test
    public void chatOpenedForAWorkflowOffersItsButtonsAndGoesOnWithTheOneTapped() throws Exception {
        // Opened for workflow-1 with a preset message. The message fills the input, and the
        // workflow's first message offers buttons such as Billing and Delivery.
        Activity chat = openChat(Map.of("EXTRA_ENTERED_FROM_OPEN_WORKFLOW", true, "workflowId", "workflow-1",
                "chatPresetMessage", "About my order"));
        assertTrue(shows(chat, "Hi! What can we help you with?"));
        assertEquals("About my order", ((EditText) chat.findViewById(R.id.ch_editChatInput)).getText().toString());
        assertTrue(AppHost.visibleTexts(chat).contains("Billing"));

        View delivery = withText(chat.getWindow().getDecorView(), "Delivery");
        // Climbs from the label to its HandlingButtonView, then sends a down and an up touch at
        // its corner with the same timestamp.
        while (!(delivery instanceof HandlingButtonView)) {
            delivery = (View) delivery.getParent();
        }
        long now = SystemClock.uptimeMillis();
        delivery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delivery.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));

        // After the tap the workflow's next message appears, the chosen Delivery button stays and
        // Billing goes.
        assertTrue(shows(chat, "A manager will look into your delivery shortly."));
        assertTrue(AppHost.visibleTexts(chat).contains("Delivery"));
        assertFalse(AppHost.visibleTexts(chat).contains("Billing"));
    }

    @Test
    public void chatOpenedWithAMessagesCommandRunsIt() throws Exception {
        // A Command action for app-1's order command with orderId 1001, passed with a message id
        // as the chat's start extras.
        Action command = new Action.Command(new Action.Attribute.Command("app-1", "order", Map.of("orderId", "1001")));
        Activity chat = openChat(Map.of("chatId", "chat-1", "EXTRA_ACTION", command, "EXTRA_MESSAGE_ID", "msg-3"));
        assertEquals("msg-3", chat.getIntent().getStringExtra("EXTRA_MESSAGE_ID"));

        // Opening the chat runs the command, which starts the order page with id 1001.
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        assertEquals("http://localhost:18080/v1/pages/orders?id=1001", AppHost.nextStarted().getDataString());
    }

    /** Attach opens the system's file picker, which answers with the file. */
    private static void pick(Activity chat, File file) throws InterruptedException {
        click(chat, R.id.ch_buttonChatInputAttach);
        // Attach starts an ACTION_GET_CONTENT picker for a result, which is answered with
        // RESULT_OK and the file's URI.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pickedFileIsUploadedAndShownAsTheUsersMessageWithItsImageAndOneThatFailsCanBeRemoved() throws Exception {
        LoungeActivity lounge = openLounge();
        Activity chat = openChat(lounge, "chat-1");
        assertTrue(shows(chat, MANAGER_MESSAGE));
        File photo = new File(chat.getCacheDir(), "photo.png");
        // A 4×3 black PNG in the chat's cache directory.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", photo);

        pick(chat, photo);
        // A successful upload shows as an image in the message list, not as the file name, and the
        // reopened chat shows it from the service.
        assertTrue(AppHost.idleUntil(() -> find(chat.findViewById(R.id.ch_recyclerChatMessages), ImageView.class) != null, 5000));
        assertFalse(AppHost.visibleTexts(chat).contains("photo.png"));
        Activity again = openChat(lounge, "chat-1");
        assertTrue(AppHost.idleUntil(() -> find(again.findViewById(R.id.ch_recyclerChatMessages), ImageView.class) != null, 5000));

        // With the service down the upload fails. The file name shows with retry ↻ and remove ✕
        // controls, and ✕ removes the failed message.
        AppHost.stopChat();
        pick(chat, photo);
        assertTrue(AppHost.idleUntil(() -> AppHost.visibleTexts(chat).containsAll(List.of("photo.png", "↻", "✕")), 5000));
        withText(chat.getWindow().getDecorView(), "✕").performClick();
        assertTrue(AppHost.idleUntil(() -> !AppHost.visibleTexts(chat).contains("photo.png"), 5000));
    }

    @Test
    public void messageShowsItsImageAndButtonsWhoseTapRunsTheirAction() throws Exception {
        // chat-3 is seeded with a message holding an image, text and two buttons.
        Activity chat = openChat(openLounge(), "chat-3");
        assertTrue(shows(chat, "See the offer"));
        assertTrue(AppHost.visibleTexts(chat).containsAll(List.of("Spring sale: a year of Premium at 30% off.", "Check my order")));
        View message = withText(chat.findViewById(R.id.ch_recyclerChatMessages), "See the offer");
        // Climbs to the message's row, whose ImageView must be shown.
        while (!(message.getParent() instanceof RecyclerView)) {
            message = (View) message.getParent();
        }
        assertTrue(find(message, ImageView.class).isShown());

        View button = withText(message, "See the offer");
        // Climbs from the label to the first ancestor with a click listener, the button itself.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        assertTrue(AppHost.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        // The button's action opens the premium page.
        assertEquals("http://localhost:18080/v1/pages/premium", AppHost.nextStarted().getDataString());
    }

    @Test
    public void chatTheServiceDoesNotKnowGoesBackToTheMessengerWithTheError() throws Exception {
        LoungeActivity lounge = openLounge();
        // chat-gone is unknown to the service, so the chat finishes itself with result code 23.
        Activity chat = openChat(lounge, "chat-gone");
        assertTrue(AppHost.idleUntil(chat::isFinishing, 5000));
        assertEquals(23, shadowOf(chat).getResultCode());

        // Handing that result and its data to the lounge hides its navigation tabs.
        shadowOf(lounge).receiveResult(chat.getIntent(), 23, shadowOf(chat).getResultIntent());
        assertEquals(View.GONE, lounge.findViewById(R.id.ch_navigationTab).getVisibility());
    }
}
