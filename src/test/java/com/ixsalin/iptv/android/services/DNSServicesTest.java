/*
 * Runs the DNS VPN service under Robolectric from start to stop. A start intent with a loopback
 * DNS model should mark the service running, pass the address to the VPN builder and store
 * isStarted; the deactivate broadcast followed by destroy should then stop it and clear both. The
 * two shadows stand in for the system parts that the VPN needs.
 */
package com.ixsalin.iptv.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.VpnService;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixsalin.iptv.android.models.CurrentDNSModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DNSServicesTest.ShadowTunnel.class, DNSServicesTest.ShadowTunnelBuilder.class})
public class DNSServicesTest {
    // Every address the service hands to the builder, in order; the builder shadow fills it and
    // the test reads it.
    static final List<String> dnsServers = new ArrayList<>();

    // The system's VPN is out of reach here: its builder refuses loopback addresses and only the
    // device can protect a socket. These two stand in for it.
    @Implements(VpnService.class)
    public static class ShadowTunnel extends ShadowVpnService {
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            // Reports every socket as protected without touching it.
            return true;
        }
    }

    @Implements(VpnService.Builder.class)
    public static class ShadowTunnelBuilder {
        /**
         * The real builder, returned so that the service's chained builder calls go on.
         */
        @RealObject
        VpnService.Builder builder;

        @Implementation
        protected VpnService.Builder addAddress(String address, int prefixLength) {
            // The address is ignored and only the builder goes back.
            return builder;
        }

        @Implementation
        protected VpnService.Builder addDnsServer(String address) {
            dnsServers.add(address);
            return builder;
        }
    }

    @After
    public void tearDown() {
        // The running flag is static, so without this reset a test that fails midway would leave
        // the next one seeing a running service.
        DNSServices.running = false;
    }

    @Test
    public void startWithModelRunsUntilDeactivated() throws Exception {
        CurrentDNSModel model = new CurrentDNSModel();
        model.setDnsIpAddress("127.0.0.1");
        model.setDnsPrimaryIp("127.0.0.1");
        Intent start = new Intent().putExtra(DNSServices.DNS_MODEL_INTENT_EXTRA, model);
        ServiceController<DNSServices> controller = Robolectric.buildService(DNSServices.class, start).create();
        DNSServices service = controller.get();

        controller.startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 5000;
        // The running flag may be set after startCommand returns, so the test polls every 10 ms
        // for up to five seconds. If the flag is never set, the assertions below fail rather than
        // hang.
        while (!DNSServices.isRunning() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }

        assertTrue(DNSServices.isRunning());
        assertEquals("127.0.0.1", dnsServers.get(0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(service).getBoolean("isStarted", false));

        service.sendBroadcast(new Intent(DNSServices.DEACTIVATE_ACTION).setPackage(service.getPackageName()));
        // Delivers the broadcast, which is addressed only to this app's package, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.active);
        assertTrue(shadowOf(service).isStoppedBySelf());

        controller.destroy();
        assertFalse(DNSServices.isRunning());
        // The default of true means this passes only if false was stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(service).getBoolean("isStarted", true));
    }
}
