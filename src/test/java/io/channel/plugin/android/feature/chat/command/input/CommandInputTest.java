/*
 * Exercises the command input model built from one command with five params.
 * CommandInputState.create splits typed text into per-param states. The tests check param order,
 * cursor selection, placeholder kind, localized names, conversion to the map sent to the server,
 * in-place updates and per-value validation. The language setting is global, so the @After puts it
 * back to English after a test switches it.
 */
package io.channel.plugin.android.feature.chat.command.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.util.ParseUtils;

import io.channel.plugin.android.model.api.Command;
import io.channel.plugin.android.model.api.ParamDefinition;
import io.channel.plugin.android.store.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ranges.IntRange;

import org.junit.After;
import org.junit.Test;

public class CommandInputTest {
    // as the app store sends it (GET apps), parsed with the SDK's Gson
    private final Command command = ParseUtils.parseJson("{\"appId\":\"shop\",\"name\":\"order\",\"scope\":\"front\","
            + "\"paramDefinitions\":["
            + "{\"name\":\"amount\",\"type\":\"int\",\"required\":true,\"nameDescI18nMap\":{\"ja\":{\"name\":\"kingaku\"}}},"
            + "{\"name\":\"note\",\"type\":\"string\",\"required\":false},"
            + "{\"name\":\"gift\",\"type\":\"bool\",\"required\":true},"
            + "{\"name\":\"count\",\"type\":\"int\",\"required\":false,\"choices\":[{\"name\":\"One\",\"value\":1},{\"name\":\"Two\",\"value\":2}]},"
            + "{\"name\":\"size\",\"type\":\"float\",\"required\":false}]}", Command.class);

    @After
    public void english() {
        // The language lives in a shared store, so a Japanese setting would otherwise carry into
        // later tests.
        SettingsStore.get().getLanguage().set(Language.ENGLISH);
    }

    private ParamDefinition param(int i) {
        return command.getParamDefinitions().get(i);
    }

    private static List<String> values(CommandInputState state) {
        List<String> out = new ArrayList<>();
        // Each entry renders as defaultName=inputValue, so a param typed under a localized name
        // still shows its default name.
        for (CommandParamState p : state.getParamStates()) out.add(p.getParam().getDefaultName() + "=" + p.getInputValue());
        return out;
    }

    @Test
    public void typedTextIsSplitIntoParamsInTextOrderThenMissingRequiredOnes() {
        CommandInputState state = CommandInputState.Companion.create(command, "note:hello world amount:10 count:2");
        // note, amount and count appear in the order they were typed. gift is required but
        // missing, so it is appended with an empty value. "hello world" keeps its space because
        // the value runs up to the next name: token.
        assertEquals(List.of("note=hello world", "amount=10", "count=2", "gift="), values(state));
        // The selection 11..11 equals the length of "hello world", which puts the cursor at the
        // end of that value.
        assertEquals(new IntRange(11, 11), state.getParamStates().get(0).getSelection());
        assertEquals(CommandPlaceholderType.ExistParameter, state.getPlaceholderState());

        CommandInputState empty = CommandInputState.Companion.create(command, "");
        // Empty text still lists the two required params, amount and gift, each with no value.
        assertEquals(List.of("amount=", "gift="), values(empty));

        Command noParams = ParseUtils.parseJson("{\"appId\":\"shop\",\"name\":\"ping\",\"scope\":\"front\"}", Command.class);
        // A command with no params gets ExecuteDirectly instead of ExistParameter.
        assertEquals(CommandPlaceholderType.ExecuteDirectly, CommandInputState.Companion.create(noParams, "").getPlaceholderState());
    }

    @Test
    public void localizedNamesAreTypedAndShownButTheServerGetsDefaultNamesAndTypedValues() {
        SettingsStore.get().getLanguage().set(Language.JAPANESE);
        // With Japanese set, "kingaku" is the localized name of amount and matches that param.
        // gift and size have no Japanese names and match by their default names.
        CommandInputState state = CommandInputState.Companion.create(command, "kingaku:10 gift:TRUE size:x");
        assertEquals(List.of("amount=10", "gift=TRUE", "size=x"), values(state));
        // The plain text keeps the names exactly as typed, prefixed with "/" and the command name.
        assertEquals("/order kingaku:10 gift:TRUE size:x", state.asPlainText().toString());

        Map<String, ParamDefinition.TypedValue<?>> input = state.createParamMap();
        // Values are converted by param type: "10" becomes Int 10, "TRUE" becomes Bool true
        // whatever its case, and "x" is no float, so it becomes Float(null) but keeps its key.
        assertEquals(new ParamDefinition.TypedValue.Int(10), input.get("amount"));
        assertEquals(new ParamDefinition.TypedValue.Bool(true), input.get("gift"));
        assertEquals(new ParamDefinition.TypedValue.Float(null), input.get("size"));
    }

    @Test
    public void updatingAParamReplacesItInPlaceOrAddsIt() {
        CommandInputState state = CommandInputState.Companion.create(command, "amount:1 gift:false note:a");
        // amount is already present, so the update replaces its entry in its current position.
        state = state.updateParamState(new CommandParamState(param(0), "5", new IntRange(1, 1), false, false));
        // size was not in the state, so it is appended at the end.
        state = state.updateParamState(new CommandParamState(param(4), "1.5", new IntRange(3, 3), true, false));
        assertEquals(List.of("amount=5", "gift=false", "note=a", "size=1.5"), values(state));
        assertEquals(CommandPlaceholderType.ExistParameter, state.getPlaceholderState());
        state = state.updateParamState(new CommandParamState(param(3), "1", new IntRange(1, 1), true, false));
        // Adding count makes all five params present, and the placeholder becomes null.
        assertNull(state.getPlaceholderState());
    }

    private CommandParamStateType check(int param, String value, boolean needEmptyValidation) {
        // Only the param, the value and needEmptyValidation vary; the selection is empty and the
        // other flag is false.
        return new CommandParamState(param(param), value, IntRange.Companion.getEMPTY(), false, needEmptyValidation)
                .getCommandParamStateType();
    }

    @Test
    public void paramValuesAreCheckedForEmptinessTypeAndChoices() {
        // An empty value is an error only when needEmptyValidation is set; otherwise it stays
        // Idle.
        assertEquals(CommandParamStateType.Error.Empty.INSTANCE, check(0, "", true));
        assertEquals(CommandParamStateType.Idle.INSTANCE, check(0, "", false));
        assertEquals(CommandParamStateType.Error.Type.INSTANCE, check(0, "ten", false));
        assertEquals(CommandParamStateType.Idle.INSTANCE, check(0, "10", true));
        // The bool check accepts "False" in any case but rejects "yes".
        assertEquals(CommandParamStateType.Idle.INSTANCE, check(2, "False", false));
        assertEquals(CommandParamStateType.Error.Type.INSTANCE, check(2, "yes", false));
        // A comma as decimal separator fails the float check.
        assertEquals(CommandParamStateType.Error.Type.INSTANCE, check(4, "1,5", false));
        assertEquals(CommandParamStateType.Idle.INSTANCE, check(1, "anything", false));
        assertEquals(CommandParamStateType.Idle.INSTANCE, check(3, "2", false));
        // "2" is one of count's choice values, but "3" is a valid int outside the choices, so it
        // is a Choice error rather than a Type error.
        assertEquals(CommandParamStateType.Error.Choice.INSTANCE, check(3, "3", false));
    }
}
