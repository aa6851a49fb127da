// The Android host's part, played on Robolectric: starts the local server replacements, launches the app from its
// launcher intent, hands each started activity on as Android would, and reads back what the screen shows.
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import it.teltarex.MainActivity;
import it.teltarex.common.manager.ASLLocalDataManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.ApiServer;
import stubs.server.ChatServer;

public final class AppHost {
    public static final int API_PORT = 18080;
    public static final int CHAT_PORT = 18090;
    private static ApiServer api;
    private static ChatServer chat;

    private AppHost() {
    }

    /** The app's API replacement, started once per JVM on the port ASLInfo_API_URL names. */
    public static synchronized ApiServer api() {
        if (api == null) {
            api = new ApiServer(Path.of("stubs/server/data")).start(API_PORT);
        }
        return api;
    }

    /** The chat service's replacement, started once per JVM on the port the SDK's api_endpoint names. */
    public static synchronized ChatServer chat() {
        if (chat == null) {
            chat = new ChatServer(Path.of("stubs/server/data")).start(CHAT_PORT);
        }
        return chat;
    }

    /** Takes the chat service off the network; chat() brings up a fresh one (sessions issued before are gone). */
    public static synchronized void stopChat() {
        if (chat != null) {
            chat.stop();
            chat = null;
        }
    }

    /** Takes the app's API off the network, as when the device is offline; api() brings it back. */
    public static synchronized void stopApi() {
        if (api != null) {
            api.stop();
            api = null;
        }
    }

    /** Starts the manifest's content providers, which Android starts before the app's first activity. */
    public static void startProviders() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        ProviderInfo[] providers = pm.getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            Class<?> c = Class.forName(p.name);
            // Android also starts FileProvider; it is left out here.
            if (!p.name.equals("androidx.core.content.FileProvider")) {
                Robolectric.setupContentProvider(c.asSubclass(ContentProvider.class), p.authority);
            }
        }
    }

    public static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * Launches the activity an intent names, in touch mode as on a phone (lists then keep no selection). One that
     * finishes in onCreate goes, as on Android, straight to onDestroy.
     */
    public static Activity start(Intent intent) throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).create();
        if (controller.get().isFinishing()) {
            return controller.destroy().get();
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads) or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits for the next activity the app starts and launches it; null when none is started in time. An intent with no
     * component (the permission request) is Android's dialog over the current screen, not an activity of the app: passed over.
     */
    public static Activity next(long timeoutMs) throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent() != null, timeoutMs);
        return started[0] == null || started[0].getComponent() == null ? null : start(started[0]);
    }

    /** Launches the app from its launcher icon and follows the activities it starts until one stays up; all in order. */
    public static List<Activity> launch() throws Exception {
        return launch(launcherIntent());
    }

    /** Launches the app with this intent (say a notification's) and follows the activities it starts, all in order. */
    public static List<Activity> launch(Intent intent) throws Exception {
        api();
        chat();
        // Runs on each launch, so providers are created anew every time, where Android creates
        // them once per process.
        startProviders();
        List<Activity> activities = new ArrayList<>();
        activities.add(start(intent));
        // Android starts a later activity at any time; here one is followed only if started within
        // 5000 ms of launch, then within 1000 ms of the one before.
        for (Activity next = next(5000); next != null; next = next(1000)) {
            activities.add(next);
        }
        return activities;
    }

    /** The API replacement's app_info data, to change before startMain caches it. */
    public static JsonObject appInfoData() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("stubs/server/data/app_info.json"))).getAsJsonObject();
    }

    /** Opens the main screen as SplashActivity does, with this app info cached, after the given number of launches. */
    public static MainActivity startMain(JsonObject appInfo, int launches) throws Exception {
        api();
        startProviders();
        ASLLocalDataManager.saveAppInfo(appInfo.toString());
        ASLLocalDataManager.saveLaunchCount(launches);
        return (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The next activity intent the app started (and not yet taken), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps a row of a list or grid: the adapter's view for it, clicked as the user's tap would. */
    public static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The non-empty texts of a view (such as an adapter's row) and its children, leaving out those not set visible. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts a user sees on the activity's window: text views shown within the screen, and tab titles. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (tabs.getTabAt(i).getText() != null && tabs.getTabAt(i).getText().toString().trim().length() > 0) {
                    texts.add(tabs.getTabAt(i).getText().toString());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
