// Stand-in for the Xiaomi push channel of the Umeng/agoo SDK (not served by any registry): no vendor channel exists.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
