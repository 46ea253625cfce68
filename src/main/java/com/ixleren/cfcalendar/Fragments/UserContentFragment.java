/*
 * Shows the "my" page: the saved user's name and avatar or a login prompt, plus rows that open the
 * feature screens. After inflating, onViewCreated sets this fragment as the click listener and
 * draws the user state with setUserInfo, which reads the login flag and user fields from the
 * preferences through AppConfig. Tapping the header while logged out starts LoginActivity for a
 * result, and onActivityResult redraws when that result comes back. The logout text clears the
 * saved user and redraws at once. The preferences flag is the state these paths share.
 */
package com.ixleren.cfcalendar.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Activitys.CourierActivity;
import com.ixleren.cfcalendar.Activitys.IntegralWallActivity;
import com.ixleren.cfcalendar.Activitys.JFActivity;
import com.ixleren.cfcalendar.Activitys.LoginActivity;
import com.ixleren.cfcalendar.Activitys.RemindListActivity;
import com.ixleren.cfcalendar.Activitys.TrafficActivity;
import com.ixleren.cfcalendar.Activitys.UserSetUpActivity;
import com.ixleren.cfcalendar.Activitys.WiFiActivity;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Views.ImageViewPlus;

/**
 * 第三页“我的”：已登录时显示头像和昵称，未登录时点击头部去登录；下面是各功能入口
 */
public class UserContentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * LoginActivity 登录成功（或已登录）时返回的结果码
     */
    private static final int LOGIN_RESULT = 1001;

    @BindView(R.id.user_Rel)
    RelativeLayout user_Rel;
    @BindView(R.id.user_xff_Lin)
    LinearLayout user_xff_Lin;
    @BindView(R.id.user_xgj_Lin)
    LinearLayout user_xgj_Lin;
    @BindView(R.id.user_yhp)
    TextView user_yhp;
    @BindView(R.id.user_tcdl)
    TextView user_tcdl;
    @BindView(R.id.user_img)
    ImageViewPlus user_img;
    @BindView(R.id.user_jrxx_Lin)
    RelativeLayout user_jrxx_Lin;
    @BindView(R.id.user_kdcx_Lin)
    RelativeLayout user_kdcx_Lin;
    @BindView(R.id.user_jfq_Lin)
    RelativeLayout user_jfq_Lin;
    @BindView(R.id.user_wifi_Lin)
    RelativeLayout user_wifi_Lin;
    @BindView(R.id.user_jf_Lin)
    RelativeLayout user_jf_Lin;
    @BindView(R.id.user_shizhi)
    LinearLayout user_shizhi;
    @BindView(R.id.user_xiecheng)
    LinearLayout user_xiecheng;
    @BindView(R.id.user_xlwb)
    LinearLayout user_xlwb;
    @BindView(R.id.user_shunfen)
    LinearLayout user_shunfen;
    @BindView(R.id.user_wdrc_Lin)
    RelativeLayout user_wdrc_Lin;
    @BindView(R.id.user_setup)
    LinearLayout user_setup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_user_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Each call below dereferences a @BindView field, so the views must already be bound when
        // this runs. setUserInfo at the end gives the first display.
        super.onViewCreated(view, savedInstanceState);
        user_Rel.setOnClickListener(this);
        user_tcdl.setOnClickListener(this);
        user_wdrc_Lin.setOnClickListener(this);
        user_jf_Lin.setOnClickListener(this);
        user_jfq_Lin.setOnClickListener(this);
        user_jrxx_Lin.setOnClickListener(this);
        user_kdcx_Lin.setOnClickListener(this);
        user_wifi_Lin.setOnClickListener(this);
        user_setup.setOnClickListener(this);
        setUserInfo();
    }

    /**
     * 按保存的登录标志显示用户：已登录显示昵称、头像和“退出登录”，否则显示“点击登录”
     */
    private void setUserInfo() {
        // The flag defaults to false here, so preferences without it show the logged-out state.
        if (AppConfig.getBooleanConfig(Constant.USERLOGINFALG, false)) {
            user_yhp.setText(AppConfig.getStringConfig(Constant.USERNAME, ""));
            // The URL overload shows ic_launcher at once and keeps it if the saved URL is empty or
            // the download fails. Otherwise the fetched bitmap replaces it on the main thread.
            AppConfig.GlideLoad(AppConfig.getStringConfig(Constant.USERIMG, ""), user_img, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            user_tcdl.setVisibility(View.VISIBLE);
        } else {
            user_yhp.setText(R.string.user_djdl);
            // With 0 as both placeholder and error, the resource overload just sets ic_launcher
            // directly.
            AppConfig.GlideLoad(R.mipmap.ic_launcher, user_img, 0, 0);
            // GONE, not INVISIBLE, so the logout text takes no space while logged out.
            user_tcdl.setVisibility(View.GONE);
        }
    }

    /**
     * 退出登录：清掉保存的用户，登录标志置为 false（MyApplication 把没有标志当作已登录，所以不能只删除）
     */
    private void logout() {
        // apply writes to disk in the background, but the in-memory preferences change
        // immediately, so the setUserInfo call below already reads the flag as false.
        getActivity().getSharedPreferences(Constant.Config, Context.MODE_PRIVATE).edit()
                .remove(Constant.USERID)
                .remove(Constant.USERNAME)
                .remove(Constant.USERPHONE)
                .remove(Constant.USEROPENID)
                .remove(Constant.USERIMG)
                .putBoolean(Constant.USERLOGINFALG, false)
                .apply();
        setUserInfo();
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch, and only the target class differs. The switch has no
        // default, so a click from an id without a case does nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.user_Rel:
                // When already logged in, tapping the header does nothing.
                if (!AppConfig.getBooleanConfig(Constant.USERLOGINFALG, false)) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    // Starting from the fragment rather than the activity delivers the result to
                    // this fragment's onActivityResult with the same request code.
                    startActivityForResult(intent, LOGIN_RESULT);
                }
                break;
            case R.id.user_tcdl:
                logout();
                break;
            case R.id.user_wdrc_Lin:
                intent.setClass(getActivity(), RemindListActivity.class);
                startActivity(intent);
                break;
            case R.id.user_jf_Lin:
                intent.setClass(getActivity(), JFActivity.class);
                startActivity(intent);
                break;
            case R.id.user_jfq_Lin:
                intent.setClass(getActivity(), IntegralWallActivity.class);
                startActivity(intent);
                break;
            case R.id.user_jrxx_Lin:
                intent.setClass(getActivity(), TrafficActivity.class);
                startActivity(intent);
                break;
            case R.id.user_kdcx_Lin:
                intent.setClass(getActivity(), CourierActivity.class);
                startActivity(intent);
                break;
            case R.id.user_wifi_Lin:
                intent.setClass(getActivity(), WiFiActivity.class);
                startActivity(intent);
                break;
            case R.id.user_setup:
                intent.setClass(getActivity(), UserSetUpActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same constant is both the request code and the expected result code. Any other
        // result, for example the user backing out of LoginActivity, leaves the display unchanged.
        if (requestCode == LOGIN_RESULT && resultCode == LOGIN_RESULT) {
            setUserInfo();
        }
    }
}
