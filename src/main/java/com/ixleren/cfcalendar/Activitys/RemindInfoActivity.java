/*
 * Shows one reminder either as an editable form or read-only, choosing the mode from the "id" and
 * "addType" string extras that onResume parses and passes to setUi. onCreate sets the layout,
 * wires click listeners and requests the title list. Read-only modes request the reminder detail
 * by id, and both responses fill shared fields that setBtIndex reconciles in whichever order they
 * arrive. Taps set type before opening a list or date dialog, and the dialog callbacks use type to
 * decide which field receives the chosen value. onNewIntent and onMessage feed new extras into the
 * intent that the next onResume reads.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseTsActivity;
import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Entitys.RemindTitle;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public class RemindInfoActivity extends BaseTsActivity implements View.OnClickListener, DialogManager.OnDialogSelectListener {

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.add)
    LinearLayout add;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.remind_bt_tv)
    TextView remind_bt_tv;
    @BindView(R.id.repaet_tx)
    TextView repaet_tx;
    @BindView(R.id.remind_repeat_Rel)
    RelativeLayout remind_repeat_Rel;
    @BindView(R.id.remind_endTime_Rel)
    RelativeLayout remind_endTime_Rel;
    @BindView(R.id.remind_startTime_Rel)
    RelativeLayout remind_startTime_Rel;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.title_close_img)
    ImageView title_close_img;
    @BindView(R.id.title_close_back)
    ImageView title_close_back;
    @BindView(R.id.remind_content_ed)
    EditText remind_content_ed;
    @BindView(R.id.remind_remarks_ed)
    EditText remind_remarks_ed;
    @BindView(R.id.change)
    LinearLayout change;
    @BindView(R.id.startTime_jt)
    ImageView startTime_jt;
    @BindView(R.id.endTime_jt)
    ImageView endTime_jt;
    @BindView(R.id.repaet_jt)
    ImageView repaet_jt;
    @BindView(R.id.remind_jt1)
    ImageView remind_jt1;

    /**
     * cfs[i] is the repeat label shown for status value cfId[i], so one cfIndex indexes both
     * arrays; for example status 3 maps to index 2 and the label cfs[2].
     */
    String[] cfs ={"每年","每月","每日","不重复"};
    int[] cfId = {1,2,3,4};
    DialogManager dialogManager;
    /**
     * Which field the open dialog edits: 0 title, 1 repeat, 2 start time, 3 end time; set in
     * onClick before a dialog opens and read by onConfirm and the date callback.
     */
    int type=0;
    /**
     * Both start at 0, so a selection dialog opened before any record loads preselects the first
     * entry.
     */
    int btIndex=0;
    int cfIndex=0;
    /**
     * Parallel arrays of title names and ids, null until getTitleList gets a response with code 0.
     */
    String[] bts;
    int[] btid;
    /**
     * Parsed from string extras in onResume.
     */
    int id;
    int addType;
    /**
     * Null until getRemindList stores the first returned record; setUi mode 1 fetches it while
     * still null.
     */
    RemindListChildInfo remindListChildInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init attaches listeners to views from that
        // layout; any exception here is only printed and the activity stays open.
        try {
            setContentView(R.layout.activity_remind_add);
            init();
            getTitleList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Log.i("",intent.getStringExtra("body"));
        // 厂商通道点开的通知只带"body"（推送消息的JSON），其中extra的键值（id、addType）放进intent，onResume从中读取
        try {
            // A missing "body" or "extra" throws JSONException, which is printed and leaves the
            // intent unchanged.
            JSONObject extra = new JSONObject(intent.getStringExtra("body")).getJSONObject("extra");
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // getString turns numeric JSON values into text, so onResume can parse id and
                // addType with Integer.valueOf whether they were sent as numbers or strings.
                intent.putExtra(key, extra.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, so the mode from the current intent is applied again each time the
        // screen returns, and modes that load by id send a new request then.
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            id=Integer.valueOf(extras.getString("id"));
            addType=Integer.valueOf(extras.getString("addType"));
            setUi(addType);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent in onResume would still return the launching intent and ignore
        // the new extras.
        setIntent(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        // Listeners are attached here for every mode; setUi modes 1 and 2 detach the field
        // listeners, and mode 0 attaches them again.
        title_Close.setOnClickListener(this);
        remind_bt_tv.setOnClickListener(this);
        add.setOnClickListener(this);
        remind_repeat_Rel.setOnClickListener(this);
        remind_endTime_Rel.setOnClickListener(this);
        remind_startTime_Rel.setOnClickListener(this);
        change.setOnClickListener(this);
        // The heading text is set once here and setUi never changes it.
        title_name.setText(getString(R.string.tx_xjrc));

    }

    /**
     * 0 is editable entry, 1 is read-only view of remindListChildInfo with an edit button (loaded
     * by id first when none is held yet), and 2 is read-only with details loaded by id. Other
     * values leave the UI untouched.
     */
    private void setUi(int addType) {

        switch (addType){

            case 0:
                // Only mode 0 switches these two close icons; modes 1 and 2 leave them as they
                // were.
                title_close_img.setVisibility(View.VISIBLE);
                title_close_back.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                remind_jt1.setVisibility(View.VISIBLE);
                startTime_jt.setVisibility(View.VISIBLE);
                endTime_jt.setVisibility(View.VISIBLE);
                repaet_jt.setVisibility(View.VISIBLE);

                setEditTextEnable(remind_remarks_ed,true);
                setEditTextEnable(remind_content_ed,true);
                // Needed because setUi(0) is also reached from the change button after mode 1
                // removed these listeners.
                remind_repeat_Rel.setOnClickListener(this);
                remind_endTime_Rel.setOnClickListener(this);
                remind_startTime_Rel.setOnClickListener(this);
                remind_bt_tv.setOnClickListener(this);

                break;
            case 1:
                change.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                remind_jt1.setVisibility(View.INVISIBLE);
                startTime_jt.setVisibility(View.INVISIBLE);
                endTime_jt.setVisibility(View.INVISIBLE);
                repaet_jt.setVisibility(View.INVISIBLE);

                setEditTextEnable(remind_remarks_ed,false);
                setEditTextEnable(remind_content_ed,false);

                remind_repeat_Rel.setOnClickListener(null);
                remind_endTime_Rel.setOnClickListener(null);
                remind_startTime_Rel.setOnClickListener(null);
                remind_bt_tv.setOnClickListener(null);

                // A notification carries only the id; the record is loaded and shown like mode 2.
                if (remindListChildInfo == null) {
                    getRemindList(1, 20, id);
                    break;
                }
                int status = remindListChildInfo.getStatus();
                // The last matching cfId wins; a status with no match leaves cfIndex at its
                // previous value.
                for (int i = 0; i < cfId.length; i++) {
                    if (cfId[i]==status){
                        cfIndex=i;
                    }
                }
                // The record is already held, so the fields are filled here without a network
                // request.
                setBtIndex();
                remind_bt_tv.setText(remindListChildInfo.getTitleName());
                remind_content_ed.setText(remindListChildInfo.getContent());
                startTime.setText(remindListChildInfo.getStartTime());
                endTime.setText(remindListChildInfo.getEndTime());

                repaet_tx.setText(cfs[cfIndex]);
                remind_remarks_ed.setText(remindListChildInfo.getDemo());

                break;
            case 2:
                change.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                remind_jt1.setVisibility(View.INVISIBLE);
                startTime_jt.setVisibility(View.INVISIBLE);
                endTime_jt.setVisibility(View.INVISIBLE);
                repaet_jt.setVisibility(View.INVISIBLE);

                setEditTextEnable(remind_remarks_ed,false);
                setEditTextEnable(remind_content_ed,false);

                remind_repeat_Rel.setOnClickListener(null);
                remind_endTime_Rel.setOnClickListener(null);
                remind_startTime_Rel.setOnClickListener(null);
                remind_bt_tv.setOnClickListener(null);

                // Mode 2 fetches on every call, even when remindListChildInfo is already set.
                getRemindList(1,20,id);
                break;



        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_Close:
                finish();

                break;
            case R.id.remind_repeat_Rel:
                type=1;

              // A new DialogManager is created per tap; the field keeps only the latest one, which
              // onConfirm and onCancel dismiss.
              dialogManager=new DialogManager(this);
                // cfIndex is passed as the preselected entry, so reopening the dialog shows the
                // current choice.
                dialogManager.selectRemindBt(cfs,cfIndex,getString(R.string.tx_repaet));
                dialogManager.setOnDialogSelectListener(this);
                dialogManager.setShow();

                break;
            case R.id.remind_endTime_Rel:
                type=3;
                // Both time rows open the same dialog; only type (2 or 3) tells the date callback
                // which text to write.
                showInDialog(true);
                break;
            case R.id.remind_startTime_Rel:

                type=2;
                showInDialog(true);

                break;
            case R.id.remind_bt_tv:
                type=0;
                dialogManager=new DialogManager(this);
                dialogManager.selectRemindBt(bts,btIndex,getString(R.string.tx_biaoti));
                dialogManager.setOnDialogSelectListener(this);
                dialogManager.setShow();

                break;

            case R.id.change:
                    // Switches to editable mode in place, keeping the texts already shown.
                    setUi(0);

                break;
        }
    }

    /**
     * 选择类型的回调
     */
    @Override
    public void onConfirm(int index) {
        // index refers to bts for type 0 and to cfs for type 1; for the time types nothing is
        // stored here and the dialog is only dismissed.
        switch (type){
            case 0:
                btIndex = index;
                remind_bt_tv.setText(bts[index]);
                break;
            case 1:
                cfIndex=index;
                repaet_tx.setText(cfs[index]);
                break;
        }
        dialogManager.setDismiss();

    }

    @Override
    public void onCancel() {
        dialogManager.setDismiss();
    }

    /**
     * 日期的回调
     */
    @Override
    public void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hours, int minutes) {

        // month is shifted by one before display, so 0 is written as 1. Fields are not zero-padded:
        // hours = 9 and minutes = 5 give "9:5:00".
        switch (type){
            // These case values match the type set by the end-time and start-time taps in onClick.
            case 3:
                //结束时间
                endTime.setText(year+"-"+(month+1)+"-"+day+" "+hours+":"+minutes+":00");
                break;
            case 2:
                //开始时间
                startTime.setText(year+"-"+(month+1)+"-"+day+" "+hours+":"+minutes+":00");

                break;
        }

    }

    /**
     * Neither of these two callbacks does anything on this screen.
     */
    @Override
    public void onStat(boolean isForward) {

    }
    @Override
    public void onClickToDay() {

    }
    /**
     * 网络请求
     */

    /**
     * 获取标题列表
     */
    private void getTitleList() {
        // Response code 0 is the only one handled; any other code leaves bts and btid as they
        // were.
        MovieLoader.getInstance(Constant.shangxian)
                .getRemindTitleList()
                .subscribe(new SubscriberAdapter<RemindTitle>() {
                    @Override
                    public void onSuccess(RemindTitle model) {
                        if (model.getCode()==0){
                            List<RemindTitle.DataBean> cs = model.getData();
                            // The arrays are rebuilt at the list size, so an empty list gives
                            // zero-length arrays.
                            bts = new String[cs.size()];
                            btid = new int[cs.size()];
                            for (int i = 0; i < cs.size(); i++) {
                                bts[i]=cs.get(i).getTitleName();
                                btid[i]=cs.get(i).getId();
                            }
                            // Realigns btIndex in case the reminder detail arrived first.
                            setBtIndex();
                        }
                    }
                });
    }
    /**
     * The record's titleId is a title's id, not an index: btIndex becomes its position in btid.
     * Called when the record or the title list arrives, whichever comes last finds both.
     */
    private void setBtIndex(){
        // The loop runs no times while either the record or the ids are missing, leaving btIndex
        // as it was; with duplicate ids the last match wins.
        for (int i = 0; remindListChildInfo!=null && btid!=null && i < btid.length; i++) {
            if (btid[i]==remindListChildInfo.getTitleId()){
                btIndex=i;
            }
        }
    }
    /**
     * Turning off focus and long-click and setting TYPE_NULL stops the field from being focused or
     * edited while its text stays visible; passing true restores plain text input.
     */
    private void setEditTextEnable(EditText v,boolean enable){
        v.setFocusable(enable);
        v.setFocusableInTouchMode(enable);
        v.setLongClickable(enable);
        v.setInputType(enable?InputType.TYPE_CLASS_TEXT:InputType.TYPE_NULL);
    }

    /**
     * 获取提醒详情
     * @param index
     * @param size
     * @param id
     */
    private void getRemindList(int index, int size, int id) {
        // Called from setUi with index 1 and size 20 plus the reminder id.
        MovieLoader.getInstance(Constant.shangxian)
                .getItemRemindList(index,size,id)
                .subscribe(new SubscriberAdapter<RemindListInfo>() {
                    @Override
                    public void onSuccess(RemindListInfo model) {
                        // Only the first entry of the returned list is shown; an empty list (the
                        // reminder is gone) shows the server message instead.
                        if (model.getCode()==0 && !model.getData().isEmpty()){
                            RemindListChildInfo info = model.getData().get(0);
                            int status = info.getStatus();
                            // The same status-to-cfIndex mapping as setUi mode 1: the last match
                            // wins, and no match keeps the old index.
                            for (int i = 0; i < cfId.length; i++) {
                                if (cfId[i]==status){
                                    cfIndex=i;
                                }
                            }
                            // Stored before setBtIndex, which reads this field; a later setUi(1)
                            // then fills the form from it without fetching.
                            remindListChildInfo=info;
                            setBtIndex();
                            remind_bt_tv.setText(info.getTitleName());
                            remind_content_ed.setText(info.getContent());
                            startTime.setText(info.getStartTime());
                            endTime.setText(info.getEndTime());

                            repaet_tx.setText(cfs[cfIndex]);
                            remind_remarks_ed.setText(info.getDemo());

                        }else {
                            // model.getMsg() is shown for a non-zero code as well as for an empty
                            // list.
                            Toast.makeText(RemindInfoActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }
}
