package com.galvovex.hegang;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The host's libcore.net.InetAddressUtils, as on a device: only an address written in digits (IPv4) or with colons
 * (IPv6) is numeric. Robolectric's own shadow looks the string up as a host name, so every host the hosts file maps
 * counted as an IP address (and the OSS SDK refused an https endpoint on one).
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
