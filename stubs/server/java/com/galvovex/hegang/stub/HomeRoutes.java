/* Stand-in backend: the endpoints of the Home part of the app (see StubServer). */
package com.galvovex.hegang.stub;

public class HomeRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
