/*
 * Adapts an RxJava Subscriber so that subclasses implement only onSuccess, which receives every
 * onNext value. Errors go to onDispatchError, which prints them by default, and a long toast
 * appears if that handler itself throws.
 */
package com.ixleren.cfcalendar.Nets;

import android.widget.Toast;

import com.ixleren.cfcalendar.Base.MyApplication;

import rx.Subscriber;

public abstract class SubscriberAdapter<T> extends Subscriber<T> {
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * 返回的数据成功
     */
    public abstract void onSuccess(T t);

    @Override
    public void onCompleted() {

    }

    /**
     * 返回的数据失败
     */
    public void onDispatchError(Throwable e){
        e.printStackTrace();
    }

    @Override
    public void onError(Throwable e) {
        try {
            onDispatchError(e);
        }catch (Exception e1){
            Toast.makeText(MyApplication.getContext(), "处理出现错误", Toast.LENGTH_LONG).show();
        }

    }

}
