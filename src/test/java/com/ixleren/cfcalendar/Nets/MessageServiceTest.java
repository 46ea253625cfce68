/*
 * Binds MessageService under Robolectric and sends it Messages through a Messenger wrapped around
 * its binder. Replies come back to a client Messenger on the main looper, which records each one
 * as "what:client". After each send the main looper is idled so the service's handling and its
 * reply run before the assertions.
 */
package com.ixleren.cfcalendar.Nets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A bound client talks to MessageService through its Messenger.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {

    @Test
    public void serviceAnswersClientMessage() throws Exception {
        // setupService creates the service; onBind with an empty intent is enough to get its
        // binder.
        IBinder binder = Robolectric.setupService(MessageService.class).onBind(new Intent());
        final List<String> replies = new ArrayList<>();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.what + ":" + msg.getData().getString("client"));
            }
        });
        Messenger service = new Messenger(binder);

        service.send(message(2, client));
        shadowOf(Looper.getMainLooper()).idle();
        // A what of 2 is answered with what 1 and the string "gogogo" under the key "client".
        assertEquals("[1:gogogo]", replies.toString());

        // Only what == 2 is answered.
        service.send(message(1, client));
        shadowOf(Looper.getMainLooper()).idle();
        // The size stays at 1, showing the second message got no reply.
        assertEquals(1, replies.size());
    }

    private static Message message(int what, Messenger replyTo) {
        Message msg = Message.obtain(null, what);
        Bundle data = new Bundle();
        data.putString("service", "hello");
        msg.setData(data);
        // replyTo is the Messenger the service answers through; without it the reply has no
        // destination.
        msg.replyTo = replyTo;
        return msg;
    }
}
