/*
 * Scans the device's network interfaces for an IPv4 address that is not loopback.
 */
package com.ixraro.mgp.sdk.mbi.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class NetWorkUtils {
    // the first non-loopback IPv4 address
    public static String getLocalIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // none: null
        }
        // Returns null when no interface has a matching address or listing the interfaces fails.
        return null;
    }
}
