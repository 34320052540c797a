/*
 * Tests that MyFirebaseMessagingService posts exactly one notification, id 11221, whose text is
 * the message body or, lacking a body, the fallback text with its trailing space.
 */
package com.melnovex.holybibleoffline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import com.melnovex.holybibleoffline.fcm.MyFirebaseMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void messageBodyIsPostedAsTheNotificationText() {
        assertEquals("Verse of the day", receive("gcm.n.e", "1", "gcm.n.body", "Verse of the day"));
    }

    @Test
    public void messageWithoutBodyPostsTheFallbackText() {
        // A data-only message and a notification with a title but no body both fall back.
        assertEquals("Holy Bible Offline ", receive("verse", "John 3:16"));
        assertEquals("Holy Bible Offline ", receive("gcm.n.e", "1", "gcm.n.title", "News"));
    }

    static String receive(String... pairs) {
        Bundle data = new Bundle();
        // Arguments are key, value, key, value; an odd count throws.
        for (int i = 0; i < pairs.length; i += 2) data.putString(pairs[i], pairs[i + 1]);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getNotification(11221).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
