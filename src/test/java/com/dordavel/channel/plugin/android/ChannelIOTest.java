/*
 * Boots ChannelIO against the local chat service that AppHost runs. The app info's plugin key
 * succeeds with the seeded user and channel and a ready socket, and a wrong key is refused. A
 * stopped service times out, and a restarted one succeeds again.
 */
package com.dordavel.channel.plugin.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.open.config.BootConfig;
import com.dordavel.channel.plugin.android.open.enumerate.BootStatus;
import com.dordavel.channel.plugin.android.open.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.channel.plugin.android.store.ChannelStore;
import io.channel.plugin.android.store.SocketStore;
import stubs.host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class ChannelIOTest {
    /** Boots as MainActivity.setupChannelTalk does; the status and user the callback gets. */
    static Object[] boot(String pluginKey) throws Exception {
        // The callback fills this array, since a lambda can't assign locals; result[0] stays null
        // if no callback comes within 5000 ms.
        Object[] result = new Object[2];
        ChannelIO.boot(BootConfig.create(pluginKey), (status, user) -> {
            result[0] = status;
            result[1] = user;
        });
        AppHost.idleUntil(() -> result[0] != null, 5000);
        return result;
    }

    static String appInfoPluginKey() throws Exception {
        // Boots with the key that the app's own app info data gives under channeltalk.plugin_key.
        return AppHost.appInfoData().getAsJsonObject("channeltalk").get("plugin_key").getAsString();
    }

    @Test
    public void bootWithTheAppInfoPluginKeyGivesSuccessTheUserAndAReadySession() throws Exception {
        AppHost.chat();
        Object[] result = boot(appInfoPluginKey());

        assertEquals(BootStatus.SUCCESS, result[0]);
        assertEquals("user-1", ((User) result[1]).getId());
        assertEquals("TeltaRex Support", ChannelStore.get().getChannelState().get().getName());
        // The socket connects after the boot callback, so its state is polled.
        assertTrue(AppHost.idleUntil(() -> SocketStore.get().getSocketState().get() == SocketStatus.READY, 5000));
    }

    @Test
    public void bootIsRefusedForAWrongKeyAndFailsWhileTheServiceIsDown() throws Exception {
        AppHost.chat();
        Object[] refused = boot("wrong-plugin-key");
        assertEquals(BootStatus.ACCESS_DENIED, refused[0]);
        assertNull(refused[1]);

        // Stopping the service makes boot end in NETWORK_TIMEOUT; starting it again restores
        // SUCCESS with the same key.
        AppHost.stopChat();
        assertEquals(BootStatus.NETWORK_TIMEOUT, boot(appInfoPluginKey())[0]);
        AppHost.chat();
        assertEquals(BootStatus.SUCCESS, boot(appInfoPluginKey())[0]);
    }
}
