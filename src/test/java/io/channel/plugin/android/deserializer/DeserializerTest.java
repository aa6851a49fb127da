/*
 * Checks that JSON payloads become typed models. Actions are chosen by their "type" field, buttons
 * inside a message carry those actions, and WAM page messages posted to the bridge are passed on
 * as typed events. An unknown enum string maps to a fallback constant. Each test feeds literal
 * JSON through ParseUtils.parseJson or the bridge and asserts on the object that comes back, and
 * the tests share no state.
 */
package io.channel.plugin.android.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.UserChat;
import com.dordavel.channel.plugin.android.util.ParseUtils;

import io.channel.plugin.android.feature.app_command.ChannelMobileWamControllerBridge;
import io.channel.plugin.android.model.api.Action;
import io.channel.plugin.android.model.api.Button;
import io.channel.plugin.android.model.api.UserChatState;
import io.channel.plugin.android.model.web_view.WamEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.Test;

public class DeserializerTest {
    @Test
    public void actionsAreReadByTheirTypeAndAnUnknownTypeIsRejected() {
        Action.Wam wam = (Action.Wam) ParseUtils.parseJson(
                "{\"type\":\"wam\",\"attributes\":{\"appId\":\"shop\",\"name\":\"cart\",\"wamArgs\":{\"step\":2,\"sku\":\"A1\"}}}", Action.class);
        assertEquals("shop", wam.getAttributes().getAppId());
        assertEquals("cart", wam.getAttributes().getName());
        // Whole numbers in wamArgs come back as Long, so the map is equal only to one built with
        // 2L, not 2 or 2.0.
        assertEquals(Map.of("step", 2L, "sku", "A1"), wam.getAttributes().getWamArgs());

        Action.Command command = (Action.Command) ParseUtils.parseJson(
                "{\"type\":\"command\",\"attributes\":{\"appId\":\"shop\",\"name\":\"order\",\"params\":{\"amount\":\"3\"}}}", Action.class);
        // The attributes are compared as one value, so this relies on equality over appId, name
        // and params together.
        assertEquals(new Action.Attribute.Command("shop", "order", Map.of("amount", "3")), command.getAttributes());

        // A type tag with no matching subtype gives null instead of throwing.
        assertNull(ParseUtils.parseJson("{\"type\":\"popup\",\"attributes\":{}}", Action.class));
    }

    @Test
    public void messageButtonsCarryTheirActions() {
        Message message = ParseUtils.parseJson("{\"id\":\"m1\",\"buttons\":["
                + "{\"title\":\"Site\",\"colorVariant\":\"cobalt\",\"action\":{\"type\":\"web\",\"attributes\":{\"url\":\"https://teltarex.it\"}}},"
                + "{\"title\":\"Cart\",\"colorVariant\":\"green\",\"action\":{\"type\":\"wam\",\"attributes\":{\"appId\":\"shop\",\"name\":\"cart\",\"wamArgs\":{}}}}]}",
                Message.class);
        List<Button> buttons = message.getButtons();
        assertEquals(2, buttons.size());
        assertEquals("Site", buttons.get(0).getTitle());
        // The web action is compared by value with a freshly built Action.Web holding the same
        // url.
        assertEquals(new Action.Web(new Action.Attribute.Web("https://teltarex.it")), buttons.get(0).getAction());
        assertEquals("green", buttons.get(1).getColorVariant());
        // The second button's action is read as a WAM action through the same type field used for
        // standalone actions.
        assertEquals("cart", ((Action.Wam) buttons.get(1).getAction()).getAttributes().getName());
    }

    @Test
    public void wamPageEventsReachTheSdkTypedAndUnreadableOnesAreDropped() {
        List<WamEvent> events = new ArrayList<>();
        // The callback collects every event the bridge passes on; it returns Unit because the
        // bridge takes a Kotlin function.
        ChannelMobileWamControllerBridge bridge = new ChannelMobileWamControllerBridge(e -> {
            events.add(e);
            return Unit.INSTANCE;
        });
        // A close event nests a second WAM event under attributes.wamEvent, and that inner event
        // is read as a typed event as well.
        bridge.postMessage("{\"type\":\"close\",\"wamId\":\"w1\",\"attributes\":{\"wamEvent\":"
                + "{\"type\":\"command\",\"wamId\":\"w1\",\"attributes\":{\"appId\":\"shop\",\"name\":\"paid\"}}}}");
        // The snake_case keys here are read into the camelCase getters asserted below.
        bridge.postMessage("{\"type\":\"onAuthTokenUpdated\",\"wamId\":\"w1\",\"attributes\":{\"access_token\":\"at\","
                + "\"expires_at\":100,\"refresh_token\":\"rt\",\"refresh_token_expires_at\":200}}");
        bridge.postMessage("{\"type\":\"resize\",\"wamId\":\"w1\",\"attributes\":{}}");
        // Three messages were posted, but the resize message with empty attributes is not
        // delivered, so only two events arrive.
        assertEquals(2, events.size());

        WamEvent.Close close = (WamEvent.Close) events.get(0);
        assertEquals("w1", close.getWamId());
        assertEquals("paid", close.getAttributes().getWamEvent().getAttributes().getName());
        WamEvent.AuthTokenUpdated.Attributes token = ((WamEvent.AuthTokenUpdated) events.get(1)).getAttributes();
        assertEquals("rt", token.getRefreshToken());
        // The expiry values arrive as JSON numbers and are read as long.
        assertEquals(200L, token.getRefreshTokenExpiresAt());
    }

    @Test
    public void anUnknownEnumValueFallsBackToTheMarkedConstant() {
        // "archived" matches no constant and falls back to Unknown, while "closed" maps to Closed;
        // an explicit null stays null instead of falling back.
        assertEquals(UserChatState.Unknown, ParseUtils.parseJson("{\"id\":\"c1\",\"state\":\"archived\"}", UserChat.class).getState());
        assertEquals(UserChatState.Closed, ParseUtils.parseJson("{\"id\":\"c1\",\"state\":\"closed\"}", UserChat.class).getState());
        assertNull(ParseUtils.parseJson("{\"id\":\"c1\",\"state\":null}", UserChat.class).getState());
    }
}
