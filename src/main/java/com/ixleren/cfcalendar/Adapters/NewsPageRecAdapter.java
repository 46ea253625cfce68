/*
 * Renders a mixed news feed in a RecyclerView, where each entry of one shared list is either a
 * news or app record or a ready-made native express ad view. getItemViewType maps each entry to a
 * code from 1001 to 1006, onCreateViewHolder inflates the layout for that code, and
 * onBindViewHolder chooses its branch by the holder's class, so the three must stay in step.
 * getItemCount returns 0 until setData supplies the list, so no position is read before then. The
 * ad-to-position map comes from the caller and is filled in as ad rows bind. Clicks open web or
 * app-detail screens, and two of the app layouts download a package on a background thread and
 * report back through a Handler.
 */
package com.ixleren.cfcalendar.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Activitys.AppDetailActivity;
import com.ixleren.cfcalendar.Activitys.WebActivity;
import com.ixleren.cfcalendar.Entitys.AppList;
import com.ixleren.cfcalendar.Entitys.NewsEntity;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Views.ImageViewPlus;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class NewsPageRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Mixed feed entries: NewsEntity.DataBean records and NativeExpressADView instances. Null
     * until setData is called.
     */
    private List<Object> objects;
    /**
     * Shared with the caller. Each ad view maps to the position it was last bound at and is
     * rewritten on every bind of an ad row. This adapter only adds or overwrites entries and never
     * removes them.
     */
    HashMap<NativeExpressADView, Integer> mAdViewPositionMap;

    /**
     * The map is stored as given, so the caller sees every put made during binding.
     */
    public NewsPageRecAdapter(Context context, HashMap<NativeExpressADView, Integer> mAdViewPositionMap) {
        this.context = context;
        this.mAdViewPositionMap = mAdViewPositionMap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Codes come from getItemViewType: 1001 is a horizontal app strip, 1002 an app with
        // screenshots, 1003 a single app card, 1004 an ad container, 1005 one-image news and 1006
        // three-image news. Any other code falls back to the one-image news layout.
        switch (viewType) {
            case 1004://GDTAD
                return new NativeExpressADViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_apps4, viewGroup, false));
            case 1005:
                return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_news, viewGroup, false));
            case 1006:
                return new NewsViewType2Holder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_news_type2, viewGroup, false));
            case 1001:
                return new AppListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_apps, viewGroup, false));
            case 1002:
                return new AppListViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_apps2, viewGroup, false));
            case 1003:
                return new AppListViewHolder3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_apps3, viewGroup, false));
            default:
                return new NewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_page_news, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each branch casts the entry to the type getItemViewType chose for that holder. The
        // checks are separate ifs, but only one can match because no holder class extends another.
        if (viewHolder instanceof NewsViewHolder) {
            final NewsEntity.DataBean date = ((NewsEntity.DataBean) objects.get(position));
            NewsViewHolder holder = ((NewsViewHolder) viewHolder);
            // State-1 entries reach this holder when they do not have exactly three thumbnails,
            // and other states arrive here through the default case. Only the first thumbnail is
            // shown.
            AppConfig.GlideLoad(date.getThumbnail_pic_s().get(0), holder.item_img, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
            holder.item_time.setText(date.getDate());
            holder.item_qd.setText(date.getAuthor_name());
            holder.item_title.setText(date.getTitle());
            // The listener is set again on every bind, so a recycled row opens the URL of the
            // entry now bound. The URL is passed to WebActivity under the key "URL".
            holder.item_Rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("URL", date.getUrl());
                    context.startActivity(intent);
                }
            });
        }
        if (viewHolder instanceof NewsViewType2Holder) {
            final NewsEntity.DataBean date = ((NewsEntity.DataBean) objects.get(position));
            NewsViewType2Holder holder = ((NewsViewType2Holder) viewHolder);
            // This holder is chosen only when the thumbnail list has exactly three items, so
            // indices 0 to 2 exist.
            AppConfig.GlideLoad(date.getThumbnail_pic_s().get(0), holder.item_img1, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
            AppConfig.GlideLoad(date.getThumbnail_pic_s().get(1), holder.item_img2, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
            AppConfig.GlideLoad(date.getThumbnail_pic_s().get(2), holder.item_img3, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
            holder.item_time.setText(date.getDate());
            holder.item_qd.setText(date.getAuthor_name());
            holder.item_title.setText(date.getTitle());
            holder.item_Lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    intent.putExtra("URL", date.getUrl());
                    context.startActivity(intent);
                }
            });
        }
        if (viewHolder instanceof AppListViewHolder) {
            NewsEntity.DataBean date = ((NewsEntity.DataBean) objects.get(position));
            AppListViewHolder appListViewHolder = ((AppListViewHolder) viewHolder);
            // A new horizontal layout manager and nested adapter are created on every bind, so a
            // recycled row does not keep the previous entry's apps.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            appListViewHolder.item_recycler.setLayoutManager(linearLayoutManager);
            NewsPageRecAppAdapter adapter = new NewsPageRecAppAdapter(context);
            appListViewHolder.item_recycler.setAdapter(adapter);
            adapter.setData(date.getApplist());
        }
        if (viewHolder instanceof AppListViewHolder2) {
            final NewsEntity.DataBean date = ((NewsEntity.DataBean) objects.get(position));
            AppListViewHolder2 appListViewHolder2 = ((AppListViewHolder2) viewHolder);
            // This layout shows only the first app of the entry. The label adds an ad marker after
            // the app name.
            final AppList appList = date.getApplist().get(0);
            appListViewHolder2.item_tx1.setText(AppConfig.replaceBlank(appList.getDesc()));
            appListViewHolder2.item_tx2.setText(appList.getAppname() + "·广告");
            // Screenshots left from an earlier bind of this recycled row are cleared before one
            // image view is added per screenshot URL. Each image view is tagged with its index in
            // the URL list.
            appListViewHolder2.item_linear.removeAllViews();
            for (int j = 0; j < appList.getScreen_url().size(); j++) {
                String url = appList.getScreen_url().get(j);
                View screenView = View.inflate(context, R.layout.news_item_screen_image, null);
                ImageViewPlus imgPlus = (ImageViewPlus) screenView.findViewById(R.id.appdetail_screen_img_imageview);
                imgPlus.setContentDescription(imgPlus.getResources().getString(R.string.appdetail_screenshot));
                imgPlus.setScaleType(ImageView.ScaleType.FIT_XY);
                imgPlus.setround(0);
                screenView.setTag(j);
                AppConfig.GlideLoad(url, imgPlus, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
                appListViewHolder2.item_linear.addView(screenView);
            }
            // Opens AppDetailActivity with the package name and version name as extras.
            appListViewHolder2.item_xq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, AppDetailActivity.class);
                    intent.putExtra("packageName", appList.getPackagename());
                    intent.putExtra("versionname", appList.getVersionname());
                    context.startActivity(intent);
                }
            });
            appListViewHolder2.item_linear2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row stays unclickable until the Handler reports a result, so a second
                    // tap cannot start another download of the same package meanwhile.
                    appListViewHolder2.item_linear2.setClickable(false);
                    appList.callDownLoadStart();
                    // The Handler is built inside the click on the main thread, so handleMessage
                    // runs there and can touch views. A what value above 0 means the download
                    // succeeded.
                    final Handler handler = new Handler() {
                        public void handleMessage(Message msg) {
                            if (msg.what > 0) {
                                // The entity callbacks run in order: download start before the
                                // thread, then download finish and install finish after success.
                                // The row is re-enabled between the last two.
                                appList.callDownFinish();
                                AppConfig.UpdateSoft(appList.getPackagename());
                                appListViewHolder2.item_linear2.setClickable(true);
                                appList.callInstallFinish();
                            } else {
                                // a failed download can be tapped again
                                appListViewHolder2.item_linear2.setClickable(true);
                            }
                        }
                    };

                    // The download runs off the main thread. The thread sends 1 on success and 0
                    // when DownFile returns false or throws an Exception, so failures also
                    // re-enable the row.
                    new Thread() {
                        public void run() {
                            try {
                                if (AppConfig.DownFile(context, appList.getApk_url(), appList.getPackagename())) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }.start();
                }
            });
        }
        if (viewHolder instanceof AppListViewHolder3) {
            NewsEntity.DataBean date = ((NewsEntity.DataBean) objects.get(position));
            final AppListViewHolder3 appListViewHolder3 = ((AppListViewHolder3) viewHolder);
            // As in the screenshot layout, only the first app of the entry is used.
            final AppList appList = date.getApplist().get(0);
            AppConfig.GlideLoad(appList.getIcon(), appListViewHolder3.item_img, R.mipmap.app_img_loadding, R.mipmap.app_load_error);
            // Tapping item_time opens the details screen, while the whole card starts a download.
            appListViewHolder3.item_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, AppDetailActivity.class);
                    intent.putExtra("packageName", appList.getPackagename());
                    intent.putExtra("versionname", appList.getVersionname());
                    context.startActivity(intent);
                }
            });
            appListViewHolder3.item_Rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appListViewHolder3.item_Rel.setClickable(false);
                    appList.callDownLoadStart();
                    // This Handler uses a Callback. Returning false lets the Handler's own
                    // handleMessage run afterwards, and the base Handler implementation does
                    // nothing.
                    final Handler handler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg.what > 0) {
                                appList.callDownFinish();
                                // The file path is the package name plus ".apk", inside the app's
                                // external files directory under Constant.Caches. That file is
                                // handed to AppConfig.install.
                                File apk = new File(context.getExternalFilesDir(Constant.Caches), appList.getPackagename() + ".apk");
                                AppConfig.install(context, apk);
                                appListViewHolder3.item_Rel.setClickable(true);
                                appList.callInstallFinish();
                            } else {
                                appListViewHolder3.item_Rel.setClickable(true);
                            }
                            return false;
                        }
                    });
                    // Same download thread as the screenshot layout: it sends 1 on success and 0
                    // on failure or an Exception.
                    new Thread() {
                        public void run() {
                            try {
                                if (AppConfig.DownFile(context, appList.getApk_url(), appList.getPackagename())) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }.start();

                }
            });
            appListViewHolder3.item_qd.setText(appList.getAppname() + "·广告");
            appListViewHolder3.item_title.setText(appList.getDesc());
        }
        //广点通加载
        if (viewHolder instanceof NativeExpressADViewHolder) {
            NativeExpressADViewHolder holder = (NativeExpressADViewHolder) viewHolder;
            // Ad entries are the views themselves, so the same object is moved into whichever
            // container binds it.
            final NativeExpressADView ad = (NativeExpressADView) objects.get(position);
            // Records where this ad was last bound, so code holding only the ad view can look up
            // its index.
            mAdViewPositionMap.put(ad, position);
            // A recycled container may still hold the ad from its previous bind, so it is emptied
            // first.
            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }
            // A View can have only one parent, and addView throws if the child already has one.
            // The ad is therefore detached from any other row's container first.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            holder.container.removeView(ad);
            holder.container.addView(ad);
            // render is called on every bind, after the view is attached to the container.
            ad.render();
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the entry's hashCode, so entries with equal hash codes share an id.
        return objects.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so nothing is bound before setData.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // State 1 is a news story: exactly three thumbnails gives 1006, and any other count gives
        // 1005. For example, state 1 with [a, b, c] gives 1006, and state 1 with [a] gives 1005.
        // States 2, 3 and 4 map to the app layouts 1001, 1002 and 1003. Unknown states map to
        // 1005.
        if (objects.get(position) instanceof NewsEntity.DataBean) {
            NewsEntity.DataBean date = ((NewsEntity.DataBean) objects.get(position));
            switch (date.getState()) {
                case 1:
                    if (date.getThumbnail_pic_s().size() == 3) {
                        return 1006;
                    } else {
                        return 1005;
                    }
                case 2:
                    return 1001;
                case 3:
                    return 1002;
                case 4:
                    return 1003;
                default:
                    return 1005;
            }
        } else if (objects.get(position) instanceof NativeExpressADView) {
            return 1004;
        }
        return 1005;
    }

    /**
     * 单个布局
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView item_img;
        TextView item_time;
        TextView item_qd;
        TextView item_title;
        RelativeLayout item_Rel;

        public NewsViewHolder(View itemView) {
            super(itemView);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_time = (TextView) itemView.findViewById(R.id.item_time);
            item_qd = (TextView) itemView.findViewById(R.id.item_qd);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_Rel = (RelativeLayout) itemView.findViewById(R.id.item_Rel);
        }
    }

    /**
     * Holder for the three-thumbnail news layout. item_Lin is the whole row's click target.
     */
    class NewsViewType2Holder extends RecyclerView.ViewHolder {
        ImageView item_img1;
        ImageView item_img2;
        ImageView item_img3;
        TextView item_time;
        TextView item_qd;
        TextView item_title;
        LinearLayout item_Lin;

        public NewsViewType2Holder(View itemView) {
            super(itemView);
            item_img1 = (ImageView) itemView.findViewById(R.id.item_img1);
            item_img2 = (ImageView) itemView.findViewById(R.id.item_img2);
            item_img3 = (ImageView) itemView.findViewById(R.id.item_img3);
            item_time = (TextView) itemView.findViewById(R.id.item_time);
            item_qd = (TextView) itemView.findViewById(R.id.item_qd);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_Lin = (LinearLayout) itemView.findViewById(R.id.item_Lin);
        }
    }

    /**
     * Holds only the nested horizontal list, whose adapter is created on bind.
     */
    class AppListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView item_recycler;

        public AppListViewHolder(View itemView) {
            super(itemView);
            item_recycler = (RecyclerView) itemView.findViewById(R.id.item_recycler);
        }
    }

    /**
     * item_linear receives the screenshot views, item_linear2 starts the download and item_xq
     * opens the details screen.
     */
    class AppListViewHolder2 extends RecyclerView.ViewHolder {
        TextView item_tx1;
        TextView item_tx2;
        ImageView item_img;
        TextView item_xq;
        LinearLayout item_linear;
        LinearLayout item_linear2;

        public AppListViewHolder2(View itemView) {
            super(itemView);
            item_tx1 = (TextView) itemView.findViewById(R.id.item_tx1);
            item_tx2 = (TextView) itemView.findViewById(R.id.item_tx2);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_xq = (TextView) itemView.findViewById(R.id.item_xq);
            item_linear = (LinearLayout) itemView.findViewById(R.id.item_linear);
            item_linear2 = (LinearLayout) itemView.findViewById(R.id.item_linear2);
        }
    }

    /**
     * item_Rel starts the download and item_time opens the details screen.
     */
    class AppListViewHolder3 extends RecyclerView.ViewHolder {
        ImageView item_img;
        TextView item_time;
        TextView item_qd;
        TextView item_title;
        RelativeLayout item_Rel;

        public AppListViewHolder3(View itemView) {
            super(itemView);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            item_time = (TextView) itemView.findViewById(R.id.item_time);
            item_qd = (TextView) itemView.findViewById(R.id.item_qd);
            item_title = (TextView) itemView.findViewById(R.id.item_title);
            item_Rel = (RelativeLayout) itemView.findViewById(R.id.item_Rel);
        }
    }

    //广点通
    class NativeExpressADViewHolder extends RecyclerView.ViewHolder {
        /**
         * Frame that receives the ad view on each bind.
         */
        FrameLayout container;

        public NativeExpressADViewHolder(View view) {
            super(view);
            container = (FrameLayout) view.findViewById(R.id.container);
        }
    }


    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. Later edits to
     * that list show up only after a notify call.
     */
    public void setData(List<Object> objects) {
        this.objects = objects;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it change what the adapter shows.
     */
    public List<Object> getData() {
        return objects;
    }

    /**
     * Returns the same map the constructor received, including the positions written during
     * binding.
     */
    public HashMap<NativeExpressADView, Integer> getmAdViewPositionMap() {
        return mAdViewPositionMap;
    }

    /**
     * Removes the entry at index and animates its removal. It then marks every remaining row
     * changed, so rows rebind with their new positions and ad rows write their new index into the
     * map. For example, removing index 2 from five entries moves the old index 3 to 2.
     */
    public void removeADView(int index, NativeExpressADView nativeExpressADView) {
        objects.remove(index);
        // 通知列表目标position item被移除
        notifyItemRemoved(index);
        // 通知列表其余item有变化
        notifyItemRangeChanged(0, objects.size());
    }
}
