/*
 * Holds an IP-based location result parsed by Gson. getAddress returns an empty string whenever
 * StringUtils.isEmpty reports the address empty, while city and ip are returned as stored.
 */
package com.galvovex.hegang.welcome.beans;

import com.galvovex.hegang.util.StringUtils;
import com.google.gson.Gson;

public class IplbsAddressBean {


    private boolean valid;
    private String ip;
    private String city;
    private String address;

    /**
     * Parse failures are swallowed and return null.
     */
    public static IplbsAddressBean objectFromData(String str) {
        IplbsAddressBean iplbsAddressBean = null;
        try {
            Gson gson = new Gson();
            iplbsAddressBean = gson.fromJson(str, IplbsAddressBean.class);
        } catch (Exception ex) {

        }
        return iplbsAddressBean;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        if (StringUtils.isEmpty(address)) {
            return "";
        }
        return address;
    }

    public boolean isValid() {
        return valid;
    }

    public String getIp() {
        return ip;
    }
}
