/*
 * Sends one transmitted message through GeTuiIntentService and checks the notification it posts:
 * its text is the payload's ti, and its tap intent targets ReceiveGeTuiData carrying the payload's
 * id and ti as extras.
 */
package com.galvovex.hegang.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvovex.hegang.ReaderApplication;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** Push: a transmitted message becomes a notification whose tap carries it to ReceiveGeTuiData. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageBecomesNotification() {
        // Built through Robolectric so onCreate runs, and typed as the SDK base class to call its
        // callback.
        GTIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();
        GTTransmitMessage msg = new GTTransmitMessage();
        // Id 12 is expected both as the notification id and as the tap's id extra; ti is expected
        // as the notification text and the ti extra.
        msg.setPayload("{\"ti\":\"Plant opens\",\"id\":12,\"ty\":0,\"aid\":0}".getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, msg);

        NotificationManager nm = (NotificationManager) ReaderApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup by 12 finds the notification only if it was posted under the push's id.
        Notification n = shadowOf(nm).getNotification(12);
        assertEquals("Plant opens", n.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent of the PendingIntent is what a tap would deliver.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("com.galvovex.hegang.push.ReceiveGeTuiData", tap.getComponent().getClassName());
        assertEquals(12, tap.getIntExtra("id", -1));
        assertEquals("Plant opens", tap.getStringExtra("ti"));
    }
}
