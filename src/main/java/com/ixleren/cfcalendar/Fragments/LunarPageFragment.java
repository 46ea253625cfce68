/*
 * Shows one day's page of a calendar pager: the Gregorian day number and weekday, a lunar date
 * line, and a solar-term badge when that day has one. onCreate reads the page index from the
 * arguments. onViewCreated then sets CalendarUtils from MyApplication.START_DATE and that index,
 * and passes its year, month and day to LunarCalendar. Every label is filled from those two
 * objects in this one pass. Build the fragment with create, since onCreate reads the arguments
 * bundle without a null check.
 */
package com.ixleren.cfcalendar.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.LunarCalendar;

public class LunarPageFragment extends BaseFragment {
    @BindView(R.id.lunarpage_week)
    TextView lunarpage_week;
    @BindView(R.id.lunarpage_day)
    TextView lunarpage_day;
    @BindView(R.id.lunarpage_lunday)
    TextView lunarpage_lunday;
    @BindView(R.id.lunarpage_jq)
    TextView lunarpage_jq;
    @BindView(R.id.lunarpage_jq_Rel)
    RelativeLayout lunarpage_jq_Rel;

    int position;

    CalendarUtils calendarUtils;
    int week;
    private LunarCalendar lunarCalendar;
    String yearGz;

    /**
     * Puts position into the arguments bundle under the "position" key, which onCreate reads back,
     * so the index survives the framework recreating the fragment.
     */
    public static LunarPageFragment create(int position) {
        LunarPageFragment fragment = new LunarPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lunarpage, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarUtils = new CalendarUtils();
        // Must come first, because every date value used below is read back from calendarUtils
        // after this call.
        calendarUtils.setTime(MyApplication.START_DATE, 0, position);
        lunarCalendar=new LunarCalendar();
        lunarCalendar.setTime(calendarUtils.getSystemYear(),calendarUtils.getSystemMonth(),calendarUtils.getSystemDay());
        yearGz =lunarCalendar.getYearGz();
        week=calendarUtils.getDayIsWeek(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());
        lunarpage_week.setText(calendarUtils.getDayOfMonthTv(week));
        // The typeface is loaded from assets on every view creation; if xihei.ttf were absent from
        // assets, createFromAsset would throw here.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "xihei.ttf");
        lunarpage_day.setTypeface(font);
        lunarpage_day.setText(""+calendarUtils.getSystemDay() );
        String leap="";
        boolean state=lunarCalendar.getLeap();
        if (state){
            leap="闰";
        }
        // getAlmanacMonth and getAlmanacDay are used directly as indexes into chineseMonthNames
        // and chineseDateNames, so they must stay within those arrays. The leap marker, when set,
        // goes just before the month name.
        lunarpage_lunday.setText(yearGz+lunarCalendar.getYearSx()+"年 · "+leap+lunarCalendar.chineseMonthNames[lunarCalendar.getAlmanacMonth()]+"月"+lunarCalendar.chineseDateNames[lunarCalendar.getAlmanacDay()]);
        String jieqiStr=lunarCalendar.getSolarTerms();
        // An empty term string leaves the badge background and text as the layout defines them.
        if (!jieqiStr.equals("")){
            lunarpage_jq_Rel.setBackgroundResource(R.mipmap.jieqibg);
            // Puts the first two characters of the term name on separate lines, so a term name
            // shorter than two characters would make substring throw.
            lunarpage_jq.setText(jieqiStr.substring(0,1)+"\n"+jieqiStr.substring(1,2));
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) lunarpage_jq.getLayoutParams();
            params.setMargins(5,5,5,5);
        }
    }
}
