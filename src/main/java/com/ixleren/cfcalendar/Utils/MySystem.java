/*
 * Debug output helpers gated by the public isDebug flag: with it false every method returns
 * without output. With it true, messages go to standard output or Logcat with a "===" marker, and
 * toasts are shown.
 */
package com.ixleren.cfcalendar.Utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class MySystem {

    public static boolean isDebug = true;

    public static void print(String tag, String msg) {
        if (isDebug) {
            System.out.println(tag + "===" + msg);
        }
    }

    public static void print(String p) {
        if (isDebug) {
            System.out.println("===" + p);
        }
    }

    public static void print(int p) {
        if (isDebug) {
            System.out.println("===" + p);
        }
    }

    public static void LogE(String tag, String msg) {
        if (isDebug) {

            Log.e(tag, "===" + msg);
        }
    }

    public static void LogI(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, "===" + msg);
        }
    }

    /**
     * The toast text is msg followed directly by the context's fully qualified class name, with no
     * separator between them.
     */
    public static void Toast(Context context, String msg) {
        if (isDebug) {
            Toast.makeText(context, msg + context.getClass().getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
