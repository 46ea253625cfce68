/*
 * WebView with a two-way call bridge. Page calls arrive through one injected Bridge object. It
 * splits the method name into namespace and name, finds the registered object, reflects on a
 * single-Object-argument method and returns a JSON envelope. Native calls go through callHandler.
 * It numbers each call, stores the optional reply callback in handlerMap under that number, and
 * runs the script on the main thread. returnValue later removes the callback by id and delivers
 * the result, also on the main thread.
 */
package com.tellatix.videoad.Views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tellatix.videoad.OnReturnValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页与应用互相调用的 WebView。
 * 网页调应用：_dsbridge.call("[命名空间.]方法名", JSON.stringify({data: 参数}))，
 * 执行 addJavascriptObject 注册的对象上带 @JavascriptInterface 的同名方法（参数为 Object），返回 {"code":0,"data":返回值}。
 * 应用调网页：callHandler 执行 window._handleMessageFromNative({method, callbackId, data: [参数...]})，
 * 网页以 _dsbridge.returnValue(JSON.stringify({id: callbackId, data: 返回值})) 交回结果。
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "YtRewardedVideoAd.Api:";
    /**
     * Keyed by namespace, with "" for objects registered without one. Registering again under the
     * same key replaces the earlier object.
     */
    private final Map<String, Object> javaScriptObjects = new HashMap<>();
    /**
     * Pending reply callbacks keyed by call id. An entry leaves the map only when the page returns
     * that id.
     */
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented only inside runOnMain tasks, which always run on the main thread, so ids stay
     * unique without locking.
     */
    private int callId = 0;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The bridge becomes reachable from page script as window._dsbridge.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * 注册供网页调用的对象，namespace 为 null 时方法名不带前缀
     */
    public void addJavascriptObject(Object object, String namespace) {
        // A null object is ignored rather than registered.
        if (object != null)
            javaScriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(final String method, final Object[] args, final OnReturnValue<T> handler) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Example: the first call gets id 1 and the next gets 2. The page must echo the id
                // back through returnValue.
                int id = ++callId;
                JSONObject info = new JSONObject();
                try {
                    info.put("method", method);
                    info.put("callbackId", id);
                    // Arguments become a JSON array, and null args sends an empty array.
                    info.put("data", args == null ? new JSONArray() : new JSONArray(Arrays.asList(args)));
                } catch (JSONException e) {
                    Log.d(TAG, "callHandler " + method + ": " + e);
                    return;
                }
                // With no handler, nothing is stored, so a value the page returns for this id is
                // dropped in returnValue.
                if (handler != null)
                    handlerMap.put(id, handler);
                // The && guard makes the script do nothing when the page has not defined
                // _handleMessageFromNative, so no script error is raised.
                evaluateJavascript("window._handleMessageFromNative&&window._handleMessageFromNative(" + info + ")", null);
            }
        });
    }

    private void runOnMain(Runnable r) {
        // evaluateJavascript and handlerMap are used on the main thread. Callers already there run
        // at once, and others are posted.
        if (Looper.myLooper() == Looper.getMainLooper())
            r.run();
        else
            mainHandler.post(r);
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            try {
                // code starts at -1, so every early return and every caught exception reports
                // failure. It becomes 0 only after the method returns normally.
                ret.put("code", -1);
                // Splits at the last dot. "a.b.run" targets namespace "a.b" and method "run",
                // while "run" alone uses the "" namespace.
                int dot = methodName.lastIndexOf('.');
                String namespace = dot < 0 ? "" : methodName.substring(0, dot);
                String name = methodName.substring(dot + 1);
                Object target = javaScriptObjects.get(namespace);
                if (target == null) {
                    Log.d(TAG, "no object for " + methodName);
                    return ret.toString();
                }
                // Only the data field of the argument JSON is passed on, and JSON null becomes
                // Java null.
                Object arg = argStr == null ? null : new JSONObject(argStr).opt("data");
                if (arg == JSONObject.NULL)
                    arg = null;
                // getMethod finds only public methods taking exactly one Object parameter. Any
                // other signature throws and ends in the catch below.
                Method m = target.getClass().getMethod(name, Object.class);
                //只开放带注解的方法
                if (!m.isAnnotationPresent(JavascriptInterface.class)) {
                    Log.d(TAG, methodName + " is not a @JavascriptInterface method");
                    return ret.toString();
                }
                Object value = m.invoke(target, arg);
                ret.put("code", 0);
                // A null result is sent as JSON null so that the data key is still present.
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (Exception e) {
                Log.d(TAG, "call " + methodName + ": " + e);
            }
            return ret.toString();
        }

        @JavascriptInterface
        public void returnValue(String json) {
            try {
                JSONObject o = new JSONObject(json);
                final int id = o.getInt("id");
                // A missing or non-numeric id throws, and the value is discarded.
                final Object data = o.isNull("data") ? null : o.get("data");
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // remove makes each callback fire at most once, even if the page returns
                        // the same id twice.
                        OnReturnValue handler = handlerMap.remove(id);
                        if (handler != null)
                            handler.onValue(data);
                    }
                });
            } catch (JSONException e) {
                Log.d(TAG, "returnValue: " + e);
            }
        }
    }
}
