package com.ixleren.cfcalendar.Base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.ixleren.cfcalendar.Utils.MyTimeSelectDialog;

/**
 * Shared base for the fragments: binds the @BindView fields once the view exists and owns the
 * date-picker dialog, as BaseActivity does for the screens. The dialog callbacks do nothing here,
 * so subclasses override them.
 */
public class BaseFragment extends Fragment implements MyTimeSelectDialog.onDialogClickListener {

    protected MyTimeSelectDialog mDialog = null;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * 显示萤日历view
     */
    public void showInDialog() {
        // Built once; later calls reuse it.
        if (mDialog == null) {
            mDialog = new MyTimeSelectDialog(getActivity());
            mDialog.setOnDialogClickListener(this);
        }
        // Each call toggles the dialog: if it is showing it is dismissed, otherwise it is shown.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            // The calendar is filled after show(), starting at the shared selection (-1 when no
            // date has been chosen yet).
            mDialog.initCalendar();
            mDialog.setTime(MyApplication.SELECT_YEAR, MyApplication.SELECT_MONTH, MyApplication.SELECT_DAY);
        }
    }

    @Override
    public void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hours, int minutes) {

    }

    @Override
    public void onClickToDay() {
    }

    /**
     * 弹出或者取消弹出
     */
    @Override
    public void onStat(boolean b) {

    }
}
