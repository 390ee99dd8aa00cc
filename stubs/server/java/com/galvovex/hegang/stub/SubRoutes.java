/* Stand-in backend: the endpoints of the Sub part of the app (see StubServer). */
package com.galvovex.hegang.stub;

public class SubRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
