// Stand-in for the Youzan mall SDK's page events (vendor SDK, not served by Maven Central): the
// common type of the events a YouzanBrowser can subscribe to.
package com.youzan.androidsdk.event;

public interface Event {
}
