package com.galvovex.hegang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.hegang.stub.StubServer;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in server per test, and waiting for network answers on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts a fresh stand-in server before each test and stops it after. */
    public static class ServerRule extends ExternalResource {
        public StubServer server;

        @Override
        protected void before() throws Throwable {
            server = new StubServer().start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper (where Retrofit and the app post their callbacks) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
