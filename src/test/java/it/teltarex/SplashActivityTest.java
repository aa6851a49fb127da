/*
 * Checks the splash screen's start-up path against the local API. A first launch registers a new
 * instance uid and caches app info before opening MainActivity, and a known uid skips
 * registration. A failed or unusable answer shows an alert unless cached app info lets the launch
 * go on. Maintenance mode opens either the maintenance screen or the cached maintenance page, and
 * the @After hook turns maintenance off so the next test starts with the API serving normally.
 */
package it.teltarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import it.teltarex.common.manager.ASLLocalDataManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void serverBackOnline() {
        AppHost.api().setMaintenance(false);
    }

    /**
     * Reads the app info file straight from disk so it can be cached without asking the API.
     */
    private static String appInfoJson() throws Exception {
        return Files.readString(Path.of("stubs/server/data/app_info.json"));
    }

    @Test
    public void firstLaunchRegistersTheInstallThenOpensTheMainScreen() throws Exception {
        List<Activity> screens = AppHost.launch();

        String uid = ASLLocalDataManager.readInstanceUid();
        assertFalse(uid.isEmpty());
        assertTrue(AppHost.api().registeredInstances().contains(uid));
        assertNotNull(ASLLocalDataManager.readAppInfo());
        // The splash finishes itself once the main screen opens.
        assertTrue(screens.get(0).isFinishing());
        assertTrue(screens.get(1) instanceof MainActivity);
    }

    @Test
    public void laterLaunchSkipsRegistration() throws Exception {
        // A saved uid marks the install as already known.
        ASLLocalDataManager.saveInstanceUid("KNOWN-INSTANCE");
        int registered = AppHost.api().registeredInstances().size();

        List<Activity> screens = AppHost.launch();

        assertEquals(registered, AppHost.api().registeredInstances().size());
        assertTrue(screens.get(1) instanceof MainActivity);
    }

    @Test
    public void offlineLaunchUsesTheCachedAppInfoOrAlerts() throws Exception {
        ASLLocalDataManager.saveInstanceUid("KNOWN-INSTANCE");
        AppHost.stopApi();
        try {
            // With the API down and nothing cached, nothing follows the splash within 3000 ms and
            // an alert shows instead.
            AppHost.start(AppHost.launcherIntent());
            assertNull(AppHost.next(3000));
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

            ASLLocalDataManager.saveAppInfo(appInfoJson());
            AppHost.start(AppHost.launcherIntent());
            // Once app info is cached, the same offline launch reaches MainActivity.
            assertTrue(AppHost.next(3000) instanceof MainActivity);
        } finally {
            // Restarts the API even when an assertion fails, so later tests have it.
            AppHost.api();
        }
    }

    @Test
    public void anEmptyOrUnknownErrorAnswerAlerts() throws Exception {
        ASLLocalDataManager.saveInstanceUid("KNOWN-INSTANCE");
        AppHost.stopApi();
        // Two bad answers are tried: an empty body, and an error code the app does not handle.
        for (String answer : List.of("", "{\"code\":\"app_unsupported\"}")) {
            // A plain HTTP server takes the API's port for each answer, which is why the API is
            // stopped first.
            HttpServer server = HttpServer.create(new InetSocketAddress(AppHost.API_PORT), 0);
            server.createContext("/", ex -> {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // A length of -1 tells the server there is no body, so the empty answer goes out
                // as status 200 with nothing in it.
                ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            server.start();
            try {
                ShadowAlertDialog.reset();
                AppHost.start(AppHost.launcherIntent());
                assertNull(AppHost.next(3000));
                assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
            } finally {
                // Stopping with no delay frees the port for the next round's server.
                server.stop(0);
            }
        }
        // Brings the API back for later tests.
        AppHost.api();
    }

    @Test
    public void maintenanceOpensTheMaintenanceScreenOrTheCachedMaintenancePage() throws Exception {
        AppHost.api().setMaintenance(true);
        List<Activity> screens = AppHost.launch();
        // Without cached app info, maintenance mode ends on MaintenanceActivity.
        assertTrue(screens.get(screens.size() - 1) instanceof MaintenanceActivity);

        ASLLocalDataManager.saveAppInfo(appInfoJson());
        screens = AppHost.launch();
        Activity web = screens.get(screens.size() - 1);
        assertTrue(web instanceof WebActivity);
        // With app info cached, the last screen is WebActivity showing the cached maintenance url.
        assertEquals(ASLLocalDataManager.readAppInfo().getPages().getMaintenanceUrl(), web.getIntent().getStringExtra("url"));
    }
}
