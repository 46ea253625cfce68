// Stand-in for the Huawei push channel of the Umeng/agoo SDK (not served by any registry): no vendor channel exists.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
