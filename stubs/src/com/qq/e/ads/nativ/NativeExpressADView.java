// Stand-in for the GDT (Tencent ads) SDK (not served by any registry): the view of a native express ad.
// The stand-in network never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }
}
