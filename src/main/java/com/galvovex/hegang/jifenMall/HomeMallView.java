/*
 * Callback through which the mall presenter delivers the address it resolved.
 */
package com.galvovex.hegang.jifenMall;

public interface HomeMallView {
    void getHomeMallUrl(String url);
}
