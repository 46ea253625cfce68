/*
 * Builds one DialogManager on a plain Activity and attaches both of its listeners, which write
 * into one shared events list. Each builder method prepares a dialog, setShow shows it, and
 * ShadowDialog.getLatestDialog fetches it so its views can be read or clicked. Every dialog is
 * dismissed before the next is built, and each test ends by checking the exact order and kind of
 * reports in events. JUnit creates a new instance for each test, so events starts empty every
 * time.
 */
package com.ixleren.cfcalendar.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixleren.cfcalendar.Entitys.Courier;
import com.ixleren.cfcalendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared dialogs of DialogManager, opened from an activity as the screens open them.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private Activity activity;
    private DialogManager dm;
    /**
     * Confirm and cancel from the plain listener are stored as "confirm" and "cancel"; the select
     * listener's are stored as "select <position>" and "select cancel".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        dm = new DialogManager(activity);
        dm.setOnDialogListener(new DialogManager.OnDialogListener() {
            @Override
            public void onConfirm() {
                events.add("confirm");
            }

            @Override
            public void onCancel() {
                events.add("cancel");
            }
        });
        dm.setOnDialogSelectListener(new DialogManager.OnDialogSelectListener() {
            @Override
            public void onConfirm(int poi) {
                events.add("select " + poi);
            }

            @Override
            public void onCancel() {
                events.add("select cancel");
            }
        });
    }

    /** Shows the dialog built last and returns it. */
    private Dialog show() {
        // Shows whichever dialog was built last, so each builder call has to come just before its
        // show().
        dm.setShow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Stops the test right here if setShow did not actually open the dialog.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Text of a row that the list's adapter draws. */
    private static String row(Adapter adapter, int position, int id) {
        // With a null convertView and parent, the adapter inflates a fresh row, which is enough
        // for reading its text.
        View v = adapter.getView(position, null, null);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void sharedDialogsOpenWithTheirLayouts() throws Exception {
        dm.setTx("提示");
        assertEquals("提示", text(show(), R.id.dialog_tx));
        dm.setDismiss();

        dm.delete_User_Cache("清理内存?");
        Dialog d = show();
        assertEquals("清理内存?", text(d, R.id.dialog_title));
        // Confirm on the cache dialog produces the first "confirm".
        d.findViewById(R.id.dialog_confirm).performClick();
        dm.setDismiss();

        dm.appUp("修复问题");
        d = show();
        assertEquals("修复问题", text(d, R.id.dialog_con));
        d.findViewById(R.id.dialog_cancel2).performClick();
        dm.setDismiss();

        dm.deleteRemindItem();
        show().findViewById(R.id.dialog_cancel).performClick();
        dm.setDismiss();

        dm.wifiSm();
        assertTrue(text(show(), R.id.dialog_con).contains("GPS"));
        dm.setDismiss();

        dm.selectConstellationXz(new String[]{"白羊座", "金牛座"});
        d = show();
        Adapter grid = ((AbsListView) d.findViewById(R.id.dialog_grid)).getAdapter();
        // Position 1 holds the second array entry, so the grid keeps the order of the array it was
        // given.
        assertEquals("金牛座", row(grid, 1, R.id.item_tv));
        dm.setDismiss();

        // Gson turns this JSON into a DataBean holding one tracking record, which the dialog's
        // list should show as one row.
        Courier.DataBean data = new Gson().fromJson("{\"company\":\"顺丰\",\"no\":\"SF1\",\"list\":["
                + "{\"datetime\":\"2024-01-02 10:00\",\"remark\":\"已签收\"}]}", Courier.DataBean.class);
        dm.courierResult(data);
        Adapter records = ((ListView) show().findViewById(R.id.dialog_list)).getAdapter();
        assertEquals(1, records.getCount());
        assertEquals("2024-01-02 10:00", row(records, 0, R.id.item_time));
        assertEquals("已签收", row(records, 0, R.id.item_tv));
        dm.setDismiss();

        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, "杭州");
        dm.locationUpSet();
        d = show();
        // The province saved in AppConfig appears as the first row of the location list.
        assertEquals("杭州", row(((ListView) d.findViewById(R.id.dialog_list)).getAdapter(), 0, R.id.item_tv));
        // isShown is true only if the view and all of its parents are visible.
        assertTrue(d.findViewById(R.id.dialog_add_location).isShown());
        d.findViewById(R.id.dialog_cancel_Img).performClick();
        dm.setDismiss();

        // Opens and shows itself; a second call closes it.
        dm.initdownLoading();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dm.initdownLoading();
        // Calling initdownLoading a second time closes the loading dialog that the first call
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Only four clicks happen above but six reports are expected, so the list fixes the order
        // and the listener of every report made during the sequence, not only the clicked
        // buttons'.
        assertEquals("[confirm, cancel, select cancel, cancel, select cancel, select cancel]", events.toString());
    }

    @Test
    public void pickedRowsAreReported() {
        // Title / repeat picker: a tap on a row reports it at once.
        dm.selectRemindBt(new String[]{"会议", "生日", "纪念日"}, 1, "标题");
        Dialog d = show();
        assertEquals("标题", text(d, R.id.dialog_title));
        ListView list = (ListView) d.findViewById(R.id.dialog_list);
        // The row is built with the list as its parent, and clicking its item_Rel reports position
        // 2 straight away.
        list.getAdapter().getView(2, null, list).findViewById(R.id.item_Rel).performClick();
        dm.setDismiss();

        // Weather interval picker: a tap only marks the row; confirm reports it.
        dm.weatherUpSet(new String[]{"每1小时", "每3小时", "每6小时"});
        d = show();
        list = (ListView) d.findViewById(R.id.dialog_list);
        assertEquals("每6小时", row(list.getAdapter(), 2, R.id.item_tv));
        // performItemClick with a null view marks row 1 only; nothing is reported until the
        // confirm image is clicked.
        list.performItemClick(null, 1, 1);
        d.findViewById(R.id.dialog_confirm_Img).performClick();

        // Exactly two reports, one for each picker, so marking the weather row reported nothing by
        // itself.
        assertEquals("[select 2, select 1]", events.toString());
    }
}
