// Stand-in for the Meizu push receiver of the Umeng/agoo SDK (not served by any registry): Meizu messages
// have no channel here, so received broadcasts are ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
