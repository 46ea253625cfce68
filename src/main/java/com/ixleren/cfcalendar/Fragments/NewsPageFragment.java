/*
 * Shows one news category as a list with pull-to-refresh and load-more, merging ad cards from the
 * server response into the news items. The category string tx comes from the arguments set by
 * create. onViewCreated sets up the list and adapter and loads the first page. Refresh resets the
 * page counter and replaces the list; load-more appends the next page. Both go through getDate,
 * which raises page before requesting and lowers it again if the server returns a non-zero code or
 * the request fails. A request is made only while MyApplication.netState is false.
 */
package com.ixleren.cfcalendar.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.NewsPageRecAdapter;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.AppList;
import com.ixleren.cfcalendar.Entitys.NewsEntity;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public class NewsPageFragment extends BaseFragment implements XRecyclerView.LoadingListener, NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.news_title_XR)
    XRecyclerView news_title_XR;
    String tx;
    /**
     * Last page number requested; it is 0 before any load, so the first request asks for page 1.
     */
    private int page = 0;
    NewsPageRecAdapter adapter ;
    /**
     * Holds every item the list shows. A refresh replaces this reference with the new page's list,
     * and later load-mores append to that list.
     */
    List<NewsEntity.DataBean> entityDate = new ArrayList<>();

    public static Fragment create(String tx) {
        NewsPageFragment fragment = new NewsPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tx", tx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so tx is set before onViewCreated sends the first request. An instance
        // built without create has no arguments, and this line would throw.
        tx = getArguments().getString("tx");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        news_title_XR.setLayoutManager(manager);
        news_title_XR.setLoadingListener(this);
        adapter = new NewsPageRecAdapter(getContext(), new HashMap<NativeExpressADView, Integer>());
        news_title_XR.setAdapter(adapter);
        getDate(true);

    }

    @Override
    public void onRefresh() {
        page = 0;
        getDate(true);
        // Runs as soon as getDate returns, not from the success callback, so the refresh indicator
        // is cleared independently of when the data arrives.
        news_title_XR.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        getDate(false);
        // As with refresh, loadMoreComplete is called right after the request is issued, not from
        // the callback.
        news_title_XR.loadMoreComplete();
    }



    /**
     * state true replaces the shown list (first load or refresh); false appends to it (load more).
     * page is raised here before the netState check.
     */
    private void getDate(boolean state) {
        page++;
        if (!MyApplication.netState) {
            MovieLoader.getInstance(Constant.shangxian).getNews(page,7,tx)
                    .subscribe(new SubscriberAdapter<NewsEntity>() {
                        @Override
                        public void onSuccess(NewsEntity entity) {
                             // For a non-zero code, the server message is shown and entityDate is
                             // left unchanged; the next load asks for the same page again.
                             if (entity.getCode()!=0){
                                 Toast.makeText(getActivity(),entity.getMsg(),Toast.LENGTH_SHORT).show();
                                 page--;
                             }else {
                                 List<NewsEntity.DataBean> data = entity.getData(); //返回的 数据

                                 AppConfig.getRandomsum(new HashSet<>(), 3, 7, 1);

                                 // A full page has more than 7 items: item 7 holds the ad cards and
                                 // is removed before the inserts. A shorter page, such as a
                                 // category's last, has no ad cards.
                                 List<AppList> datas = new ArrayList<>();
                                 if (data.size() > 7) {
                                     datas = data.get(7).getApplist();
                                     data.remove(7);
                                 }
                                 //随机选择三个广告插入位置
                                 int firstSlot=(new Random().nextInt(2))%2+1;

                                 // nextInt(2) gives 0 or 1, so firstSlot is 1 or 2, and the %2
                                 // leaves it unchanged. Each slot is an index into the list as it
                                 // stands after the earlier inserts. With 7 news items and
                                 // firstSlot 2, the ads end at final indexes 2, 4 and 6, with news
                                 // at 0, 1, 3, 5 and 7 to 9. With firstSlot 1, the ads end at 1, 3
                                 // and 6.
                                 int[] adSlots=new int[3];
                                 if (firstSlot==1){
                                     adSlots[0]=firstSlot;
                                     adSlots[1]=firstSlot+2;
                                     adSlots[2]=firstSlot+5;
                                 }else  if (firstSlot==2){
                                     adSlots[0]=firstSlot;
                                     adSlots[1]=firstSlot+2;
                                     adSlots[2]=firstSlot+4;
                                 }

                                 // Adds one state-4 entry per ad card. Slots count positions after
                                 // the earlier inserts; with 7 news items, inserting at 1, 3 and 6
                                 // stays in range. There are only three slots, so more than three
                                 // cards would throw.
                                 for (int i = 0; i < datas.size(); i++) {
                                     // Each ad card becomes its own item holding a single-entry
                                     // app list, so the adapter can treat it as one row.
                                     NewsEntity.DataBean dataBean = new NewsEntity.DataBean();
                                     List<AppList> urls = new ArrayList<>();
                                     urls.add(datas.get(i));
                                     dataBean.setApplist(urls);
                                     // State 4 is the only marker that sets these inserted items
                                     // apart from the news items around them.
                                     dataBean.setState(4);
                                     data.add(adSlots[i],dataBean);
                                 }

                                 if (state){
                                     // load-more appends to this list, which starts empty.
                                     entityDate=data;
                                 }else {
                                     entityDate.addAll(data);
                                 }
                                 // The adapter is given a fresh copy each time, so later changes
                                 // to entityDate reach the list only through the next setData.
                                 adapter.setData(new ArrayList<Object>(entityDate));
                                 entity.callImprUrl();
                             }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Lowers page to undo the increment in getDate, so the next load asks
                            // for the same page again.
                            page--;
                        }
                    });
        }

    }

  /**
   * Requests one native express ad at full width with automatic height, and this fragment is the
   * listener that receives the callbacks below.
   */
  private void getGDTnionList(){
      int adWidth = ADSize.FULL_WIDTH; // 宽度-全屏宽
      int adHeight = ADSize.AUTO_HEIGHT; // 高度设置为wrap_content
      ADSize adSize = new ADSize(adWidth, adHeight);
      NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(),adSize , "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID",this);
      nativeExpressAD.loadAD(1);
  }

    /**
     * Every ad callback below has an empty body, so a loaded, rendered or failed ad leaves the
     * list and the adapter's ad map unchanged.
     */
    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
