/* Stand-in backend: the endpoints of the Core part of the app (see StubServer). */
package com.galvovex.hegang.stub;

public class CoreRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
