// Stand-in for the Meizu push channel of the Umeng/agoo SDK (not served by any registry): no vendor channel exists.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
    }
}
