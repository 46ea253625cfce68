/*
 * Drives MyTimeSelectDialog under Robolectric. setUp shows the dialog with a listener that copies
 * each confirmed date into picked. The tests set a date, switch between Gregorian and lunar wheels
 * through the header views, and compare the labels the wheels show. The wheel helper reads the
 * visible label of a NumberPicker child of the calendar view, so the assertions check displayed
 * text rather than raw picker values.
 */
package com.ixleren.cfcalendar.Utils;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.GregorianLunarCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 日期选择器：公历 / 农历滚轮、今天、确定交出的公历与农历日期。
 */
@RunWith(RobolectricTestRunner.class)
public class MyTimeSelectDialogTest {

    private MyTimeSelectDialog dialog;
    private GregorianLunarCalendarView wheels;
    /**
     * Written only by onClick, in the order year, lunar year, month, lunar month, day, lunar day;
     * hours and minutes are dropped. It stays null until the confirm button is clicked.
     */
    private int[] picked;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new MyTimeSelectDialog(activity);
        dialog.setOnDialogClickListener(new MyTimeSelectDialog.onDialogClickListener() {
            @Override
            public void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hours, int minutes) {
                picked = new int[]{year, lunarYear, month, lunarMonth, day, lunarDay};
            }

            @Override
            public void onClickToDay() {
            }

            @Override
            public void onStat(boolean toDay) {
            }
        });
        dialog.show();
        wheels = dialog.findViewById(R.id.calendar_view);
    }

    /** 第 i 个滚轮所显示的值 */
    private String wheel(int i) {
        NumberPicker p = (NumberPicker) wheels.getChildAt(i);
        // getDisplayedValues is indexed from zero, while getValue counts from getMinValue, hence
        // the subtraction. For example, min 1 and value 3 read label index 2.
        return p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    @Test
    public void confirmHandsGregorianAndLunarDate() {
        // The month is zero-based, as the comparison with Calendar.MONTH in the next test shows,
        // so 1 here is the second month.
        dialog.setTime(2022, 1, 1);
        dialog.findViewById(R.id.button_get_data).performClick();
        // The expected values follow the listener's argument order, so Gregorian and lunar fields
        // alternate.
        assertArrayEquals(new int[]{2022, 2022, 1, 1, 1, 1}, picked);
    }

    @Test
    public void lunarWheelsKeepTheDayAndTodayResets() {
        dialog.setTime(2023, 2, 22);
        // Month 2 passed to setTime is shown as "3月", one more than the zero-based value.
        assertEquals("3月", wheel(1));
        dialog.findViewById(R.id.dialog_tx_hl).performClick();
        // After switching to lunar, the month wheel can show a leap-month label as its own entry,
        // and the day is kept.
        assertEquals("闰二月", wheel(1));
        assertEquals("初一", wheel(2));

        // 农历月滚到下一个月（三月初一 = 2023-4-20）
        NumberPicker month = (NumberPicker) wheels.getChildAt(1);
        month.setValue(month.getValue() + 1);
        // NumberPicker.setValue does not notify its listener, so onValueChange is called by hand
        // with the old and new values to make the view recompute the date.
        wheels.onValueChange(month, month.getValue() - 1, month.getValue());
        assertEquals("三月", wheel(1));
        assertEquals("2023年4月20     星期四", ((TextView) dialog.findViewById(R.id.dia_select_time)).getText().toString());

        dialog.findViewById(R.id.dialog_tx_gl).performClick();
        // Back on the Gregorian wheels, the date reached by moving the lunar month carries over.
        assertEquals("4月", wheel(1));
        assertEquals("20日", wheel(2));

        dialog.findViewById(R.id.button_get_toDay).performClick();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.DATE) + "日", wheel(2));
        assertTrue(((TextView) dialog.findViewById(R.id.dia_select_time)).getText().toString()
                .startsWith(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DATE) + " "));
        dialog.findViewById(R.id.button_get_data).performClick();
        // Calendar.MONTH is zero-based, so the listener also hands the month over zero-based.
        assertEquals(today.get(Calendar.MONTH), picked[2]);
        assertEquals(today.get(Calendar.DATE), picked[4]);
    }
}
