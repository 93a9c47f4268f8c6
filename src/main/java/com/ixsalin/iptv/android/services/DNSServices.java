/*
 * Runs a VPN that points the device's DNS at a chosen server. Each start command carries a
 * CurrentDNSModel, and a worker thread builds the interface from it: the model's address with a
 * 24-bit prefix, plus its primary IP as DNS server. The worker then opens a UDP channel to that
 * IP, marks the service running, and polls the active flag every 100 ms. A DEACTIVATE_ACTION
 * broadcast, registered in onCreate, clears that flag and stops the service. onRevoke and
 * onDestroy interrupt the worker, whose finally block closes the channel and interface. The
 * "isStarted" preference is set on each start and cleared on destroy, which also removes
 * "dnsModel".
 */
package com.ixsalin.iptv.android.services;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.polar.purple.player.R;
import com.ixsalin.iptv.android.models.CurrentDNSModel;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.DatagramChannel;

public class DNSServices extends VpnService {
    public static final int DEFAULT_FLAGS = 0;

    public static final String DEACTIVATE_ACTION = "ACTION_DEACTIVATE";

    public static final String DNS_MODEL_INTENT_EXTRA = "DNSModelIntent";

    public String logTag = "DNSService";

    public static final String ACTIVATE_ACTION = "ACTION_ACTIVATE";

    /**
     * Static so isRunning can be read without an instance. It turns true only once the interface
     * and channel are set up, and false on failure or in stopTunnel.
     */
    public static boolean running = false;
    public static final String CONNECTION_STATUS_KEY = "CONNECTION_STATUS";

    public static BroadcastReceiver stopReceiver;

    public Thread workerThread;

    public Builder builder = new Builder();

    public PendingIntent pendingIntent;
    /**
     * Polled by the worker. deactivate clears it so the loop ends and the worker exits through its
     * finally block.
     */
    public boolean active = true;

    public DatagramChannel tunnelChannel;

    public ParcelFileDescriptor vpnInterface;

    public SharedPreferences prefs;

    public CurrentDNSModel dnsModel = new CurrentDNSModel();

    public Gson gson;

    public String statusMessage = "";

    public static boolean isRunning() {
        return running;
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onCreate() {
        super.onCreate();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // From API 33 a receiver must declare whether it is exported. RECEIVER_NOT_EXPORTED
        // accepts broadcasts from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            stopReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only the deactivate action stops the service. Any other action delivered
                    // here is ignored.
                    if (intent.getAction().equals(DEACTIVATE_ACTION))
                        deactivate();
                }
            };
            registerReceiver(stopReceiver, new IntentFilter(DEACTIVATE_ACTION), RECEIVER_NOT_EXPORTED);
        } else {
            stopReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(DEACTIVATE_ACTION))
                        deactivate();
                }
            };

            registerReceiver(stopReceiver, new IntentFilter(DEACTIVATE_ACTION));
        }
    }

    @Override
    public void onDestroy() {
        stopTunnel();
        unregisterReceiver(stopReceiver);
        // These are two separate edits. Afterwards the started flag reads false and the saved
        // model is gone.
        prefs.edit().putBoolean("isStarted", false).apply();
        prefs.edit().remove("dnsModel").apply();
    }

    @Override
    public void onRevoke() {
        stopTunnel();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A sticky service restarted by the system receives a null intent. Here that returns
        // without building a tunnel.
        if (intent == null) {
            return Service.START_STICKY;
        }
        // A worker from an earlier start ends before the next one builds its own tunnel.
        if (workerThread != null) {
            workerThread.interrupt();
            try {
                // Waiting lets the old worker's finally block close its channel and interface
                // before the new tunnel is built.
                workerThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A fresh Builder per start keeps addresses and DNS servers from a previous start from
        // piling up.
        builder = new Builder();
        workerThread = new Thread(new Runnable() {

            @Override
            public void run() {
            try {
                // If the extra is missing, the model is null, the next call throws, and the catch
                // ends this start.
                dnsModel = intent.getParcelableExtra(DNS_MODEL_INTENT_EXTRA);
                vpnInterface = builder.setSession(getText(R.string.app_name).toString()).addAddress(dnsModel.getDnsIpAddress(),
                        24).addDnsServer(
                        dnsModel.getDnsPrimaryIp()).establish();


                tunnelChannel = DatagramChannel.open();
                // Connecting a DatagramChannel only fixes its peer, here the primary DNS IP on
                // port 8000. No packet is sent.
                tunnelChannel.connect(new InetSocketAddress(dnsModel.getDnsPrimaryIp(),
                        8000));
                // Protecting the socket sends its traffic outside the VPN, so it does not loop
                // back into the tunnel it belongs to.
                protect(tunnelChannel.socket());
                running = true;
                // keep the tunnel open until the service is deactivated
                while (true) {
                    if (!active)
                        break;
                    // An interrupt wakes this sleep with InterruptedException, which takes the
                    // catch path.
                    Thread.sleep(100);
                }

            } catch (Exception e) {
                    running = false;
                    e.printStackTrace();
                    // A failed tunnel ends this start; onDestroy clears the started flag.
                    stopSelf(startId);
                } finally {
                    // Runs on every exit path, so the channel and the interface are closed however
                    // the worker stops.
                    if (tunnelChannel != null) {
                        try {
                            tunnelChannel.close();
                        } catch (IOException e) {
                            UtilMethods.logError(logTag, e.getMessage());
                        }
                    }
                    if (vpnInterface != null) {
                        try {
                            vpnInterface.close();
                            vpnInterface = null;
                        } catch (IOException e) {
                            UtilMethods.logError(logTag, e.getMessage());
                        }
                    }
                }


            }


        }, "DNS Changer");
        workerThread.start();
        // Written as soon as the worker starts, before the tunnel exists, so it does not mean the
        // tunnel is up.
        prefs.edit().putBoolean("isStarted", true).apply();
        // START_STICKY asks the system to recreate the service after it is killed, which is where
        // the null intent case above comes from.
        return Service.START_STICKY;
    }

    public final void setTunnelChannel(DatagramChannel channel) {
        tunnelChannel = channel;
    }

    public final void stopTunnel() {
        Log.d(logTag, "stopThread");
        // The worker is interrupted but not joined. It closes the channel and interface on its own
        // thread.
        running = false;
        try {
            if (workerThread != null) {
                workerThread.interrupt();
                workerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a start id, this stops the service regardless of pending starts, which leads to
        // onDestroy.
        stopSelf();
    }

    public void deactivate() {
        active = false;
        // The worker is not interrupted here. It notices the cleared flag within one 100 ms sleep
        // and leaves the loop normally.
        stopSelf();
    }

    public final void setVpnInterface(ParcelFileDescriptor value) {
        this.vpnInterface = value;
    }
}
