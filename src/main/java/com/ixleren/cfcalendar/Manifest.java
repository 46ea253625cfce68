/*
 * Holds this app's custom permission names as string constants, so code can use them without
 * repeating the literal strings.
 */
package com.ixleren.cfcalendar;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixleren.cfcalendar.permission.C2D_MESSAGE";
        public static final String KW_SDK_BROADCAST = "com.ixleren.cfcalendar.permission.KW_SDK_BROADCAST";
        public static final String MESSAGE = "com.ixleren.cfcalendar.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ixleren.cfcalendar.permission.MIPUSH_RECEIVE";
    }
}
