package com.ixleren.cfcalendar.Utils;

import android.os.Handler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyTimers {
    /**
     * A Handler made with no arguments binds to the creating thread's Looper, so the no-argument
     * constructor needs a Looper thread.
     */
    Handler handler;
    Timer timer, timer2, timer5;
    TimerTask task, msgTask, task5;

    public MyTimers() {
        handler = new Handler();
    }

    public MyTimers(Handler handler) {
        this.handler = handler;
    }

    /**
     * Each call schedules a new task that keeps its own message code, since a TimerTask can be
     * scheduled only once and a later call must not change the what of a message still pending.
     */
    public void setMsTime(long time, final int handlerInt) {
        MySystem.print(time + "===");
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread; the handler delivers the message on its own thread.
                handler.sendEmptyMessage(handlerInt);
            }
        };
        timer.schedule(task, time);
    }

    public void setMsTime(long time, final int handlerInt, final int obj) {
        timer2 = new Timer();
        msgTask = new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(handlerInt, Integer.valueOf(obj)).sendToTarget();
            }
        };
        timer2.schedule(msgTask, time);
    }

    public void setMsTime5f(int time, final int handlerInt) {
        timer5 = new Timer();
        task5 = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(handlerInt);
            }
        };
        timer5.schedule(task5, time);
    }

    /** Cancels the timers of both setMsTime forms. */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
    }

    public void cancel5f() {
        if (timer5 != null) {
            timer5.cancel();
        }
    }

    static String times;

    /**
     * The input needs at least two ':'-separated parts. They fill the minutes and seconds after
     * today's 12-hour "hh" hour. The result is "m:s" with no padding, so 125s gives "2:5". If
     * parsing fails, the previous static value is returned.
     */
    public static String setTime(String string) {
        /**
         *
         *  string 时分s 相同print = 发送时间 - 当前时间；
         *   与当前时间差；分钟
         * */
        String nowDate = null;
        if (string == null) {
            return null;
        }
        String[] strings = string.split(":");

        Date d = new Date();
        dateFormat = new SimpleDateFormat("yyyyMMddhh");
        String time = dateFormat.format(d) + strings[0] + strings[1];

        Date date = new Date();
        dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
        nowDate = dateFormat.format(date);

        try {
            long print = (dateFormat.parse(time).getTime() - dateFormat.parse(nowDate).getTime()) / 1000;
            times = print / 60 + ":" + (print - print / 60 * 60);
            if (print <= 0) {
                times = "00:00";
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }

    static SimpleDateFormat dateFormat;

    public static String getTimeStrAll(long timeStrL) {
        // The argument is in seconds since the epoch, not milliseconds.
        Date date = new Date(timeStrL * 1000);
        return new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss").format(date);
    }

    public static int getSystemTimeSs() {
        Date date = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("ss");
        // The result is the current second, 0 to 59.
        return Integer.valueOf(dateFormat.format(date));
    }
}
