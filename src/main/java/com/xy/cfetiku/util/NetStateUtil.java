/*
 * Finds a device IPv4 address by walking the network interfaces.
 */
package com.xy.cfetiku.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Network state of the device.
 */
public class NetStateUtil {

    /**
     * The first IPv4 address of an active network interface other than loopback, or "" when there
     * is none.
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The library returns null when the device has no interfaces at all.
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                // Interfaces that are down or loopback are passed over.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped. The first IPv4 address of the first interface
                    // that qualifies wins, in the order the system lists them.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failed interface query falls through to the empty-string result.
            e.printStackTrace();
        }
        return "";
    }
}
