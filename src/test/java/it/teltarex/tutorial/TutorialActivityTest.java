/*
 * Checks that the first launch ends on TutorialActivity and that its one button moves through the
 * three pages: it reads Next until the last page, reads Done there, and a tap on Done finishes the
 * activity.
 */
package it.teltarex.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import it.teltarex.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Test
    public void firstLaunchShowsTheTutorialWhichPagesThroughToDone() throws Exception {
        List<Activity> screens = AppHost.launch();
        // The tutorial is the last screen in the launch list.
        Activity tutorial = screens.get(screens.size() - 1);
        assertTrue(tutorial instanceof TutorialActivity);
        Button button = tutorial.findViewById(R.id.tutorialButton);
        TutorialViewPager pager = tutorial.findViewById(R.id.tutorialViewPager);
        LinearLayout dots = tutorial.findViewById(R.id.tutorialPageControlView);
        // One dot per page, so the launch data gives three pages.
        assertEquals(3, dots.getChildCount());

        button.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", button.getText().toString());
        button.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Done", button.getText().toString());
        // The activity stays open on the last page until Done is tapped.
        assertFalse(tutorial.isFinishing());
        button.performClick();
        assertTrue(tutorial.isFinishing());
    }
}
