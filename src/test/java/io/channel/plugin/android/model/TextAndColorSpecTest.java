/*
 * Checks how text and colour specs resolve to what a ChTextView shows, under Robolectric. A colour
 * spec is resolved by setting it as the view's text colour and reading the colour back. The colour
 * selectors are driven by putting a parsed channel into the shared ChannelStore state and
 * collecting what their callbacks emit. That store state is global, so the @After hook clears it
 * and the next test starts with no channel.
 */
package io.channel.plugin.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.util.ParseUtils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.color.BubbleColorSet;
import io.channel.plugin.android.model.color.ChatStartButtonColorSet;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.selector.ColorSelector;
import io.channel.plugin.android.store.ChannelStore;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAndColorSpecTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each test gets its own view, and resolve
     * reuses it.
     */
    private final ChTextView view = new ChTextView(context);

    @After
    public void noChannel() {
        ChannelStore.get().getChannelState().set(null);
    }

    /**
     * Resolving through the view gives the colour the view would paint; each call overwrites the
     * view's previous text colour.
     */
    private int resolve(ColorSpec spec) {
        view.setTextColor(spec);
        return view.getCurrentTextColor();
    }

    /**
     * Builds the channel JSON by joining strings, so color must need no JSON escaping; brightness
     * is written as the Java double, so 0.8 becomes 0.8 in the JSON.
     */
    private static void channel(String color, double brightness) {
        ChannelStore.get().getChannelState().set(ParseUtils.parseJson("{\"id\":\"ch1\",\"name\":\"TeltaRex\",\"color\":\"" + color
                + "\",\"brightness\":" + brightness + ",\"coverImageColor\":\"#000000\",\"showOperatorProfile\":true}", Channel.class));
    }

    @Test
    public void textsComeFromTheirKeysOrAsGiven() {
        view.setTextSpec(new TextSpec.Translate("ch.tab_title.user_chats"));
        assertEquals("Chats", view.getText().toString());
        // The formatter receives the translated string and fills its placeholder, here with 3.
        view.setTextSpec(new TextSpec.Translate("ch.popup.question_count", s -> String.format(s, 3)));
        assertEquals("Please answer 3 questions.", view.getText().toString());
        view.setTextSpec(new TextSpec.Plain("Ciao"));
        assertEquals("Ciao", view.getText().toString());
        // A null key yields null text rather than throwing.
        assertNull(new TextSpec.Translate(null).getText(context));
    }

    @Test
    public void colorsResolveFromResourcesOrChannelAndFallBackWhenTheChannelCantBeSeen() {
        assertEquals(0xE6000000, resolve(new ColorSpec.Semantic(R.color.ch_txt_black_darkest)));
        // The 0.5 factor scales the resource's alpha: 0xE6 is 230, and half of that is 115, which
        // is 0x73.
        assertEquals(0x73000000, resolve(new ColorSpec.Semantic(R.color.ch_txt_black_darkest, 0.5)));
        // withAlpha sets the alpha from the factor and keeps the RGB: 0.2 of 255 is 51, which is
        // 0x33.
        assertEquals(0x33336699, resolve(new ColorSpec.Argb(0xFF336699).withAlpha(0.2)));
        // An alpha factor above 1 is rejected when the spec is built.
        assertThrows(IllegalArgumentException.class, () -> new ColorSpec.Semantic(R.color.ch_txt_black_darkest, 1.5));

        List<ChatStartButtonColorSet> buttons = new ArrayList<>();
        channel("#FFD400", 0.8);
        // The callback must fire inside bind, since unbind follows at once and the list is read by
        // index afterwards.
        ColorSelector.INSTANCE.bindNewChatButtonColor(set -> { buttons.add(set); return Unit.INSTANCE; }).unbind();
        channel("#1F3A93", 0.3);
        ColorSelector.INSTANCE.bindNewChatButtonColor(set -> { buttons.add(set); return Unit.INSTANCE; }).unbind();
        assertEquals(0xFFFFD400, resolve(buttons.get(0).getBackColor()));
        // The gradient is the back colour at alpha 0xCC, which is 204, or 0.8 of 255.
        assertEquals(0xCCFFD400, resolve(buttons.get(0).getGradientColor()));
        assertEquals(0xE6000000, resolve(buttons.get(0).getTextColor()));
        // With the darker channel at brightness 0.3 the text turns white, while the yellow channel
        // at 0.8 got the dark text colour.
        assertEquals(0xFFFFFFFF, resolve(buttons.get(1).getTextColor()));

        List<BubbleColorSet> bubbles = new ArrayList<>();
        // The second channel from above is still set here, so bubble 0 takes its colour
        // 0xFF1F3A93.
        ColorSelector.bindBubbleColorSet(context, bubbles::add).unbind();
        channel("#FFFFFF", 1.0);
        ColorSelector.bindBubbleColorSet(context, bubbles::add).unbind();
        assertEquals(0xFF1F3A93, resolve(bubbles.get(0).getBackColor()));
        // A white channel does not give a white bubble; the back colour falls back to the dark
        // resource value 0xE6000000 seen above.
        assertEquals(0xE6000000, resolve(bubbles.get(1).getBackColor()));
    }
}
