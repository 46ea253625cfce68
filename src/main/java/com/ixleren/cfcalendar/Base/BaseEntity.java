package com.ixleren.cfcalendar.Base;

import com.ixleren.cfcalendar.Nets.RetrofitManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the server entities that carry tracking links (exposure, download, install). It holds no
 * fields, so Gson parsing of the subclasses is unchanged.
 */
public class BaseEntity {

    /**
     * 调起统计链接：后台GET一次，不关心结果。空的或不合法的链接被忽略。
     */
    public void callUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url.trim());
        if (httpUrl == null) {
            return;
        }
        Request request = new Request.Builder().url(httpUrl).get().build();
        RetrofitManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
