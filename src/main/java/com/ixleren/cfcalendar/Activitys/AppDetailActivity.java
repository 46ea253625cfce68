/*
 * Shows one app's store details and downloads and installs its APK with progress shown on the
 * download button. onCreate reads the intent extras in init, then getAppInfo fetches the details;
 * a valid reply fills the header through setHead, stores the bean and hosts one
 * AppIntroduceFragment. download streams the file on a plain thread and reports through update,
 * which moves each change back to the UI thread. The shared loading flag and appDetailBean gate
 * the button, and appDetailBean must be set before download runs because the APK URL and the
 * report calls come from it.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.AppDetailBean;
import com.ixleren.cfcalendar.Entitys.JFSave;
import com.ixleren.cfcalendar.Fragments.AppIntroduceFragment;
import com.ixleren.cfcalendar.Interfaces.DownloadProgressListener;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.RetrofitManager;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Views.DownloadProgressButton;
import com.ixleren.cfcalendar.Views.ImageViewPlus;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用详情：按包名（extra "packageName"）向应用商店请求详情，填好头部后交给 AppIntroduceFragment；
 * 下载按钮带进度下载 APK 到 Caches 目录并安装。isStart 为 true 时详情到达后立即下载；
 * extra "jifen" 大于 0（从积分墙进入）时，安装后为当前用户记入这些积分。
 */
public class AppDetailActivity extends BaseActivity implements View.OnClickListener, DownloadProgressListener {
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.detail_app_deco)
    TextView detail_app_deco;
    @BindView(R.id.detail_app_icon)
    ImageViewPlus detail_app_icon;
    @BindView(R.id.detail_app_name)
    TextView detail_app_name;
    @BindView(R.id.detail_app_count)
    TextView detail_app_count;
    @BindView(R.id.detail_app_Ratingbar)
    RatingBar detail_app_Ratingbar;
    @BindView(R.id.detail_app_jstv)
    TextView detail_app_jstv;
    @BindView(R.id.detail_page)
    ViewPager detail_page;
    @BindView(R.id.detail_download)
    DownloadProgressButton detail_download;
    @BindView(R.id.detail_head_label_layout_linearlayout)
    RelativeLayout detail_head_label_layout;
    @BindView(R.id.detail_head_label_icon_layout_linearlayout)
    LinearLayout detail_head_label_icon_layout;
    @BindView(R.id.detail_head_safe_icon_container_linearlayout)
    LinearLayout detail_head_safe_icon_container;
    @BindView(R.id.detail_head_safe_icon_layout_linearlayout)
    LinearLayout detail_head_safe_icon_layout;
    @BindView(R.id.detail_head_lable_folding_textview)
    TextView detail_head_lable_folding;

    /**
     * Package to look up; it is also the base of the local APK file name.
     */
    String packageName;
    /**
     * Version name passed by the caller; when present it is shown instead of the version the
     * server reports.
     */
    String versionname;
    boolean isStart;
    int jifen;
    AppDetailBean appDetailBean;
    /**
     * 下载进行中为 true，此时再点按钮不会重复下载
     */
    boolean loading;
    /**
     * Target file under the app's external Caches directory, written by the download thread and
     * passed to the installer.
     */
    File apk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before getAppInfo, because the request uses packageName, which init reads
        // from the intent.
        try {
            setContentView(R.layout.activity_app_detail);
            init();
            getAppInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts and pauses analytics session tracking together with the activity's own lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        packageName = getIntent().getStringExtra("packageName");
        versionname = getIntent().getStringExtra("versionname");
        isStart = getIntent().getBooleanExtra("isStart", false);
        jifen = getIntent().getIntExtra("jifen", 0);
        // The path is fixed once here, so a repeated download overwrites the same file.
        apk = new File(getExternalFilesDir(Constant.Caches), packageName + ".apk");
        title_name.setText("应用详情");
        title_Close.setOnClickListener(this);
        detail_download.setOnClickListener(this);
        detail_head_lable_folding.setOnClickListener(this);
    }

    /**
     * 请求应用详情；code 不为 0 或没有数据时只提示服务器的消息
     */
    private void getAppInfo() {
        MovieLoader.getInstance(Constant.Appshop).getAppInfo(packageName).subscribe(new SubscriberAdapter<AppDetailBean>() {
            @Override
            public void onSuccess(final AppDetailBean bean) {
                // Only the first element of data is ever used, so an empty list is treated the
                // same way as an error code.
                if (bean.getCode() != 0 || bean.getData() == null || bean.getData().isEmpty()) {
                    Toast.makeText(AppDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                appDetailBean = bean;
                setHead(bean.getData().get(0));
                final AppIntroduceFragment fragment = new AppIntroduceFragment();
                fragment.setAppDetailBean(bean);
                // The pager has exactly one page, and getItem always returns the same fragment
                // instance built above.
                detail_page.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return 1;
                    }
                });
                // The automatic download starts only here, after appDetailBean is set, because
                // download reads the APK URL from it.
                if (isStart) {
                    download();
                }
                // This runs only after a valid detail has been shown, never on the error path.
                bean.callImprUrl();
            }
        });
    }

    private void setHead(AppDetailBean.DataBean data) {
        detail_app_icon.setround(20);
        AppConfig.GlideLoad(data.getIcon_url(), detail_app_icon, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
        detail_app_name.setText(data.getName());
        detail_app_count.setText(data.getDowncount());
        // A missing star value shows as 0.
        detail_app_Ratingbar.setRating(data.getStars() == null ? 0 : Float.parseFloat(data.getStars()));
        detail_app_deco.setText(data.getDesc());
        // Example: with no "versionname" extra and a server version of 2.1, the label reads
        // 版本：2.1.
        detail_app_jstv.setText("版本：" + (versionname == null ? data.getVersion_name() : versionname));
        // 标签与安全检测都没有时隐藏整行；安全检测明细点击折叠文字后展开
        boolean hasLabel = false;
        if (data.getChecklable() != null) {
            for (AppDetailBean.DataBean.ChecklableBean label : data.getChecklable()) {
                View view = View.inflate(this, R.layout.appdetail_item_label_item, null);
                ((TextView) view.findViewById(R.id.appdetail_label_content_textview)).setText(label.getLabelName());
                detail_head_label_icon_layout.addView(view);
                hasLabel = true;
            }
        }
        if (data.getSafeLabel() != null) {
            for (AppDetailBean.DataBean.SafeLabelBean safe : data.getSafeLabel()) {
                TextView textView = new TextView(this);
                textView.setText(safe.getName() + "  " + safe.getDetectorname() + "：" + safe.getDetectordesc());
                detail_head_safe_icon_layout.addView(textView);
                hasLabel = true;
            }
        }
        detail_head_label_layout.setVisibility(hasLabel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.detail_download:
                if (appDetailBean != null && !loading) {
                    download();
                }
                break;
            case R.id.detail_head_lable_folding_textview:
                detail_head_safe_icon_container.setVisibility(detail_head_safe_icon_container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * 在后台线程下载 APK，进度按整百分比通过 update 回报
     */
    private void download() {
        // Set before the thread starts, so a second tap in onClick is ignored until the success or
        // failure path clears it.
        loading = true;
        detail_download.setProgress(0, "0%");
        appDetailBean.callDownLoadStart();
        final String url = appDetailBean.getData().get(0).getApk_url();
        new Thread() {
            @Override
            public void run() {
                try {
                    Response response = RetrofitManager.getClient().newCall(new Request.Builder().url(url).build()).execute();
                    try {
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body is turned into an IOException, so it
                        // takes the same cleanup path as a network error.
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = body.contentLength();
                        long read = 0;
                        // Starting at -1 makes the first chunk always report. Example: total
                        // 200000, after 8192 bytes 8192*100/200000 = 4, which is reported; it is
                        // reported again only when the whole percent changes.
                        long percent = -1;
                        InputStream is = body.byteStream();
                        OutputStream os = new FileOutputStream(apk);
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = is.read(buffer)) > 0) {
                                os.write(buffer, 0, len);
                                read += len;
                                // OkHttp gives contentLength as -1 when the length is unknown;
                                // then no progress is sent, and only the final done call reaches
                                // update.
                                if (total > 0 && read * 100 / total != percent) {
                                    percent = read * 100 / total;
                                    update(read, total, false);
                                }
                            }
                        } finally {
                            // Closing in finally frees the file handle even when a read fails part
                            // way.
                            os.close();
                        }
                        // Sent once after the loop, whatever the length, and it is this call that
                        // starts the install.
                        update(read, total, true);
                    } finally {
                        // Closing the response releases its connection on both the success and the
                        // failure path.
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any partial file is removed so that a failed download is not installed
                    // later.
                    apk.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            detail_download.setProgress(0, "下载失败，点击重试");
                            Toast.makeText(AppDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 下载线程调用；界面在主线程更新，完成后安装并（从积分墙进入时）记积分
     */
    @Override
    public void update(final long bytesRead, final long contentLength, final boolean done) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!done) {
                    // The bar takes a float and the label an integer. Example: 150 of 400 bytes
                    // gives 37.5 and "37%". Only the progress calls reach this branch, and they
                    // are sent only when the total is above 0.
                    detail_download.setProgress(100f * bytesRead / contentLength, bytesRead * 100 / contentLength + "%");
                    return;
                }
                // loading is cleared before the install, so the button can start a new download
                // afterwards.
                loading = false;
                detail_download.setProgress(100, "安装");
                // The report calls come in a fixed order: download finished, then install, then
                // install finished, then the optional points save.
                appDetailBean.callDownFinish();
                AppConfig.install(AppDetailActivity.this, apk);
                appDetailBean.callInstallFinish();
                if (jifen > 0) {
                    saveJf();
                }
            }
        });
    }

    private void saveJf() {
        // The point count is sent as a string together with device identifiers, the package, the
        // app's display name and the stored user name and open id; the last two default to empty
        // strings.
        MovieLoader.getInstance(Constant.shangxian).saveJf(jifen + "", AppConfig.getIMEI(), AppConfig.getIMSI(), packageName,
                appDetailBean.getData().get(0).getName(), AppConfig.getStringConfig(Constant.USERNAME, ""),
                AppConfig.getStringConfig(Constant.USEROPENID, "")).subscribe(new SubscriberAdapter<JFSave>() {
            @Override
            public void onSuccess(JFSave jfSave) {
                Toast.makeText(AppDetailActivity.this, jfSave.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
