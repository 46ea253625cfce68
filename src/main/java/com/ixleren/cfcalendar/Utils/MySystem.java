package com.ixleren.cfcalendar.Utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * All output is gated on isDebug, a public mutable flag. Setting it false silences every method
 * here.
 */
public class MySystem {

    public static boolean isDebug = true;

    public static void print(String a, String b) {
        if (isDebug) {
            System.out.println(a + "===" + b);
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

    public static void LogE(String a, String b) {
        if (isDebug) {

            Log.e(a, "===" + b);
        }
    }

    public static void LogI(String a, String b) {
        if (isDebug) {
            Log.i(a, "===" + b);
        }
    }

    public static void Toast(Context Context, String a) {
        if (isDebug) {
            // The context's class name is appended so the toast shows which screen raised it.
            Toast.makeText(Context, a + Context.getClass().getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
