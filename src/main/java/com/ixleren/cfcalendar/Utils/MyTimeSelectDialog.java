/*
 * Shows a dialog for picking a date in Gregorian or lunar form, optionally with hours and minutes,
 * using a GregorianLunarCalendarView. onCreate inflates the layout, and init binds the views,
 * sizes the window, wires the listeners and fills the header with today's date. Calls to setTime
 * or initCalendar must come after onCreate, since both use views bound in init. The confirm button
 * reads the view's CalendarData, hands its Gregorian and lunar fields plus the picked hours and
 * minutes to onDialogClickListener, then dismisses. The two tabs, the switch row and the indicator
 * all switch the view between Gregorian and lunar mode.
 */
package com.ixleren.cfcalendar.Utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Views.GregorianLunarCalendarView;
import com.ixleren.cfcalendar.Views.IndicatorView;

import java.util.Calendar;

/*
    使用说明:申明MyTimeSelectDialog类 实例化 setTime 初始化时间  mDialog.setOnDialogClickListener（重写接口中的方法）
 */
public class MyTimeSelectDialog extends Dialog implements View.OnClickListener,
        IndicatorView.OnIndicatorChangedListener,
        GregorianLunarCalendarView.OnDateChangedListener {

    /**
     * Receives every mode switch and is the source of the picked date and time.
     */
    private GregorianLunarCalendarView mGLCView;
    private IndicatorView mIndicatorView;
    private TextView dia_Hours, dia_Minutes;
    private TextView mButtonGetData;
    private LinearLayout dia_select_lin;
    private ImageView dia_select_img;
    private TextView dia_select_tx, button_get_toDay;
    public onDialogClickListener onDialogClickListener;
    private Context mContext;
    private TextView dia_select_time;
    private TextView dialog_tx_gl, dialog_tx_hl;
    /**
     * Set through setStare; decides whether the today button resets the picker or closes the
     * dialog.
     */
    private boolean state;

    public MyTimeSelectDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
    }

    /**
     * When false, setTime hides the hour and minute views and the calendar view is initialised
     * without hours.
     */
    boolean isShowHours = false;

    public MyTimeSelectDialog(Context context, boolean isShowHours) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.isShowHours = isShowHours;
    }

    //定义农历数字0-9
    public static final String[] lunarNumbers = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Runs on the first show or create call, so the views bound in init exist only from then on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_glc);
        init();
    }

    public void setStare(boolean state) {
        this.state = state;
    }

    public void init() {
        initWindow();
        mGLCView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        mIndicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        mIndicatorView.setOnIndicatorChangedListener(this);

        dia_Hours = (TextView) findViewById(R.id.dia_Hours);
        dia_Minutes = (TextView) findViewById(R.id.dia_Minutes);
        mButtonGetData = (TextView) findViewById(R.id.button_get_data);

        dia_select_lin = (LinearLayout) findViewById(R.id.dia_select_lin);
        dia_select_img = (ImageView) findViewById(R.id.dia_select_img);
        dia_select_tx = (TextView) findViewById(R.id.dia_select_tx);

        button_get_toDay = (TextView) findViewById(R.id.button_get_toDay);
        dia_select_time = (TextView) findViewById(R.id.dia_select_time);
        dialog_tx_gl = (TextView) findViewById(R.id.dialog_tx_gl);
        dialog_tx_hl = (TextView) findViewById(R.id.dialog_tx_hl);


        mButtonGetData.setOnClickListener(this);
        button_get_toDay.setOnClickListener(this);
        dia_select_lin.setOnClickListener(this);
        mGLCView.setOnDateChangedListener(this);
        dialog_tx_gl.setOnClickListener(this);
        dialog_tx_hl.setOnClickListener(this);
        // Fires only if a listener was set before onCreate ran, for example before the first show.
        if (onDialogClickListener != null) {
            onDialogClickListener.onStat(true);
        }

        CalendarUtils calendarUtils = new CalendarUtils();
        // getSystemMonth is zero-based here, so the header adds 1; month index 0 is shown as 1月.
        calendarUtils.setTime(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());
        dia_select_time.setText(calendarUtils.getSystemYear() + "年" + (calendarUtils.getSystemMonth() + 1) + "月" + calendarUtils.getSystemDay() + "     " + calendarUtils.getDayOfMonthTv(calendarUtils.getDayIsWeek()));
    }

    /**
     * A year of 0 means no date, and the view is then initialised with a null calendar. The month
     * has the same base as getSystemMonth, which the today button passes in directly.
     */
    public void setTime(int year, int month, int day) {
        ChineseCalendar calendar = null;
        if (year != 0) {
            calendar = new ChineseCalendar();
            calendar.set(year, month, day);
        }
        if (!isShowHours) {
            dia_Minutes.setVisibility(View.GONE);
            dia_Hours.setVisibility(View.GONE);
        }
        mGLCView.init(calendar, isShowHours);
    }

    public void initCalendar() {
        mGLCView.init(isShowHours);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Highlights the clicked tab in red with white text, turns the other tab white with
            // lunarTx text, and switches the view's mode.
            case R.id.dialog_tx_gl:
                dialog_tx_gl.setBackgroundResource(R.drawable.round_red_red_left_);
                dialog_tx_hl.setBackgroundResource(R.drawable.round_white_white_right_);
                dialog_tx_gl.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                dialog_tx_hl.setTextColor(mContext.getResources().getColor(R.color.lunarTx));
                toGregorianMode();
                break;
            case R.id.dialog_tx_hl:
                dialog_tx_hl.setBackgroundResource(R.drawable.round_red_red_right_);
                dialog_tx_gl.setBackgroundResource(R.drawable.round_white_white_left_);
                dialog_tx_gl.setTextColor(mContext.getResources().getColor(R.color.lunarTx));
                dialog_tx_hl.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                toLunarMode();
                break;
            // Toggles isState, which starts true, so the first click switches to Gregorian mode,
            // shows tx_hl and the off image, and the next click switches back to lunar mode.
            case R.id.dia_select_lin:
                if (isState) {
                    isState = false;
                    dia_select_tx.setText(AppConfig.getResourcesStr(R.string.tx_hl));
                    dia_select_img.setImageResource(R.mipmap.off);
                    toGregorianMode();
                } else {
                    isState = true;
                    dia_select_tx.setText(AppConfig.getResourcesStr(R.string.tx_gl));
                    dia_select_img.setImageResource(R.mipmap.on);
                    toLunarMode();
                }
                break;
            case R.id.button_get_toDay:
                // With state false the picker is reset to today's date; with state true the dialog
                // just closes.
                if (!state) {
                    CalendarUtils calendarUtils = new CalendarUtils();
                    setTime(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());
                } else {
                    dismiss();
                }
                break;
            case R.id.button_get_data:
                // Both the Gregorian fields (Calendar constants) and the lunar fields
                // (ChineseCalendar constants) are read from the same Calendar object. The dialog
                // is dismissed even when no listener is set.
                GregorianLunarCalendarView.CalendarData data = mGLCView.getCalendarData();
                Calendar calendar = data.getCalendar();
                if (onDialogClickListener != null)
                    onDialogClickListener.onClick(calendar.get(Calendar.YEAR), calendar.get(ChineseCalendar.CHINESE_YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(ChineseCalendar.CHINESE_MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(ChineseCalendar.CHINESE_DATE),
                            data.getPickedHours(), data.getPickedMinutes());
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Tracks the switch row only; it is separate from state, which setStare sets.
     */
    private boolean isState = true;


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onIndicatorChanged(int indicator, int mode) {
        // Mode 0 selects Gregorian and mode 1 selects lunar; any other mode is ignored.
        if (mode == 0) {
            toGregorianMode();
        } else if (mode == 1) {
            toLunarMode();
        }
    }

    private void toGregorianMode() {
        mGLCView.toGregorianMode();
    }

    private void toLunarMode() {
        mGLCView.toLunarMode();
    }

    /**
     * Pads the bottom of the decor view by 40 px and centres the window. Its width is the screen
     * width capped at 480 dp; at density 2.0 the cap is 960 px, so a 1080 px wide screen gives a
     * 960 px dialog.
     */
    private void initWindow() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 40);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getScreenWidth(getContext());
        if (lp.width > dp2px(getContext(), 480)) {
            lp.width = dp2px(getContext(), 480);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 480 dp at density 1.5 gives
     * 720.5, which becomes 720 px.
     */
    private int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void onDateChanged(GregorianLunarCalendarView.CalendarData data) {
        CalendarUtils calendarUtils = new CalendarUtils();
        calendarUtils.setTime(data.getPickedYear(),data.getPickedMonthSway()-1,data.getPickedDay());
        dia_select_time.setText(calendarUtils.getSystemYear()+"年"+(calendarUtils.getSystemMonth()+1)+"月"+calendarUtils.getSystemDay()+"     "+calendarUtils.getDayOfMonthTv(calendarUtils.getDayIsWeek()));
    }

    public onDialogClickListener getOnDialogClickListener() {
        return onDialogClickListener;
    }

    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * Callback for the dialog's result; the month values come from Calendar.MONTH and
     * ChineseCalendar.CHINESE_MONTH on the same calendar.
     */
    public interface onDialogClickListener {
        void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hours, int minutes);

        void onClickToDay();

        void onStat(boolean toDay);
    }
}
