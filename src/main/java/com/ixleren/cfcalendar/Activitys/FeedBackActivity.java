/*
 * Collects a phone number and feedback text and posts them to the feedback service. onClick checks
 * that both fields are filled and that MyApplication.netState is false; sendFeedBack then shows a
 * loading dialog, parses the JSON reply, shows its msg and closes the screen only when code is 0.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * 意见反馈：提交手机号和反馈内容，显示服务器返回的 msg，成功（code 0）后关闭
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.feedback_phone)
    EditText feedback_phone;
    @BindView(R.id.feedback_content)
    EditText feedback_content;
    @BindView(R.id.feedback_send)
    TextView feedback_send;

    DialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_feed_back);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        title_name.setText(R.string.user_yjfk);
        title_Close.setOnClickListener(this);
        feedback_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.feedback_send:
                String phone = feedback_phone.getText().toString().trim();
                String content = feedback_content.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty.
                if (phone.equals("") || content.equals("")) {
                    Toast.makeText(this, R.string.tx_qwssj, Toast.LENGTH_SHORT).show();
                } else if (!MyApplication.netState) {
                    sendFeedBack(phone, content);
                }
                break;
        }
    }

    /**
     * setFeedBack 的参数按位置对应 telephone、tickling，所以手机号在前
     */
    private void sendFeedBack(String phone, String content) {
        dialogManager = new DialogManager(this);
        dialogManager.initdownLoading();
        MovieLoader.getInstance(Constant.shangxian).setFeedBack(phone, content).subscribe(new SubscriberAdapter<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                // Dismissed before parsing, so the dialog closes even if the body is not valid
                // JSON.
                dialogManager.setDismiss();
                try {
                    JSONObject json = new JSONObject(responseBody.string());
                    Toast.makeText(FeedBackActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                    // A reply with no code defaults to -1, which keeps the screen open so the user
                    // can retry.
                    if (json.optInt("code", -1) == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    // A parse failure only logs; the user sees no message and the screen stays
                    // open.
                    e.printStackTrace();
                } finally {
                    // The body is closed on every path, including after a parse failure.
                    responseBody.close();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Without this, a failed request would leave the loading dialog open.
                dialogManager.setDismiss();
            }
        });
    }
}
