/*
 * Lets the user create, edit or view one reminder, chosen by the "addType" extra. Mode 0 is an
 * empty editable form. Mode 1 fills a read-only form from the serialized RemindListChildInfo
 * extra, and the change button makes it editable. Mode 2 fetches the record by the "id" extra and
 * shows it read-only. onCreate runs init, which reads the extras and calls setUi, and then starts
 * the title-list request; because the record and the title list arrive independently, both paths
 * call setBtIndex to turn the record's title id into a list position. Picker results come back
 * through onConfirm or onClick(year, ...), routed by the shared type field, and the save button
 * sends every field through addRemind.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Entitys.RemindTitle;
import com.ixleren.cfcalendar.Entitys.State;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The list-picker callbacks onConfirm and onCancel and the time callback onClick(year, ...) all
 * report to this one activity, so the type field has to record which row opened the dialog.
 */
public class RemindAddActivity extends BaseActivity implements View.OnClickListener, DialogManager.OnDialogSelectListener {

    //当前的页面类型：0新增 1修改 2查看
    int addType;
    //传入的主键id，查看页面根据此id通过接口获取信息
    int id;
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
     * A new DialogManager is created for each list picker; onConfirm and onCancel dismiss
     * whichever one was opened last.
     */
    DialogManager dialogManager;
    /**
     * The record being edited or viewed: it comes from the intent in mode 1, is replaced by the
     * first fetched record in mode 2, and is null when creating from scratch, which getTitleList
     * and setBtIndex test for.
     */
    RemindListChildInfo remindListChildInfo;

    /**
     * Repeat labels; cfs[i] pairs with cfId[i], so the label at index 2, "每日", is sent as repeat
     * id 3, and a record whose status is 3 displays that label.
     */
    String[] cfs = new String[]{"每年", "每月", "每日", "不重复"};
    int[] cfId = new int[]{1, 2, 3, 4};
    /**
     * Title names and their server ids, kept as parallel arrays filled by getTitleList; both stay
     * null until the response arrives, and addRemind checks for that before saving.
     */
    String[] bts;
    int[] btid;
    //点击事件的类型：1重复时间 2开始时间 3结束时间 0提醒标题
    int type = 0;
    /**
     * Positions into bts/btid and cfs/cfId; both start at 0, so a new reminder defaults to the
     * first title and the first repeat label.
     */
    int btIndex = 0;
    int cfIndex = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from layout inflation, init or the request setup is printed and swallowed,
        // leaving the activity open.
        try {
            setContentView(R.layout.activity_remind_add);
            init();
            getTitleList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //umeng，跳转时间添加
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest extras.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng，跳转时间结束添加
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        // setUi sets these listeners again or clears them according to the mode.
        title_Close.setOnClickListener(this);
        remind_bt_tv.setOnClickListener(this);
        add.setOnClickListener(this);
        remind_repeat_Rel.setOnClickListener(this);
        remind_endTime_Rel.setOnClickListener(this);
        remind_startTime_Rel.setOnClickListener(this);
        change.setOnClickListener(this);
        title_name.setText(getString(R.string.tx_xjrc));
        // Both extras default to 0, so an intent without them opens a blank new-reminder form, and
        // id 0 is sent on save.
        id = getIntent().getIntExtra("id", 0);
        addType = getIntent().getIntExtra("addType", 0);
        // This is null when the extra is absent; mode 1 dereferences it in setUi, so callers that
        // open mode 1 must supply it.
        remindListChildInfo = (RemindListChildInfo) getIntent().getSerializableExtra("RemindListChildInfo");
        setUi(addType);

    }

    /**
     * 根据传入的页面类型类型来定义页面
     *
     * @param type
     */
    private void setUi(int type) {

        // setUi(0) is also reached from the change button, which turns a read-only mode-1 form
        // editable while keeping the values and indices already loaded.
        switch (type) {
            //新增页面
            case 0:
                title_close_img.setVisibility(View.VISIBLE);
                title_close_back.setVisibility(View.GONE);
                change.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                remind_jt1.setVisibility(View.VISIBLE);
                startTime_jt.setVisibility(View.VISIBLE);
                endTime_jt.setVisibility(View.VISIBLE);
                repaet_jt.setVisibility(View.VISIBLE);
                setEditTextEnable(remind_remarks_ed, true);
                setEditTextEnable(remind_content_ed, true);
                remind_repeat_Rel.setOnClickListener(this);
                remind_endTime_Rel.setOnClickListener(this);
                remind_startTime_Rel.setOnClickListener(this);
                remind_bt_tv.setOnClickListener(this);
                // Re-renders the repeat label from cfIndex, so after switching from mode 1 it
                // shows the record's repeat choice.
                repaet_tx.setText(cfs[cfIndex]);
                break;
            //修改页面
            case 1:
                change.setVisibility(View.VISIBLE);
                add.setVisibility(View.GONE);
                remind_jt1.setVisibility(View.INVISIBLE);
                startTime_jt.setVisibility(View.INVISIBLE);
                endTime_jt.setVisibility(View.INVISIBLE);
                repaet_jt.setVisibility(View.INVISIBLE);
                setEditTextEnable(remind_remarks_ed, false);
                setEditTextEnable(remind_content_ed, false);
                // Clearing the click listeners keeps the pickers from opening in read-only mode;
                // case 0 reattaches them.
                remind_repeat_Rel.setOnClickListener(null);
                remind_endTime_Rel.setOnClickListener(null);
                remind_startTime_Rel.setOnClickListener(null);
                remind_bt_tv.setOnClickListener(null);
                int status = remindListChildInfo.getStatus();

                // Finds the label index for the record's status; e.g. status 2 matches cfId[1],
                // giving cfIndex 1 and "每月". A status not in cfId leaves cfIndex at its previous
                // value.
                for (int i = 0; i < cfId.length; i++) {
                    if (cfId[i] == status) {
                        cfIndex = i;
                    }
                }
                // The title list may not have arrived yet; getTitleList calls setBtIndex again
                // when it does.
                setBtIndex();
                remind_bt_tv.setText(remindListChildInfo.getTitleName());
                remind_content_ed.setText(remindListChildInfo.getContent());
                startTime.setText(remindListChildInfo.getStartTime());
                endTime.setText(remindListChildInfo.getEndTime());
                repaet_tx.setText(cfs[cfIndex]);
                remind_remarks_ed.setText(remindListChildInfo.getDemo());
                break;
            //查看页面
            case 2:
                change.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                remind_jt1.setVisibility(View.INVISIBLE);
                startTime_jt.setVisibility(View.INVISIBLE);
                endTime_jt.setVisibility(View.INVISIBLE);
                repaet_jt.setVisibility(View.INVISIBLE);
                setEditTextEnable(remind_remarks_ed, false);
                setEditTextEnable(remind_content_ed, false);
                remind_repeat_Rel.setOnClickListener(null);
                remind_endTime_Rel.setOnClickListener(null);
                remind_startTime_Rel.setOnClickListener(null);
                remind_bt_tv.setOnClickListener(null);
                // Requests page 1 with size 20, filtered by id; the form is filled later in
                // getRemindList's callback.
                getRemindList(1, 20, id);
                break;
            default:
                break;

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            //点击标题进入标题选择器
            case R.id.remind_bt_tv:
                // type 0 tells onConfirm to store the pick into btIndex and the title text.
                type = 0;
                dialogManager = new DialogManager(this);
                dialogManager.selectRemindBt(bts, btIndex, getString(R.string.tx_biaoti));
                dialogManager.setOnDialogSelectListener(this);
                dialogManager.setShow();
                break;
            //结束时间，点击后出现时间选择器
            case R.id.remind_endTime_Rel:
                type = 3;
                // The chosen time comes back through onClick(year, ...), which writes to endTime
                // because type is 3.
                showInDialog(true);
                break;
            //重复类型，点击后出现选择器
            case R.id.remind_repeat_Rel:
                // type 1 tells onConfirm to store the pick into cfIndex and the repeat label.
                type = 1;
                dialogManager = new DialogManager(this);
                dialogManager.selectRemindBt(cfs, cfIndex, getString(R.string.tx_repaet));
                dialogManager.setOnDialogSelectListener(this);
                dialogManager.setShow();
                break;
            //开始时间，点击后出现时间选择器
            case R.id.remind_startTime_Rel:
                type = 2;
                showInDialog(true);
                break;
            //保存按钮
            case R.id.add:
                addRemind();
                break;
            //点击后切换页面为可编辑状态
            case R.id.change:
                setUi(0);
                break;
            default:
                break;

        }
    }


    @Override
    public void onClickToDay() {

    }

    /**
     * 选择后返回的下标
     *
     * @param index
     */
    @Override
    public void onConfirm(int index) {
        // Only types 0 and 1 store a choice; any other type just dismisses the dialog.
        switch (type) {
            case 0:
                this.btIndex = index;
                remind_bt_tv.setText(bts[index]);
                break;
            case 1:
                this.cfIndex = index;
                repaet_tx.setText(cfs[index]);
                break;

        }
        dialogManager.setDismiss();
    }

    /**
     * 取消后
     */
    @Override
    public void onCancel() {
        dialogManager.setDismiss();
    }


    /**
     * 时间选择器确定后返回的时间
     *
     * @param year
     * @param lunarYear
     * @param month
     * @param lunarMonth
     * @param day
     * @param lunarDay
     * @param hour
     * @param minute
     */
    @Override
    public void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hour, int minute) {
        // Builds "year-month-day hour:minute:00", adding one to the zero-based month and using no
        // zero padding, so hour 9 and minute 5 give "9:5:00".
        switch (type) {
            case 2:
                startTime.setText(year + "-" + (month + 1) + "-" + day + " " + hour + ":" + minute + ":00");
                break;
            case 3:
                endTime.setText(year + "-" + (month + 1) + "-" + day + " " + hour + ":" + minute + ":00");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStat(boolean su) {

    }

    /**
     * 获取标题列表
     */
    private void getTitleList() {
        // Runs once from onCreate; the response fills bts and btid, which the title picker and
        // addRemind index by btIndex.
        MovieLoader.getInstance(Constant.shangxian).
                getRemindTitleList().subscribe(new SubscriberAdapter<RemindTitle>() {
            @Override
            public void onSuccess(RemindTitle remindTitle) {
                // A non-zero code leaves bts and btid null, and addRemind then shows the fill-in
                // message instead of saving.
                if (remindTitle.getCode() == 0) {
                    List<RemindTitle.DataBean> remindTitles = remindTitle.getData();
                    // Both arrays are sized to the list, and the i-th name pairs with the i-th id.
                    bts = new String[remindTitles.size()];
                    btid = new int[remindTitles.size()];
                    for (int i = 0; i < remindTitles.size(); i++) {
                        bts[i] = remindTitles.get(i).getTitleName();
                        btid[i] = remindTitles.get(i).getId();
                    }
                    // A loaded record keeps its own title; otherwise the first title is preselected,
                    // which matches btIndex starting at 0.
                    setBtIndex();
                    // The size check keeps an empty list from being indexed.
                    if (remindListChildInfo == null && remindTitles.size() > 0) {
                        remind_bt_tv.setText(bts[0]);
                    }
                }
            }
        });
    }

    /**
     * 添加计划
     */
    private void addRemind() {

        // The local bts and cfs hold the trimmed view text and shadow the fields, so this.bts
        // names the title array.
        String bts = remind_bt_tv.getText().toString().trim();
        String rcs = remind_content_ed.getText().toString().trim();
        String sts = startTime.getText().toString().trim();
        String ets = endTime.getText().toString().trim();
        String rrs = remind_remarks_ed.getText().toString().trim();
        String cfs = repaet_tx.getText().toString().trim();

        // Every field except the remarks is required, and the title list must have arrived.
        if (this.bts == null || bts.equals("") || rcs.equals("") || sts.equals("") || ets.equals("") || cfs.equals("")) {
            Toast.makeText(this, getString(R.string.tx_qwssj), Toast.LENGTH_SHORT).show();
        } else {
            // Only a true result from AppConfig.getTimeCompareSize sends the request; false shows
            // the start-after-end message.
            boolean is = AppConfig.getTimeCompareSize(sts, ets);
            if (is == true) {
                CalendarUtils calendarUtils = new CalendarUtils();
                // Today's date without zero padding, e.g. the 5th of the 3rd month is written as
                // year-3-5; week is the weekday text from CalendarUtils.
                String toDay = calendarUtils.getSystemYear() + "-" + (calendarUtils.getSystemMonth() + 1) + "-" + calendarUtils.getSystemDay();
                String week = calendarUtils.getDayOfMonthTv(calendarUtils.getDayIsWeek());

                // Sends the title both by name and by id taken at btIndex, along with the repeat
                // id cfId[cfIndex] and the user id from config (0 when unset); id is the intent's
                // id, which is 0 for a reminder opened without one.
                MovieLoader.getInstance(Constant.shangxian).
                        addRemind(id, this.bts[btIndex], btid[btIndex], rcs, toDay, sts, ets, AppConfig.getIntConfig(Constant.USERID, 0), cfId[cfIndex], week, rrs).
                        subscribe(new SubscriberAdapter<State>() {
                            @Override
                            public void onSuccess(State state) {
                                // The server message is shown either way; the screen closes only
                                // on code 0.
                                if (state.getCode() != 0) {
                                    Toast.makeText(RemindAddActivity.this, state.getMsg(), Toast.LENGTH_SHORT).show();
                                } else {
                                    finish();
                                    Toast.makeText(RemindAddActivity.this, state.getMsg(), Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
            } else {
                //开始时间大于结束时间
                Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * The record's titleId is a title's id, not an index: btIndex becomes its position in btid.
     * Called when the record or the title list arrives, whichever comes last finds both.
     */
    private void setBtIndex() {
        // There is no break, so the last matching id wins, and no match leaves btIndex as it was;
        // e.g. btid {4, 7, 9} with titleId 7 gives btIndex 1.
        for (int i = 0; remindListChildInfo != null && btid != null && i < btid.length; i++) {
            if (btid[i] == remindListChildInfo.getTitleId()) {
                btIndex = i;
            }
        }
    }

    /**
     * 根据是否可以输入来设置EditText
     *
     * @param editText
     * @param Enable
     */
    private void setEditTextEnable(EditText editText, boolean Enable) {
        // Turning off focus and setting TYPE_NULL keeps the keyboard from opening; turning off
        // long-click blocks the text selection menu as well.
        editText.setFocusable(Enable);
        editText.setFocusableInTouchMode(Enable);
        editText.setLongClickable(Enable);
        editText.setInputType(Enable == true ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * 根据主键id来获取计划记录信息
     *
     * @param pageNum
     * @param pageSize
     * @param id
     */
    private void getRemindList(int pageNum, int pageSize, int id) {
        MovieLoader.getInstance(Constant.shangxian).
                getItemRemindList(pageNum, pageSize, id).subscribe(new SubscriberAdapter<RemindListInfo>() {
            @Override
            public void onSuccess(RemindListInfo remindListInfo) {
                // 没有这条记录（列表为空）时同样只显示服务器的消息
                if (remindListInfo.getCode() != 0 || remindListInfo.getData().isEmpty()) {
                    Toast.makeText(RemindAddActivity.this, remindListInfo.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    //取返回的第一条记录
                    remindListChildInfo = remindListInfo.getData().get(0);
                    // Maps status to cfIndex the same way as setUi mode 1; an unknown status keeps
                    // the old index.
                    int status = remindListChildInfo.getStatus();
                    for (int i = 0; i < cfId.length; i++) {
                        if (cfId[i] == status) {
                            cfIndex = i;
                        }
                    }
                    // This runs after remindListChildInfo is set, so it finds the title if the
                    // list is already loaded; otherwise getTitleList finds it later.
                    setBtIndex();
                    remind_bt_tv.setText(remindListChildInfo.getTitleName());
                    remind_content_ed.setText(remindListChildInfo.getContent());
                    startTime.setText(remindListChildInfo.getStartTime());
                    endTime.setText(remindListChildInfo.getEndTime());
                    repaet_tx.setText(cfs[cfIndex]);
                    remind_remarks_ed.setText(remindListChildInfo.getDemo());
                }
            }
        });
    }
}
