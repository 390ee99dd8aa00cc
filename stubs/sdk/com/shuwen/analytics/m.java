// Stand-in for the shuwen news-analytics SDK's configuration class, kept under the obfuscated
// names the app calls (vendor SDK, not served by any registry): m = the configuration,
// m.b_2 = its builder, b_2.a(String) = set the report host, b_2.a() = build.
package com.shuwen.analytics;

public class m {
    final String host;

    private m(String host) {
        this.host = host;
    }

    public static class b_2 {
        private String host;

        public b_2 a(String host) {
            this.host = host;
            return this;
        }

        public m a() {
            return new m(host);
        }
    }
}
