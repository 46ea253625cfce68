/*
 * Bound service that trades Messenger messages with clients: onBind hands out the binder of a
 * Messenger backed by MessengerHandler, which answers each message whose what is 2 with a reply
 * whose what is 1 and which carries a "client" string.
 */
package com.ixleren.cfcalendar.Nets;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.ixleren.cfcalendar.Utils.MySystem;

public class MessageService extends Service {
    /**
     * Handler() with no arguments attaches to the looper of the thread that constructs the
     * service, so incoming messages are handled on that thread.
     */
    private Messenger messenger = new Messenger(new MessengerHandler());


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private class MessengerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other what values are ignored; a what-2 message must carry replyTo, or the send
            // below throws a NullPointerException.
            if (msg.what == 2) {
                MySystem.LogI("service", msg.getData().getString("service"));
                /**
                 * msg.replyTo
                 * 是Client在消息中附带的Messenger，
                 * 通过它把回复发回Client，
                 * 这样就可以实现Service与Client的双向传递。
                 */
                Messenger replyTo = msg.replyTo;
                Message reMsg = Message.obtain(null, 1);

                Bundle conent = new Bundle();
                conent.putString("client", "gogogo");
                reMsg.setData(conent);
                try {
                    replyTo.send(reMsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
