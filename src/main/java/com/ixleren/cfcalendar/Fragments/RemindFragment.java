/*
 * Keeps one list of date groups that grows page by page. page and limit drive each request,
 * setData merges the reply, and the whole group list goes back to the adapter. A first-page load
 * clears the groups. Load-more increments page first and rolls it back when the request fails.
 * onResume and onHiddenChanged both restart from page 1 because returning from the add screen and
 * switching tabs reach this fragment through different lifecycle calls.
 */
package com.ixleren.cfcalendar.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Activitys.RemindAddActivity;
import com.ixleren.cfcalendar.Adapters.RemindListGroupAdapter;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Entitys.RemindListGroupInfo;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的提醒tab：与RemindListActivity同一布局和适配器，列出当前用户的提醒，按创建日期分组。
 * 下拉刷新、上拉加载下一页，点一行进入修改，"+"新建；不含删除的选择模式。
 */
public class RemindFragment extends BaseFragment implements XRecyclerView.LoadingListener, View.OnClickListener, RemindListGroupAdapter.OnItemClickListener {
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.remind_list_xrec)
    XRecyclerView remind_list_xrec;
    @BindView(R.id.title_add)
    LinearLayout title_add;

    RemindListGroupAdapter adapter;
    int page = 1;
    /**
     * Page size sent with every request; page counts from 1.
     */
    int limit = 10;
    /**
     * Groups in display order. The same list object is cleared, appended to and passed to the
     * adapter each time.
     */
    List<RemindListGroupInfo> remindListGroupInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the activity's layout, which is why the close button exists and is hidden below.
        return inflater.inflate(R.layout.activity_remind_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_name.setText(getString(R.string.tx_wdrc));
        // tab里没有返回
        title_Close.setVisibility(View.GONE);
        title_add.setVisibility(View.VISIBLE);
        // title_add is the only view given this listener, so onClick needs no id check and always
        // opens a blank add screen.
        title_add.setOnClickListener(this);
        remind_list_xrec.setLoadingListener(this);
        adapter = new RemindListGroupAdapter(getContext());
        remind_list_xrec.setLayoutManager(new LinearLayoutManager(getContext()));
        remind_list_xrec.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从新建/修改页回来时重新从第一页加载
        page = 1;
        getRemindList(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切换 tab 不经过 onResume：重新显示时（如登录、退出后）同样从第一页加载
        if (!hidden)
            onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        getRemindList(false);
        // Completion is signalled right after the request is issued, not in its callback, so the
        // header closes before the data arrives.
        remind_list_xrec.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        // Example: at page 2, load-more asks for 3. If that fails, page drops back to 2, so the
        // next load-more asks for 3 again.
        page = page + 1;
        getRemindList(true);
        remind_list_xrec.loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(getActivity(), RemindAddActivity.class));
    }

    @Override
    public void onItemClick(RemindListChildInfo childInfo) {
        // 与RemindListActivity相同：以修改方式打开
        Intent intent = new Intent(getActivity(), RemindAddActivity.class);
        // The whole entry travels as a Serializable extra. addType 1 selects edit mode, and the id
        // is also sent on its own.
        intent.putExtra("RemindListChildInfo", childInfo);
        intent.putExtra("addType", 1);
        intent.putExtra("id", childInfo.getId());
        startActivity(intent);
    }

    @Override
    public void onItemCheck(int group, int postion, boolean state) {

    }

    @Override
    public void onLongClick(int group, int position) {

    }

    private void getRemindList(final boolean isLoad) {
        // Uses the stored user id, or 0 when none is stored; the request is sent in either case.
        MovieLoader.getInstance(Constant.shangxian).getRemindList(page, limit, AppConfig.getIntConfig(Constant.USERID, 0))
                .subscribe(new SubscriberAdapter<RemindListInfo>() {
                    @Override
                    public void onSuccess(RemindListInfo response) {
                        // The reply can arrive after the fragment is detached; getContext and the
                        // adapter are not touched then.
                        if (!isAdded()) {
                            return;
                        }
                        if (response.getCode() != 0) {
                            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            // 加载更多没取到，下次仍取这一页
                            if (isLoad) {
                                page--;
                            }
                        } else {
                            setData(response.getData(), isLoad);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same page rollback as a non-zero code; super.onError handles the rest of
                        // the failure.
                        if (isLoad) {
                            page--;
                        }
                    }
                });
    }

    /**
     * 一页数据并入分组：同一创建日期只有一组，组按首次出现的顺序
     */
    private void setData(List<RemindListChildInfo> data, boolean isLoad) {
        // A first-page load replaces everything. Load-more keeps the existing groups, so a date
        // that spans two pages continues in its earlier group.
        if (!isLoad) {
            remindListGroupInfos.clear();
        }
        for (RemindListChildInfo child : data) {
            RemindListGroupInfo group = null;
            // Scans every group with no break, so the last match wins. Since each date gets only
            // one group, at most one matches. Example: page 1 ends with two entries of date A and
            // page 2 starts with one more; load-more adds it to date A's group, giving three.
            for (RemindListGroupInfo g : remindListGroupInfos) {
                if (g.getCreatDate().equals(child.getCreatDate())) {
                    group = g;
                }
            }
            if (group == null) {
                group = new RemindListGroupInfo();
                group.setCreatDate(child.getCreatDate());
                // The header's week comes from the first entry seen for that date; later entries
                // of the same date do not change it.
                group.setWeek(child.getWeek());
                group.setRemindListChildInfos(new ArrayList<RemindListChildInfo>());
                remindListGroupInfos.add(group);
            }
            group.getRemindListChildInfos().add(child);
        }
        // The same list instance is passed each time, so the adapter also sees children added to
        // existing groups.
        adapter.setData(remindListGroupInfos);
    }
}
