/*
 * Checks the promotion screen the main screen opens for a due promotion. withPromotion keeps a
 * single item of the app info's promotion list, so each test controls which promotion is
 * considered. The shown promotion suppresses in-app messages, and its action button opens
 * WebActivity and logs a click event. Returning its cancel result to the main screen lifts the
 * suppression, and an item whose daily cap is 0 is never shown.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {
    private static JsonObject withPromotion(int index) throws Exception {
        JsonObject appInfo = AppHost.appInfoData();
        JsonObject promotion = appInfo.getAsJsonObject("promotion").getAsJsonArray("items").get(index).getAsJsonObject();
        // asList gives a view backed by the Gson array, so retainAll with the chosen item removes
        // every other item from the app info itself.
        appInfo.getAsJsonObject("promotion").getAsJsonArray("items").asList().retainAll(List.of(promotion));
        return appInfo;
    }

    @Test
    public void duePromotionShowsAndItsButtonOpensTheLink() throws Exception {
        MainActivity main = AppHost.startMain(withPromotion(0), 1);

        Activity promotion = AppHost.next(5000);
        assertTrue(promotion instanceof PromotionActivity);
        assertTrue(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
        assertTrue(AppHost.visibleTexts(promotion).containsAll(List.of("Spring campaign", "Read this week's highlights.", "Open")));

        promotion.findViewById(R.id.actionButton).performClick();
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:18080/v1/pages/campaigns/spring", web.getStringExtra("url"));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(main).getLoggedEvents();
        // Only the last logged event is checked, so earlier events do not matter.
        assertEquals("teltarex_promo_click_promotion_spring_card", events.get(events.size() - 1).name);

        promotion.findViewById(R.id.closeImageButton).performClick();
        assertTrue(promotion.isFinishing());
        // Robolectric does not deliver the result by itself, so the promotion's cancel is handed
        // to the main screen here.
        shadowOf(main).receiveResult(promotion.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(FirebaseInAppMessaging.getInstance().areMessagesSuppressed());
    }

    @Test
    public void promotionAtItsDailyCapIsNotShown() throws Exception {
        JsonObject appInfo = withPromotion(1);
        // After withPromotion(1) the chosen item sits at index 0, and its cap is set to 0.
        appInfo.getAsJsonObject("promotion").getAsJsonArray("items").get(0).getAsJsonObject().addProperty("max_daily_display_count", 0);
        AppHost.startMain(appInfo, 1);

        // With the cap at 0, no screen is started within 4000 ms.
        assertNull(AppHost.next(4000));
    }
}
