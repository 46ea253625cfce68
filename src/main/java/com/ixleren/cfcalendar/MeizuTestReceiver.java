package com.ixleren.cfcalendar;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 *
 * 阿里魅族接入
 *
 *
 */
public class MeizuTestReceiver extends MeizuPushReceiver {
}
