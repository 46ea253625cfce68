/*
 * Drives the reminder list, add/edit, delete, notification and main-tab screens under Robolectric
 * against the server at Constant.shangxian, and checks what the screens show against what the
 * server holds. Reminders are seeded and read back through MovieLoader calls that await turns into
 * blocking values. Screen content is checked as text: shown lays a view out and joins the text of
 * every visible TextView with '|', and the tests search that string. pick and pickTime drive the
 * app's picker dialogs. Most tests store their user id in AppConfig USERID before opening a screen
 * and seed under that same id.
 */
package com.ixleren.cfcalendar.Activitys;

import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Fragments.RemindFragment;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rx.Observable;

/**
 * The reminder screens against the server stand-in: list, add, view/edit, delete, the notification
 * tap and the main screen's reminder tab. Each test has its own user id.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindScreensTest {

    /**
     * Looks up the loader with the current value of Constant.shangxian at each call.
     */
    static MovieLoader app() {
        return MovieLoader.getInstance(Constant.shangxian);
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Observable<T> o) throws Exception {
        // A one-element array lets the anonymous subscriber hand its value out. waitFor polls
        // until the slot is non-null, so a null success value or a failure (only onSuccess is
        // overridden) never ends the wait.
        final Object[] box = new Object[1];
        o.subscribe(new SubscriberAdapter<T>() {
            @Override
            public void onSuccess(T t) {
                box[0] = t;
            }
        });
        waitFor(() -> box[0] != null);
        return (T) box[0];
    }

    @SuppressWarnings("unchecked")
    static void seed(int user, String content, String date, String week, int titleId, String title) throws Exception {
        // The date string is used three times: as the date, and with fixed hours for start and
        // end. For example, "2025-10-2" gives start "2025-10-2 8:0:00" and end "2025-10-2 9:0:00",
        // which are the texts the list test expects to see.
        await(app().addRemind(0, title, titleId, content, date, date + " 8:0:00", date + " 9:0:00", user, 1, week, ""));
    }

    @SuppressWarnings("unchecked")
    static List<RemindListChildInfo> onServer(int user) throws Exception {
        // Reads page 1 with room for 50 rows, enough for every reminder any test here seeds. The
        // cast names the list type so getData can be called on the awaited value.
        return ((RemindListInfo) await(app().getRemindList(1, 50, user))).getData();
    }

    /** Lays the view out on a tall screen and joins the text of every visible TextView. */
    static String shown(View root) {
        // Robolectric does not lay views out by itself, and list views only create row views
        // during layout. An exact 480 by 6000 size makes the rows exist and be visible, so many
        // rows are collected at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 6000);
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A GONE or INVISIBLE view is skipped together with everything inside it, so hidden text
        // never reaches the string.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested before ViewGroup, so subclasses such as Button and EditText count as
        // text. The trailing '|' keeps matches exact: "事1|" is not found inside "事10|" or "事11|".
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the row of the open picker dialog that shows the given text. */
    static void pick(String text) {
        // Laying the list out first is what creates its row children; without it getChildCount
        // could be zero and every search would fail.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                // The click goes to the row's item_Rel view rather than through the list's item
                // click, because that view is the one the picker rows respond to.
                list.getChildAt(i).findViewById(R.id.item_Rel).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Opens a row's date picker (with hour and minute) on the day selected in the calendar and confirms it. */
    static void pickTime(Activity a, int row, int year, int month, int day) {
        // The picker opens on the day held in these MyApplication fields, so they are set before
        // the click. The month is zero-based: (2025, 9, 1) gives a start text of "2025-10-1
        // h:m:00".
        MyApplication.SELECT_YEAR = year;
        MyApplication.SELECT_MONTH = month;
        MyApplication.SELECT_DAY = day;
        a.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.dia_Hours).getVisibility());
        // The dialog is confirmed without turning any wheel, so the picked hour and minute are
        // whatever the picker opens on.
        picker.findViewById(R.id.button_get_data).performClick();
    }

    @Test
    public void listGroupsByDayPagesAndReloadsOnReturn() throws Exception {
        AppConfig.setIntConfig(Constant.USERID, 101);
        // Eleven reminders: 事1 and 事2 fall on 2025-10-1 and 事3 to 事11 fall on 2025-10-2, so the
        // newest ten fill page one and only 事1 is left for page two.
        for (int i = 1; i <= 11; i++) {
            seed(101, "事" + i, i <= 2 ? "2025-10-1" : "2025-10-2", i <= 2 ? "星期三" : "星期四", 0, "工作");
        }
        ActivityController<RemindListActivity> c = Robolectric.buildActivity(RemindListActivity.class).setup();
        RemindListActivity a = c.get();
        waitFor(() -> shown(root(a)).contains("事11|"));
        String s = shown(root(a));
        // 新加的在前: 第一页10条, 10月2日一组在前, 每行内容、开始、结束
        assertTrue(s, s.contains("2025年10月02 星期四|事11|2025-10-2 8:0:00|2025-10-2 9:0:00|事10|"));
        assertTrue(s, s.contains("2025年10月01 星期三|事2|"));
        // 事1 is absent because page one holds the ten rows 事11 down to 事2.
        assertFalse(s, s.contains("事1|"));

        XRecyclerView xrec = a.findViewById(R.id.remind_list_xrec);
        AppScreensTest.loadMore(xrec);
        waitFor(() -> shown(root(a)).contains("事1|"));
        // Splitting on the header and subtracting one counts how many times it appears. The result
        // of 1 shows that page two's 事1 joined the existing 10月01 group instead of adding a second
        // header.
        assertEquals(1, shown(root(a)).split("2025年10月01").length - 1);

        xrec.refresh();
        // A refresh goes back to page one only, so the row loaded from page two disappears.
        waitFor(() -> !shown(root(a)).contains("事1|"));

        // The reminder is added while the screen is paused. It can only appear if the list loads
        // again on resume.
        c.pause();
        seed(101, "事12", "2025-10-2", "星期四", 0, "工作");
        c.resume();
        waitFor(() -> shown(root(a)).contains("事12|"));
    }

    @Test
    public void addRefusesMissingFieldsAndReversedTimesThenSaves() throws Exception {
        AppConfig.setIntConfig(Constant.USERID, 102);
        RemindAddActivity a = Robolectric.buildActivity(RemindAddActivity.class).setup().get();
        TextView title = a.findViewById(R.id.remind_bt_tv);
        // The title text only reads "工作" once the title list has arrived, so clicks before that
        // point would find no titles.
        waitFor(() -> "工作".equals(title.getText().toString()));
        title.performClick();
        pick("学习");
        assertEquals("学习", title.getText().toString());
        a.findViewById(R.id.remind_repeat_Rel).performClick();
        pick("每日");

        // The content is still empty, so saving must stop at the missing-information toast.
        a.findViewById(R.id.add).performClick();
        assertEquals(a.getString(R.string.tx_qwssj), ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.remind_content_ed)).setText("去体检");
        TextView start = a.findViewById(R.id.startTime);
        TextView end = a.findViewById(R.id.endTime);
        pickTime(a, R.id.remind_startTime_Rel, 2025, 9, 1);
        assertTrue(start.getText().toString(), start.getText().toString().matches("2025-10-1 \\d+:\\d+:00"));
        // Month 8 is September, so this end of 2025-09-30 falls before the 2025-10-1 start, and
        // saving must be refused with nothing sent to the server.
        pickTime(a, R.id.remind_endTime_Rel, 2025, 8, 30);
        a.findViewById(R.id.add).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(onServer(102).isEmpty());

        pickTime(a, R.id.remind_endTime_Rel, 2025, 9, 2);
        a.findViewById(R.id.add).performClick();
        waitFor(a::isFinishing);
        RemindListChildInfo saved = onServer(102).get(0);
        assertEquals("学习", saved.getTitleName());
        // After "学习" and "每日" were picked, the server record holds title id 2 and status 3, and
        // its start time is the exact text the screen showed.
        assertEquals(2, saved.getTitleId());
        assertEquals(3, saved.getStatus());
        assertEquals(start.getText().toString(), saved.getStartTime());

        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        waitFor(() -> shown(root(list)).contains("去体检|" + start.getText() + "|" + end.getText() + "|"));
    }

    @Test
    public void rowOpensReadOnlyAndEditSavesKeepingItsTitle() throws Exception {
        AppConfig.setIntConfig(Constant.USERID, 103);
        seed(103, "结婚纪念", "2025-10-3", "星期五", 3, "纪念日");
        RemindListActivity list = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        waitFor(() -> shown(root(list)).contains("结婚纪念|"));
        // findViewById returns the first row, which is the only reminder this user has.
        list.findViewById(R.id.item_Rel).performClick();
        // Robolectric does not launch the started activity, so the recorded Intent is used to
        // build the edit screen directly.
        Intent open = shadowOf(list).getNextStartedActivity();

        RemindAddActivity a = Robolectric.buildActivity(RemindAddActivity.class, open).setup().get();
        TextView content = a.findViewById(R.id.remind_content_ed);
        // bts being non-null marks that the title list has arrived, which is when the title text
        // could have been overwritten.
        waitFor(() -> a.bts != null);
        // 标题列表到达后仍显示记录自己的标题
        assertEquals("纪念日", ((TextView) a.findViewById(R.id.remind_bt_tv)).getText().toString());
        assertEquals("结婚纪念", content.getText().toString());
        // TYPE_NULL together with a hidden save button is what read-only mode looks like on this
        // screen.
        assertEquals(InputType.TYPE_NULL, content.getInputType());
        assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());

        a.findViewById(R.id.change).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.add).getVisibility());
        content.setText("结婚十周年");
        a.findViewById(R.id.add).performClick();
        waitFor(a::isFinishing);
        List<RemindListChildInfo> all = onServer(103);
        // Exactly one record remains, so saving an edit updates the reminder instead of adding a
        // second one.
        assertEquals(1, all.size());
        assertEquals("结婚十周年", all.get(0).getContent());
        assertEquals("纪念日", all.get(0).getTitleName());
        assertEquals(3, all.get(0).getTitleId());

        // 标题列表没取到时，保存只提示补全信息
        String server = Constant.shangxian;
        // Port 1 on the local host refuses connections, so the screen's title list request cannot
        // succeed.
        Constant.shangxian = "http://127.0.0.1:1/";
        RemindAddActivity b;
        try {
            b = Robolectric.buildActivity(RemindAddActivity.class, open).setup().get();
            // The pause comes before the finally block puts the server address back, so the
            // request started during setup runs against the unreachable address.
            Thread.sleep(300);
            waitFor(() -> true);
        } finally {
            Constant.shangxian = server;
        }
        b.findViewById(R.id.change).performClick();
        b.findViewById(R.id.add).performClick();
        // The content is already filled in here, so the toast can only come from the missing title
        // list.
        assertEquals(b.getString(R.string.tx_qwssj), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressAndConfirmDeletesFromServerAndList() throws Exception {
        AppConfig.setIntConfig(Constant.USERID, 104);
        seed(104, "留下", "2025-10-4", "星期六", 0, "工作");
        seed(104, "删掉", "2025-10-4", "星期六", 0, "工作");
        RemindListActivity a = Robolectric.buildActivity(RemindListActivity.class).setup().get();
        waitFor(() -> shown(root(a)).contains("删掉|"));
        // The list shows the newest first, so the first row is "删掉", the reminder seeded last.
        a.findViewById(R.id.item_Rel).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_confirm).getVisibility());
        a.findViewById(R.id.title_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> !shown(root(a)).contains("删掉|") && shown(root(a)).contains("留下|"));
        assertEquals(1, onServer(104).size());
        assertEquals("留下", onServer(104).get(0).getContent());
        // title_add is shown again once the deletion is done.
        assertEquals(View.VISIBLE, a.findViewById(R.id.title_add).getVisibility());
    }

    @Test
    public void notificationTapOpensThatReminder() throws Exception {
        // No user id is stored in AppConfig here; the reminder is looked up purely by the id
        // carried in the notification.
        seed(105, "交电费", "2025-10-5", "星期日", 1, "生活");
        int id = onServer(105).get(0).getId();
        // 厂商通道的点击: 推送消息整段在 "body" 里, 自定义参数在其 extra 中
        Intent tap = new Intent().putExtra("body",
                "{\"body\":{\"title\":\"提醒\",\"text\":\"交电费\"},\"extra\":{\"id\":\"" + id + "\",\"addType\":\"2\"}}");
        RemindInfoActivity a = Robolectric.buildActivity(RemindInfoActivity.class, tap).setup().get();
        TextView content = a.findViewById(R.id.remind_content_ed);
        waitFor(() -> "交电费".equals(content.getText().toString()));
        assertEquals("生活", ((TextView) a.findViewById(R.id.remind_bt_tv)).getText().toString());
        // The start time shown is exactly the one seed built from the date.
        assertEquals("2025-10-5 8:0:00", ((TextView) a.findViewById(R.id.startTime)).getText().toString());
        assertEquals(InputType.TYPE_NULL, content.getInputType());

        // addType 1: 只带 id，取回后只读显示，可点修改
        tap.putExtra("body", "{\"extra\":{\"id\":\"" + id + "\",\"addType\":\"1\"}}");
        // The same Intent is reused with its "body" extra replaced, so only the addType 1 payload
        // reaches the screen.
        RemindInfoActivity b = Robolectric.buildActivity(RemindInfoActivity.class, tap).setup().get();
        waitFor(() -> "交电费".equals(((TextView) b.findViewById(R.id.remind_content_ed)).getText().toString()));
        assertEquals(View.VISIBLE, b.findViewById(R.id.change).getVisibility());
    }

    @Test
    public void remindTabShowsTheUsersReminders() throws Exception {
        AppConfig.setIntConfig(Constant.USERID, 106);
        // The user is marked as logged in, and isFirst is false so the main screen opens without
        // the guide.
        AppConfig.setBooleanConfig(Constant.USERLOGINFALG, true);
        AppConfig.setBooleanConfig(Constant.isFirst, false);
        seed(106, "看牙", "2025-10-6", "星期一", 0, "工作");
        // User 0's reminder must stay out of the tab while user 106 is logged in.
        seed(0, "晨跑", "2025-10-7", "星期二", 0, "工作");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.main_remind).performClick();
        // Idling the main looper runs the pending fragment transaction so the tab's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // The loop keeps the view of the last RemindFragment it finds and leaves tab unchanged for
        // every other fragment.
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            tab = f instanceof RemindFragment ? f.getView() : tab;
        }
        // The lambdas below need an effectively final copy of the view.
        final View shownTab = tab;
        waitFor(() -> shown(shownTab).contains("2025年10月06 星期一|看牙|"));
        shownTab.findViewById(R.id.title_add).performClick();
        assertEquals(RemindAddActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        // after 退出登录 in the user tab, the reminders tab lists nobody-logged-in's (user 0) reminders
        m.findViewById(R.id.main_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.user_tcdl).performClick();
        m.findViewById(R.id.main_remind).performClick();
        // The same view object is read again after switching tabs, so this check relies on the
        // reminder fragment's view surviving the switch to the user tab and back.
        waitFor(() -> shown(shownTab).contains("|晨跑|") && !shown(shownTab).contains("看牙"));
    }
}
