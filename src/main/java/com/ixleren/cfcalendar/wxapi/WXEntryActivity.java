/*
 * Handles the result of a WeChat authorization request in three chained network steps. It checks
 * the response, exchanges the returned code for an access token, and fetches the user's profile
 * with that token. It then logs in to the app's own server and saves the returned user. Each step
 * starts only from the previous step's success callback. Every failure goes through loginFail,
 * which shows a message and closes the activity. The activity sets no layout, and each handled
 * outcome ends in finish().
 */
package com.ixleren.cfcalendar.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.UserInfo;
import com.ixleren.cfcalendar.Entitys.WXEntity;
import com.ixleren.cfcalendar.Entitys.WXUserEntity;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权的回调页：用授权 code 换 access_token，取微信用户信息，再用它登录本应用并保存用户。
 * 保存后 LoginActivity 回到前台时看到登录标志，自己以 1001 结束。微信的两个接口以 Constant.weixin 为地址。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the SDK result to onReq or onResp on this handler. When it
        // returns false, the activity closes at once instead of waiting for a callback.
        if (!MyApplication.iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery when the existing activity
        // is reused instead of recreated.
        setIntent(intent);
        if (!MyApplication.iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are not handled here, so the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response continues. Any other command type or any non-OK errCode,
        // such as the user cancelling, closes quietly without a message.
        if (baseResp.getType() != ConstantsAPI.COMMAND_SENDAUTH || baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The type check above guarantees a SendAuth response, so this cast holds.
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        // LoginActivity 发出的 state 原样带回，不是本应用发出的授权不处理
        if (!("cfcanelder" + AppConfig.getSoftVersion()).equals(resp.state)) {
            finish();
            return;
        }
        getAccessToken(resp.code);
    }

    private void getAccessToken(String code) {
        // Trades the one-time auth code for an access token with the authorization_code grant,
        // passing the app id and secret held by MyApplication.
        MovieLoader.getInstance(Constant.weixin).getWxEntity(MyApplication.APP_ID, MyApplication.SECRET, code, "authorization_code")
                .subscribe(new SubscriberAdapter<WXEntity>() {
                    @Override
                    public void onSuccess(WXEntity wxEntity) {
                        // The HTTP call can succeed while the exchange fails. A nonzero errcode or
                        // a missing token is treated as failure, and the server's errmsg is shown.
                        if (wxEntity.getErrcode() != 0 || wxEntity.getAccess_token() == null) {
                            loginFail(wxEntity.getErrmsg());
                        } else {
                            getWxUserInfo(wxEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors carry no server message, so passing null makes
                        // loginFail fall back to the generic string.
                        super.onError(e);
                        loginFail(null);
                    }
                });
    }

    /**
     * wxEntity is final so the callback below can hand its token and openid on to login.
     */
    private void getWxUserInfo(final WXEntity wxEntity) {
        // The token, openid and unionid from the first response select whose profile is fetched.
        MovieLoader.getInstance(Constant.weixin).getWxUserInfo(wxEntity.getAccess_token(), wxEntity.getOpenid(), wxEntity.getUnionid())
                .subscribe(new SubscriberAdapter<WXUserEntity>() {
                    @Override
                    public void onSuccess(WXUserEntity wxUserEntity) {
                        if (wxUserEntity.getErrcode() != 0) {
                            loginFail(wxUserEntity.getErrmsg());
                        } else {
                            login(wxEntity, wxUserEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginFail(null);
                    }
                });
    }

    /**
     * setUserLogin 的参数按位置对应 telephone, username, yzm, photo, state, token, openid, remindToken；
     * 微信登录 state 为 1（验证码登录为 0）
     */
    private void login(WXEntity wxEntity, WXUserEntity wxUserEntity) {
        // Uses a different base address from the two profile calls. Phone and verification code
        // are sent empty. The stored reminder token is sent as well, or "" if none was saved.
        MovieLoader.getInstance(Constant.shangxian).setUserLogin("", wxUserEntity.getNickname(), "", wxUserEntity.getHeadimgurl(), 1,
                wxEntity.getAccess_token(), wxEntity.getOpenid(), AppConfig.getStringConfig(Constant.REMINDTOKEN, ""))
                .subscribe(new SubscriberAdapter<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // Only code 0 counts as success. The user is persisted before finish() so
                        // that the next screen finds the saved login.
                        if (userInfo.getCode() == 0) {
                            AppConfig.setUserInfo(userInfo);
                            finish();
                        } else {
                            loginFail(userInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginFail(null);
                    }
                });
    }

    private void loginFail(String msg) {
        // A null or empty message falls back to the R.string.user_dlsb resource, so the toast
        // never shows blank text.
        Toast.makeText(this, msg == null || msg.length() == 0 ? getString(R.string.user_dlsb) : msg, Toast.LENGTH_SHORT).show();
        finish();
    }
}
