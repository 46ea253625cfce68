/*
 * Shows one month of a paged calendar as a grid and records the day the user picks. create stores
 * a page position in the arguments and onCreate reads it back. onViewCreated points a
 * CalendarUtils at the month for that position, then initGridView builds the adapter's day list
 * and wires up clicks. The selection is shared through the static MyApplication.SELECT_YEAR,
 * SELECT_MONTH and SELECT_DAY fields and pushed to the parent through the static
 * CalendarFragment.inter, which must already be set when these methods run.
 */
package com.ixleren.cfcalendar.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.CalendarGridViewAdapter;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.MyCalendar;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Views.CalendarItemGridView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarGridFragment extends BaseFragment {
    @BindView(R.id.mygridview)
    public CalendarItemGridView mygridview;
    /**
     * adapter and list stay null until initGridView runs; setUserVisibleHint checks them to tell
     * whether the grid exists yet.
     */
    private CalendarGridViewAdapter adapter;
    CalendarUtils calendarUtils;
    List<MyCalendar> list;
    int position;
    /**
     * The current date at the moment the grid was built, compared with each cell to find today.
     */
    Calendar c;
    /**
     * Set when the page becomes visible before its grid exists, so that initGridView applies the
     * selection once and then clears the flag.
     */
    boolean frist_flag = false;

    /**
     * position is read back in onCreate, so pages must be made through this factory; a fragment
     * without arguments fails there on a null Bundle.
     */
    public static CalendarGridFragment create(int position) {
        CalendarGridFragment contentFragment = new CalendarGridFragment();
        try {
            Bundle args = new Bundle();
            args.putInt("position", position);
            contentFragment.setArguments(args);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return contentFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar_gridview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarUtils = new CalendarUtils();
        // each page shows the month that lies "position" months after January 1901
        if (calendarUtils.getSystemDay() > 27) {
            calendarUtils.setTime(MyApplication.START_DATE, position, 1);
        } else {
            calendarUtils.setTime(MyApplication.START_DATE, position, 1);
        }

        // The year and month passed here become systemYear and systemMonth, which the click
        // handler uses as the base for the selected month.
        initGridView(calendarUtils, calendarUtils.getSystemYear(), calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());
    }


    public void initGridView(CalendarUtils calendarUtils, int systemYear, int systemMonth, int systemDay) {
        adapter = new CalendarGridViewAdapter(getActivity());
        adapter.setData(calendarUtils, systemYear, systemMonth, systemDay);
        list = adapter.getData();
        c = new GregorianCalendar();

        // A cell matching today selects itself, hides go_time and keeps searching. The first cell
        // whose day equals SELECT_DAY selects itself, shows go_time and stops, so it wins over
        // today. For example, if today is the 5th and SELECT_DAY is 12, the 5th is selected first
        // and then replaced by the 12th.
        if (frist_flag) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDay() == c.get(Calendar.DATE) && adapter.getYear() == c.get(Calendar.YEAR) && adapter.getMonth() == c.get(Calendar.MONTH)) {
                    adapter.setSeclection(i);
                    setLunarCalendarInfo(i);
                    CalendarFragment.inter.go_time.setVisibility(View.GONE);

                } else if (list.get(i).getDay() == MyApplication.SELECT_DAY) {
                    adapter.setSeclection(i);
                    setLunarCalendarInfo(i);
                    CalendarFragment.inter.go_time.setVisibility(View.VISIBLE);
                    break;
                }
            }
            frist_flag=false;
        }

        mygridview.setAdapter(adapter);

        mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //判断是否点击的是当前日期
                if (list.get(position).getDay() == c.get(Calendar.DATE) && adapter.getYear() == c.get(Calendar.YEAR) && adapter.getMonth() == c.get(Calendar.MONTH)) {
                    CalendarFragment.inter.go_time.setVisibility(View.GONE);
                } else {
                    CalendarFragment.inter.go_time.setVisibility(View.VISIBLE);
                }


                // Negative day values mark cells from the neighbouring months: before index 15
                // they count as the previous month, after it as the next. A negative day at
                // exactly index 15 takes the else branch and keeps systemMonth.
                if (position > 15 && list.get(position).getDay() < 0) {
                    MyApplication.SELECT_MONTH = systemMonth + 1;
                } else if (position < 15 && list.get(position).getDay() < 0) {
                    MyApplication.SELECT_MONTH = systemMonth - 1;
                } else {
                    MyApplication.SELECT_MONTH = systemMonth;
                }
                // A month past December or before January falls in the next or previous year.
                MyApplication.SELECT_YEAR = systemYear + (MyApplication.SELECT_MONTH + 12) / 12 - 1;
                // Months are 0-based, as with Calendar.MONTH. A trailing cell in December of 2020
                // gives month 12, so the year is 2020 + 24/12 - 1 = 2021 and the month 24 % 12 =
                // 0. A leading cell in January gives -1, so the year is 2020 + 11/12 - 1 = 2019
                // and the month 11.
                MyApplication.SELECT_MONTH = (MyApplication.SELECT_MONTH + 12) % 12;
                // Taking the absolute value turns a neighbouring-month cell back into its plain
                // day of month.
                MyApplication.SELECT_DAY = Math.abs(list.get(position).getDay());
                setLunarCalendarInfo(position);
                adapter.setSeclection(position);
            }
        });

    }

    /**
     * Forwards the cell's holiday, ganzhi, week, zodiac and almanac values to the parent fragment
     * in the order its setLunarCalendarInfo expects.
     */
    public void setLunarCalendarInfo(int i) {
        CalendarFragment.inter.setLunarCalendarInfo(list.get(i).getHlHoliday(), list.get(i).getYearGz(),
                list.get(i).getMonthGz(), list.get(i).getGz(), list.get(i).getYearWeek(), list.get(i).getYearSx()
                , list.get(i).getAlmanacMonth(), list.get(i).getGzY(), list.get(i).getGzJ(), list.get(i).getWeek());
    }


    /**
     * Re-applies the shared selection when the page becomes visible again. Unlike the loop in
     * initGridView, today's cell is chosen only when SELECT_DAY already equals today's date.
     * Either match writes its day back to SELECT_DAY.
     */
    public void setCalendar_Background() {
        //判断是否点击的是当前日期
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDay() == c.get(Calendar.DATE) && adapter.getYear() == c.get(Calendar.YEAR) && adapter.getMonth() == c.get(Calendar.MONTH)
                    && MyApplication.SELECT_DAY == c.get(Calendar.DATE)) {
                CalendarFragment.inter.go_time.setVisibility(View.GONE);

                adapter.setSeclection(i);

                MyApplication.SELECT_DAY = list.get(i).getDay();

                setLunarCalendarInfo(i);
            } else if (list.get(i).getDay() == MyApplication.SELECT_DAY) {
                CalendarFragment.inter.go_time.setVisibility(View.VISIBLE);

                adapter.setSeclection(i);

                MyApplication.SELECT_DAY = list.get(i).getDay();

                setLunarCalendarInfo(i);

                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. In that case adapter or list is still null,
        // and the flag defers the highlighting to initGridView.
        if (getUserVisibleHint()) {
            if (calendarUtils == null) {
                calendarUtils = new CalendarUtils();
            }

            if (adapter != null&& list!=null) {
                setCalendar_Background();
            }else {
                frist_flag=true;
            }
        }
    }
}
