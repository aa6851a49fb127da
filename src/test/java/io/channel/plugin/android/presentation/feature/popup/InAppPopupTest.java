/*
 * Drives in-app chat popups end to end. Each test restarts the chat service, boots the main
 * screen, waits for the session token to change, and then feeds a chat push through the messaging
 * service as it would arrive. The chat pushed picks the popup: chat-1 gives a bubble popup and
 * chat-3 a full-screen campaign. Tests find the popup view by type under the decor view, click its
 * controls, and check started intents, visible texts and the chat service's unread counts. They
 * poll with idleUntil because these results arrive asynchronously.
 */
package io.channel.plugin.android.presentation.feature.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView;
import com.google.firebase.messaging.RemoteMessage;

import it.teltarex.AppFirebaseMessagingService;
import it.teltarex.MainActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.channel.plugin.android.presentation.feature.popup.view.BubblePopupView;
import io.channel.plugin.android.presentation.feature.popup.view.FullScreenPopupView;
import io.channel.plugin.android.store.GlobalStore;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class InAppPopupTest {
    private static final String CHAT_1_TEXT = "Sorry about that, we are looking into it.";
    private static final String CAMPAIGN_TEXT = "Spring sale: a year of Premium at 30% off.";

    /** The main screen booted against a fresh chat service, then the service's push for a chat, as FCM hands it on. */
    private static MainActivity mainWithPushFor(String chatId) throws Exception {
        // Stopping and restarting the chat service keeps one test's reads and closes from carrying
        // into the next.
        AppHost.stopChat();
        AppHost.chat();
        // The token is read before booting so the wait below can tell when the boot has produced a
        // new one.
        String session = GlobalStore.get().getJwt().get();
        MainActivity main = AppHost.startMain(AppHost.appInfoData(), 1);
        // Waits up to 5000 ms for the token to change; the push is sent only after that, so it
        // meets a booted session.
        assertTrue(AppHost.idleUntil(() -> !Objects.equals(session, GlobalStore.get().getJwt().get()), 5000));
        // The provider key marks this as a chat push, and chatId picks which chat's popup appears.
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("1",
                Map.of("provider", "Channel.io", "chatId", chatId, "senderName", "TeltaRex", "message", "New message")));
        return main;
    }

    private static boolean shows(Activity activity, String... texts) throws InterruptedException {
        // Polls for up to 5000 ms until every given text is visible at the same time, and returns
        // false on timeout instead of failing.
        return AppHost.idleUntil(() -> AppHost.visibleTexts(activity).containsAll(List.of(texts)), 5000);
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition checks for ViewGroup on each round, so a leaf view falls straight
        // through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void bubblePopupShowsTheChatsMessageOverTheMainScreenAndItsTapOpensTheChat() throws Exception {
        MainActivity main = mainWithPushFor("chat-1");
        assertTrue(shows(main, "Aiko", CHAT_1_TEXT));

        BubblePopupView bubble = find(main.getWindow().getDecorView(), BubblePopupView.class);
        // The bubble popup is anchored at the top of its frame.
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) bubble.getLayoutParams()).gravity);

        // Clicking the bubble's root, not its close button, opens the chat.
        bubble.findViewById(R.id.ch_rootBubblePopup).performClick();

        assertFalse(AppHost.visibleTexts(main).contains(CHAT_1_TEXT));
        // The first started intent, held as lounge, carries the chatId; starting it must in turn
        // start ChatActivity for the same chat.
        Intent lounge = AppHost.nextStarted();
        assertEquals("chat-1", lounge.getStringExtra("chatId"));
        AppHost.start(lounge);
        // A one-element array lets the lambda store the intent it polled for.
        Intent[] chat = new Intent[1];
        assertTrue(AppHost.idleUntil(() -> (chat[0] = AppHost.nextStarted()) != null, 5000));
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("chat-1", chat[0].getStringExtra("chatId"));
    }

    @Test
    public void fullScreenCampaignShowsWithItsMediaAndClosingItMarksItsChatRead() throws Exception {
        MainActivity main = mainWithPushFor("chat-3");
        assertTrue(shows(main, "TeltaRex Bot", CAMPAIGN_TEXT, "See the offer"));
        FullScreenPopupView popup = find(main.getWindow().getDecorView(), FullScreenPopupView.class);
        // The campaign's media pager holds exactly one item.
        assertEquals(1, ((ViewPager2) popup.findViewById(R.id.ch_viewFullScreenPopupContentMedia)).getAdapter().getItemCount());

        popup.findViewById(R.id.ch_buttonPopupClose).performClick();

        assertEquals(View.GONE, popup.getVisibility());
        // Closing a full-screen campaign brings chat-3's unread count on the chat service to 0;
        // this happens asynchronously, so it is polled.
        assertTrue(AppHost.idleUntil(() -> AppHost.chat().session("chat-3").get("unread").getAsInt() == 0, 5000));
    }

    @Test
    public void closingAnAlertLevelPopupLeavesItsChatUnread() throws Exception {
        MainActivity main = mainWithPushFor("chat-1");
        assertTrue(shows(main, CHAT_1_TEXT));
        BubblePopupView popup = find(main.getWindow().getDecorView(), BubblePopupView.class);

        popup.findViewById(R.id.ch_buttonPopUpClose).performClick();

        assertEquals(View.GONE, popup.getVisibility());
        // The condition never holds, so this is a fixed 500 ms wait that gives any read request
        // time to land before unread is checked to still be 1.
        AppHost.idleUntil(() -> false, 500);
        assertEquals(1, AppHost.chat().session("chat-1").get("unread").getAsInt());
    }

    @Test
    public void campaignButtonOpensItsPageAndClosesThePopup() throws Exception {
        MainActivity main = mainWithPushFor("chat-3");
        assertTrue(shows(main, "See the offer"));

        find(main.getWindow().getDecorView(), PopupLinkButtonView.class).performClick();

        Intent opened = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The button opens the page with a view intent, and the popup text must be gone within
        // 1000 ms.
        assertEquals("http://localhost:18080/v1/pages/premium", opened.getDataString());
        assertTrue(AppHost.idleUntil(() -> !AppHost.visibleTexts(main).contains(CAMPAIGN_TEXT), 1000));
    }

    @Test
    public void campaignCommandButtonOpensItsChatWhichRunsTheCommandForItsMessage() throws Exception {
        MainActivity main = mainWithPushFor("chat-3");
        assertTrue(shows(main, "Check my order"));
        // Child 1 of the link button row must hold only the text Check my order.
        View button = ((ViewGroup) main.findViewById(R.id.ch_layoutFullScreenPopupContentLinkButtons)).getChildAt(1);
        assertEquals(List.of("Check my order"), AppHost.texts(button));
        button.performClick();

        AppHost.start(AppHost.nextStarted());
        // The started intent leads to the chat screen, which carries both the chat id and the id
        // of the message whose command runs.
        Activity chat = AppHost.next(5000);
        assertEquals("chat-3", chat.getIntent().getStringExtra("chatId"));
        assertEquals("msg-4", chat.getIntent().getStringExtra("EXTRA_MESSAGE_ID"));
        Intent[] opened = new Intent[1];
        // Running the command then opens the orders page for id 1001.
        assertTrue(AppHost.idleUntil(() -> (opened[0] = AppHost.nextStarted()) != null, 5000));
        assertEquals("http://localhost:18080/v1/pages/orders?id=1001", opened[0].getDataString());
    }
}
