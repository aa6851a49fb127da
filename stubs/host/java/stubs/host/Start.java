// The start command's entry (mvn test -Dtest=Start): brings up the server replacements (app API, chat service) and launches the app on
// Robolectric from its launcher intent, then prints the screen it lands on.
package stubs.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        for (Activity activity : AppHost.launch()) {
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            for (String text : AppHost.visibleTexts(activity)) {
                System.out.println("  " + text);
            }
        }
    }
}
