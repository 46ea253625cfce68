/*
 * Shows the signed-in user's reminders as a paged list grouped by creation date, and lets the user
 * open, add or batch-delete them. Pages come from MovieLoader through getRemindList, and
 * sertingData merges each page into remindListGroupInfos, the list the adapter shows; for a
 * first-page load it clears that list first. A long press enters selection mode, where adapter
 * callbacks toggle each child's check flag, and confirming the dialog sends the checked ids to
 * deleteRemind and then reloads page 1. The page field is shared by refresh, load-more, resume and
 * delete, and is rolled back when a load-more fails.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.RemindListGroupAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Entitys.RemindListGroupInfo;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Entitys.State;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒列表
 */

public class RemindListActivity extends BaseActivity implements XRecyclerView.LoadingListener, View.OnClickListener, RemindListGroupAdapter.OnItemClickListener, DialogManager.OnDialogListener {
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.remind_list_xrec)
    XRecyclerView remind_list_xrec;
    @BindView(R.id.title_add)
    LinearLayout title_add;
    @BindView(R.id.title_cancel)
    LinearLayout title_cancel;
    @BindView(R.id.title_confirm)
    LinearLayout title_confirm;

    /**
     * Created in init; sertingData hands it the same remindListGroupInfos list object every time.
     */
    RemindListGroupAdapter adapter;
    /**
     * 1-based number of the page most recently requested; limit is the page size sent with every
     * request.
     */
    int page = 1;
    int limit = 10;

    /**
     * Date groups built from the loaded pages; every group that sertingData creates holds a
     * non-null child list, which setItemCheck(boolean) and deleteItem rely on.
     */
    List<RemindListGroupInfo> remindListGroupInfos = new ArrayList<>();

    /**
     * Replaced each time confirm is tapped; onConfirm and onCancel dismiss this latest instance.
     */
    DialogManager dialogManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from inflating the layout or from init is printed and swallowed, so the
        // activity stays open with whatever UI was already set up.
        try {
            setContentView(R.layout.activity_remind_list);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads from page 1 on every resume, so returning from RemindAddActivity shows the added
        // or edited reminder and drops any further pages loaded earlier.
        page = 1;
        getRemindList(page, limit, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // The bound views are used right after super.init(), so they must already be assigned at
        // this point.
        super.init();
        title_name.setText(getString(R.string.tx_wdrc));
        title_add.setVisibility(View.VISIBLE);
        title_add.setOnClickListener(this);
        title_Close.setOnClickListener(this);
        remind_list_xrec.setLoadingListener(this);
        title_cancel.setOnClickListener(this);
        title_confirm.setOnClickListener(this);

        adapter = new RemindListGroupAdapter(getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        remind_list_xrec.setLayoutManager(linearLayoutManager);
        remind_list_xrec.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // isLoad false makes sertingData clear the groups before merging, so pull-to-refresh
        // replaces the list instead of extending it.
        page = 1;
        getRemindList(page, limit, false);
        remind_list_xrec.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; on failure the callback decrements it again, so
        // if page 3 fails the field goes back to 2 and the next load-more requests 3 again.
        page = page + 1;
        getRemindList(page, limit, true);
        remind_list_xrec.loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.title_add:
                intent.setClass(RemindListActivity.this, RemindAddActivity.class);
                startActivity(intent);
                break;
            // Leaves selection mode: clears every check flag, restores the normal title buttons
            // and switches the adapter back to its non-selection state.
            case R.id.title_cancel:
                setItemCheck(false);
                title_cancel.setVisibility(View.GONE);
                title_Close.setVisibility(View.VISIBLE);
                title_confirm.setVisibility(View.GONE);
                title_add.setVisibility(View.VISIBLE);
                adapter.setState(false);
                break;
            // Only opens a confirmation dialog; the deletion itself runs from onConfirm.
            case R.id.title_confirm:
                dialogManager = new DialogManager(this);
                dialogManager.deleteRemindItem();
                dialogManager.setOnDialogListener(this);
                dialogManager.setShow();
                break;
        }
    }

    private void getRemindList(int page, int limit, final boolean isLoad) {
        // The request carries the stored user id, or 0 when none is saved; isLoad is final so the
        // anonymous callbacks can read it.
        MovieLoader.getInstance(Constant.shangxian).getRemindList(page, limit, AppConfig.getIntConfig(Constant.USERID, 0))
                .subscribe(new SubscriberAdapter<RemindListInfo>() {
                    @Override
                    public void onSuccess(RemindListInfo response) {
                        if (response.getCode() != 0) {
                            Toast.makeText(RemindListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            // A failed load-more asks for the same page next time.
                            if (isLoad) {
                                RemindListActivity.this.page--;
                            }
                        } else {
                            // Only a code of 0 counts as success, and only then is the returned
                            // data merged into the groups.
                            sertingData(response.getData(), isLoad);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isLoad) {
                            RemindListActivity.this.page--;
                        }
                    }
                });
    }

    /**
     * Groups items by creatDate: each item joins the existing group with an equal date, or else a
     * new group appended at the end. Example: with an empty list and items a(d1), b(d1), c(d2),
     * the groups become d1:[a,b] and d2:[c]; a later load-more item d(d2) is added to the d2 group
     * instead of opening a new one. If several groups share a date, the last one matched wins.
     */
    private void sertingData(List<RemindListChildInfo> data, boolean isLoad) {
        if (!isLoad) {
            remindListGroupInfos.clear();
        }
        for (int j = 0; j < data.size(); j++) {
            // Marks a group created in this pass, which must be added to the list only once, after
            // its first child.
            boolean isData = false;
            RemindListGroupInfo baseGroupInfo = null;
            for (int i = 0; i < remindListGroupInfos.size(); i++) {
                if (data.get(j).getCreatDate().equals(remindListGroupInfos.get(i).getCreatDate())) {
                    baseGroupInfo = remindListGroupInfos.get(i);
                }
            }

            if (baseGroupInfo == null) {
                baseGroupInfo = new RemindListGroupInfo();
                baseGroupInfo.setCreatDate(data.get(j).getCreatDate());
                baseGroupInfo.setWeek(data.get(j).getWeek());
                isData = true;
            }

            List<RemindListChildInfo> remindListChildInfos = baseGroupInfo.getRemindListChildInfos();
            if (remindListChildInfos == null) {
                remindListChildInfos = new ArrayList<>();
            }
            remindListChildInfos.add(data.get(j));
            baseGroupInfo.setRemindListChildInfos(remindListChildInfos);
            if (isData) {
                remindListGroupInfos.add(baseGroupInfo);
            }
        }
        // The adapter gets the same list object again and is put back into non-selection mode.
        adapter.setData(remindListGroupInfos);
        adapter.setState(false);
    }

    @Override
    public void onItemClick(RemindListChildInfo childInfo) {
        Intent intent = new Intent();
        intent.setClass(RemindListActivity.this, RemindAddActivity.class);
        // Unlike the title_add path, which starts RemindAddActivity with no extras, this passes
        // the whole item, addType 1 and its id.
        intent.putExtra("RemindListChildInfo", childInfo);
        intent.putExtra("addType", 1);
        intent.putExtra("id", childInfo.getId());
        startActivity(intent);
    }

    @Override
    public void onLongClick(int groupPostion, int childPostion) {
        setShowLongItem(groupPostion, childPostion);
    }

    @Override
    public void onItemCheck(int groupPostion, int childPostion, boolean s) {
        setItemCheck(groupPostion, childPostion, s);
    }

    /**
     * Entered on a long press: checks the pressed item, swaps the title bar to cancel and confirm,
     * and switches the adapter into selection mode. Both positions index remindListGroupInfos
     * directly, so they must match the adapter's data.
     */
    private void setShowLongItem(int groupPostion, int childPostion) {
        remindListGroupInfos.get(groupPostion).getRemindListChildInfos().get(childPostion).setCheck(true);
        title_cancel.setVisibility(View.VISIBLE);
        title_Close.setVisibility(View.GONE);
        title_confirm.setVisibility(View.VISIBLE);
        title_add.setVisibility(View.GONE);
        adapter.setState(true);
    }

    private void setItemCheck(int groupPostion, int childPostion, boolean s) {
        remindListGroupInfos.get(groupPostion).getRemindListChildInfos().get(childPostion).setCheck(s);
    }

    /**
     * Sets the flag on every child of every group; used to clear all selections on cancel.
     */
    private void setItemCheck(boolean s) {
        for (int j = 0; j < remindListGroupInfos.size(); j++) {
            List<RemindListChildInfo> remindListChildInfos = remindListGroupInfos.get(j).getRemindListChildInfos();
            for (int i = 0; i < remindListChildInfos.size(); i++) {
                remindListChildInfos.get(i).setCheck(s);
            }
        }
    }

    @Override
    public void onConfirm() {
        // Ids are collected from the check flags before the dialog is dismissed.
        deleteItem();
        dialogManager.setDismiss();
    }

    @Override
    public void onCancel() {
        dialogManager.setDismiss();
    }

    /**
     * Builds a comma-separated string of the ids of all checked items, walking groups and children
     * from last to first. Example: checked ids 5 then 9 in display order give "9,5,", which
     * becomes "9,5" once the trailing comma is cut.
     */
    private void deleteItem() {
        String id = "";
        for (int j = remindListGroupInfos.size() - 1; j >= 0; j--) {
            List<RemindListChildInfo> remindListChildInfos = remindListGroupInfos.get(j).getRemindListChildInfos();
            for (int i = remindListChildInfos.size() - 1; i >= 0; i--) {
                if (remindListChildInfos.get(i).isCheck()) {
                    id = id + remindListChildInfos.get(i).getId() + ",";
                }
            }
        }
        // 没有选中的提醒时不发请求
        if (id.length() == 0) {
            return;
        }
        id = id.substring(0, id.length() - 1);
        setHttpDeleteRemind(id);
    }

    private void setHttpDeleteRemind(String id) {
        MovieLoader.getInstance(Constant.shangxian).deleteRemind(id).subscribe(new SubscriberAdapter<State>() {
            @Override
            public void onSuccess(State response) {
                // On code 0 the list is emptied and selection mode is left; on any code page 1 is
                // reloaded and the server's message is shown.
                if (response.getCode() == 0) {
                    remindListGroupInfos.clear();
                    adapter.notifyDataSetChanged();
                    title_cancel.setVisibility(View.GONE);
                    title_Close.setVisibility(View.VISIBLE);
                    title_confirm.setVisibility(View.GONE);
                    title_add.setVisibility(View.VISIBLE);
                }
                page = 1;
                getRemindList(page, limit, false);
                Toast.makeText(RemindListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
