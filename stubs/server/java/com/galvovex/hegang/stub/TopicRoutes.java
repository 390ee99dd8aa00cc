/* Stand-in backend: the endpoints of the Topic part of the app (see StubServer). */
package com.galvovex.hegang.stub;

public class TopicRoutes implements StubServer.Routes {
    @Override
    public void register(StubServer server) {
    }
}
