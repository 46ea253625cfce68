/*
 * Login screen with two routes: phone number plus SMS code, or WeChat authorization. "Get code"
 * requests a code for the trimmed phone number and, when the reply code is 0, starts a YzmCode
 * countdown on that button for the number of seconds the server returns. "Login" sends the phone
 * number and code. On reply code 0 it stores the user with AppConfig.setUserInfo, returns result
 * 1001 and closes. The WeChat route only sends a SendAuth request through MyApplication.iwxapi.
 * Whenever the screen resumes with the stored login flag set, it also returns 1001 and closes.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.MessageInfo;
import com.ixleren.cfcalendar.Entitys.UserInfo;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_dl)
    TextView login_dl;
    @BindView(R.id.login_getYzm)
    TextView login_getYzm;
    @BindView(R.id.login_yzm)
    EditText login_yzm;
    @BindView(R.id.login_phone)
    EditText login_phone;
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.login_wx)
    LinearLayout login_wx;

    private boolean isWx=false;

    /**
     * Holds the loading dialog of the latest request, which the response handlers dismiss.
     */
    DialogManager dialogManager;

    /**
     * Countdown of the last successful code request. It stays null until a code has been sent,
     * which is why onDestroy checks it.
     */
    YzmCode yzmCode;
    /**
     * Trimmed phone number read when either button is tapped.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the stored login flag is set, for example by a login finished outside this screen, it
        // returns 1001 at once and closes.
        if (AppConfig.getBooleanConfig(Constant.USERLOGINFALG,false)){
            setResult(1001);
            finish();
        }
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the code countdown stops with the screen
        if (yzmCode != null) {
            yzmCode.cancel();
        }
    }

    @Override
    protected void init() {
        super.init();
        title_name.setText("登录");
        title_Close.setOnClickListener(this);
        login_getYzm.setOnClickListener(this);
        login_wx.setOnClickListener(this);
        login_dl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //获取验证码
            case R.id.login_getYzm:
                // Trimmed input. Empty input shows a prompt and sends nothing.
                phone=login_phone.getText().toString().trim();
                // Requests are sent only while MyApplication.netState is false.
                if(!MyApplication.netState){
                    if(phone.equals("")){
                        Toast.makeText(this,R.string.tx_qsrsjh,Toast.LENGTH_SHORT).show();
                    }else {
                        dialogManager=new DialogManager(this);
                        dialogManager.initdownLoading();
                        MovieLoader.getInstance(Constant.shangxian).getMessageCode(phone)
                                .subscribe(new SubscriberAdapter<MessageInfo>() {
                                    @Override
                                    public void onSuccess(MessageInfo messageInfo) {
                                        dialogManager.setDismiss();
                                        switch (messageInfo.getCode()){
                                            case 0:
                                                // The server gives the wait in seconds, and
                                                // CountDownTimer needs milliseconds. For example, 60
                                                // becomes 60000 ms with a tick every 1000 ms.
                                                yzmCode=new YzmCode(messageInfo.getTime()*1000,1000,login_getYzm);
                                                yzmCode.start();
                                                break;
                                            default:
                                                // Any non-zero reply code shows the server message
                                                // and starts no countdown.
                                                Toast.makeText(LoginActivity.this,messageInfo.getMsg(),Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        dialogManager.setDismiss();
                                    }
                                });
                    }
                }

                break;
            case R.id.title_Close:
                finish();
                break;

            //登录
            case R.id.login_dl:
                phone=login_phone.getText().toString().trim();
                String yzm=login_yzm.getText().toString().trim();
                if(!MyApplication.netState){
                    // Both the phone number and the code must be filled in, otherwise a toast
                    // appears and nothing is sent.
                    if(phone.equals("") || yzm.equals("")){
                        Toast.makeText(this,R.string.tx_xxwws,Toast.LENGTH_SHORT).show();
                    }else {
                        dialogManager=new DialogManager(this);
                        dialogManager.initdownLoading();
                        // The phone number fills both of the first two arguments. The remaining
                        // arguments are fixed empty or zero values, apart from the stored
                        // REMINDTOKEN, which is an empty string if none is saved.
                        MovieLoader.getInstance(Constant.shangxian).setUserLogin(phone,phone,yzm,"",0,"","",AppConfig.getStringConfig(Constant.REMINDTOKEN,""))
                                .subscribe(new SubscriberAdapter<UserInfo>() {
                                    @Override
                                    public void onSuccess(UserInfo userInfo) {
                                        dialogManager.setDismiss();
                                        if(userInfo.getCode()==0){
                                            AppConfig.setUserInfo(userInfo);
                                            // Returns the same result code, 1001, as the
                                            // login-flag check in onResume.
                                            setResult(1001);
                                            finish();
                                        }else {
                                            Toast.makeText(LoginActivity.this,userInfo.getMsg(),Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        dialogManager.setDismiss();
                                    }
                                });
                    }
                }
                break;

            //微信登录
            case R.id.login_wx:
                // WeChat must be installed; otherwise a toast appears and no request is sent.
                if(!MyApplication.iwxapi.isWXAppInstalled()){
                    Toast.makeText(this,R.string.WXInstallError,Toast.LENGTH_SHORT).show();
                }else {
                    final SendAuth.Req req = new SendAuth.Req();
                    // The snsapi_userinfo scope asks WeChat for access to the user's profile.
                    req.scope = "snsapi_userinfo";
                    // WeChat passes the state value back with its reply; here it carries a fixed
                    // prefix plus the app's version.
                    req.state = "cfcanelder"+AppConfig.getSoftVersion();
                    MyApplication.iwxapi.sendReq(req);
                    isWx=true;
                }

                break;
        }
    }

    /**
     * Countdown shown on the "get code" button. While it runs, the button cannot be clicked and
     * shows the seconds left. When it ends, the button shows "重新获取" and can be clicked again.
     */
    class YzmCode  extends CountDownTimer {

        public TextView tv;

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public YzmCode(long millisInFuture, long countDownInterval,TextView tv) {
            super(millisInFuture, countDownInterval);
            this.tv=tv;
        }

        @Override
        public void onFinish() {
            tv.setText("重新获取");
            tv.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clicking is blocked again on every tick, so the button stays inactive until
            // onFinish.
            tv.setClickable(false);
            // Integer division drops the remainder, so 4500 ms left shows as "4秒".
            tv.setText(millisUntilFinished/1000+"秒");
        }
    }
}
