/*
 * Drives ActionHandler under Robolectric and records every result it emits on its shared flow.
 * Before each test, a collector is launched on an unconfined scope. Each suspend handler call runs
 * to completion through runBlocking and the Call adapter, so results line up with call order.
 * Tokens are seeded by first sending an AuthTokenUpdated WAM event, and later WAM actions read
 * them from AuthTokenStore. The @After cancels the collector and clears stored tokens so one
 * test's state does not reach the next.
 */
package io.channel.plugin.android.feature.chat.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import io.channel.plugin.android.feature.chat.model.ActionHandledResult;
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorType;
import io.channel.plugin.android.feature.chat.model.ActionHandlerErrorTypeKt;
import io.channel.plugin.android.feature.chat.model.WamDataRequestBody;
import io.channel.plugin.android.model.api.Action;
import io.channel.plugin.android.model.event.Trigger;
import io.channel.plugin.android.model.web_view.WamEvent;
import io.channel.plugin.android.store.AuthTokenStore;
import io.channel.plugin.android.util.AppearanceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// No chat service is reached here: calls that need one fail, which is the error path under test.
@RunWith(RobolectricTestRunner.class)
public class ActionHandlerTest {
    /**
     * Lets a Java lambda stand in for a suspend call: it gets the continuation from runBlocking
     * and returns what the suspend function returns.
     */
    private interface Call { Object run(Continuation<? super Unit> c); }

    private final Context context = RuntimeEnvironment.getApplication();
    private final ActionHandler handler = new ActionHandler(new AppearanceProvider(context));
    private final List<ActionHandledResult> results = new ArrayList<>();
    /**
     * The unconfined dispatcher runs the collector in the emitting thread, so results are already
     * in the list when await returns.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    @Before
    public void collect() {
        // Results are appended in emission order, which is why the tests index them by call order.
        FlowKt.launchIn(FlowKt.onEach(handler.getActionHandledSharedFlow(), (r, c) -> {
            results.add(r);
            return Unit.INSTANCE;
        }), scope);
    }

    @After
    public void stop() {
        CoroutineScopeKt.cancel(scope, null);
        // Clearing the tokens keeps one test's seeded tokens from being seen by the next.
        AuthTokenStore.get().getAuthTokens().set(Map.of());
    }

    @SuppressWarnings("unchecked")
    private void await(Call call) throws InterruptedException {
        // The continuation runBlocking passes is cast unchecked to the type Call expects; the
        // call's return value becomes the block's result.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> call.run((Continuation<? super Unit>) c));
    }

    private void tokenFromWamPage(long accessExpiresAt, long refreshExpiresAt) throws InterruptedException {
        // The event comes from page "w0" and carries access token "at" and refresh token "rt" with
        // the given expiry times.
        WamEvent event = new WamEvent.AuthTokenUpdated("w0",
                new WamEvent.AuthTokenUpdated.Attributes("at", accessExpiresAt, "rt", refreshExpiresAt));
        await(c -> handler.handleWamEvent("ch1", "u1", null, "shop", event, c));
    }

    private String errorText(int i) {
        ActionHandlerErrorType type = ((ActionHandledResult.Fail.Error) results.get(i)).getType();
        // Turns the error type into its display text using the app context; a null text is
        // returned as null.
        CharSequence text = ActionHandlerErrorTypeKt.toTextSpec(type).getText(context);
        return text == null ? null : text.toString();
    }

    @Test
    public void wamActionOpensWithTheTokenTheWamPageGaveWebAndCloseArePassedOn() throws Exception {
        long hour = 3_600_000L;
        // The access token is valid for one more hour and the refresh token for two, so the stored
        // pair can be used as it is.
        tokenFromWamPage(System.currentTimeMillis() + hour, System.currentTimeMillis() + 2 * hour);
        Action.Wam wam = new Action.Wam(new Action.Attribute.Wam("shop", "cart", Map.of("sku", "A1")));
        // Three calls produce three results in call order: the WAM open, the web link and the
        // close.
        await(c -> handler.handleWamAction("ch1", "u1", "chat9", wam, c));
        await(c -> handler.handleWebAction(new Action.Web(new Action.Attribute.Web("https://teltarex.it")), c));
        await(c -> handler.handleWamEvent("ch1", "u1", "chat9", "shop",
                new WamEvent.Close("w1", new WamEvent.Close.Attributes(null)), c));

        assertEquals(3, results.size());
        ActionHandledResult.Success.Wam opened = (ActionHandledResult.Success.Wam) results.get(0);
        WamDataRequestBody body = opened.getWamDataRequestBody();
        assertEquals("shop", opened.getAppId());
        // The wamId given to the result is also placed in the body's agent args, so both refer to
        // one page.
        assertEquals(opened.getWamId(), body.getAgentArgs().getWamId());
        assertEquals(new WamDataRequestBody.AgentArgs(opened.getWamId(), "en", "light"), body.getAgentArgs());
        // The primitive carries the action name, channel id, app id, the stored access and refresh
        // tokens, and the chat type and id.
        assertEquals(new WamDataRequestBody.Primitive("cart", "ch1", "shop", "at", "rt", "userChat", "chat9"), body.getPrimitive());
        assertEquals(Map.of("sku", "A1"), body.getWamArgs());
        assertEquals(new ActionHandledResult.Success.Web("https://teltarex.it"), results.get(1));
        assertEquals(new ActionHandledResult.Close("w1"), results.get(2));
    }

    @Test
    public void failuresAreReportedWithTheirTexts() throws Exception {
        // With no chat service reachable, triggering a widget fails, and its text is the generic
        // temporary error.
        await(c -> handler.triggerAppWidget("ch1", "u1", "widget1", c));
        assertEquals("A temporary error occurred. Please try again.", errorText(0));

        await(c -> handler.handleCommandAction("ch1", "u1", "chat9", "shop", "order", Trigger.Manual.INSTANCE, Map.of(), c));
        // For an exception error, the text shown is the throwable's own message.
        Throwable failure = ((ActionHandlerErrorType.Exception) ((ActionHandledResult.Fail.Error) results.get(1)).getType()).getThrowable();
        assertEquals(failure.getMessage(), errorText(1));

        // both tokens expired: the stale one is dropped before a new one is asked for (which fails here)
        tokenFromWamPage(1L, 2L);
        // Storing the event does not reject expired tokens: the expired pair is present until the
        // action runs.
        assertNotNull(AuthTokenStore.get().getAuthTokens().get("ch1-u1-shop"));
        await(c -> handler.handleWamAction("ch1", "u1", null, new Action.Wam(new Action.Attribute.Wam("shop", "cart", Map.of())), c));
        assertEquals(ActionHandlerErrorType.Exception.class, ((ActionHandledResult.Fail.Error) results.get(2)).getType().getClass());
        // After the failed action the stale entry is gone rather than kept.
        assertNull(AuthTokenStore.get().getAuthTokens().get("ch1-u1-shop"));

        assertEquals("This version is not supported.",
                ActionHandlerErrorTypeKt.toTextSpec(ActionHandlerErrorType.NotSupportedVersion.INSTANCE).getText(context).toString());
        // The AuthTokenUpdated event emitted no result, so only the three failed handler calls are
        // counted.
        assertEquals(3, results.size());
    }
}
