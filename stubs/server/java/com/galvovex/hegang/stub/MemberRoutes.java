/* Stand-in backend: the endpoints of the Member part of the app (see StubServer). */
package com.galvovex.hegang.stub;

public class MemberRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
