/* Stand-in backend: the endpoints of the Detail part of the app (see StubServer). */
package com.galvovex.hegang.stub;

public class DetailRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
