/*
 * Builds and shows the app's modal dialogs on one Dialog object per manager. Each setup method
 * inflates a layout, stores its views in shared fields, makes this class the click listener of its
 * buttons and replaces the dialog's content. Button clicks arrive in onClick, which maps the
 * clicked view id to callbacks on whichever listeners the caller registered through the setters;
 * list and grid choices are forwarded through the adapters' or views' own listeners. Callers pick
 * a setup method, register listeners, then call a setShow method; no click dismisses the dialog,
 * so callers close it with setDismiss.
 */
package com.ixleren.cfcalendar.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleren.cfcalendar.Adapters.ConstellationAdapter;
import com.ixleren.cfcalendar.Adapters.CourierResultAdapter;
import com.ixleren.cfcalendar.Adapters.DialogLocationSelectAdapter;
import com.ixleren.cfcalendar.Adapters.DialogWeatherTimeSelectAdapter;
import com.ixleren.cfcalendar.Adapters.RemindAddSelectBtAdapter;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.Courier;
import com.ixleren.cfcalendar.R;

public class DialogManager implements View.OnClickListener {

    /**
     * Views of the lunar info layout, filled only by initLunarInfo.
     */
    TextView title_tx;
    LinearLayout content_tx;
    /**
     * When true, setShow() also sets the height to 70% of the stored screen height; it is set only
     * through the two-argument constructor.
     */
    boolean isLunar = false;
    public interface OnDialogListener {
        void onConfirm();
        void onCancel();
    }

    public interface OnDialogSelectListener {
        void onConfirm(int poi);
        void onCancel();
    }

    public interface OnIntItemClickListener {
        void onItemClick(int poi);
    }

    /**
     * Listeners are public and read at click time, so they may be set before or after a setup
     * method is called.
     */
    public OnDialogListener onDialogListener;
    public OnDialogSelectListener onDialogSelectListener;
    public OnIntItemClickListener onIntItemClickListener;
    private DialogLocationSelectAdapter dialogLocationSelectAdapter;

    /**
     * Row last tapped in the weather time list; onClick passes it to
     * onDialogSelectListener.onConfirm when dialog_confirm_Img is clicked. It is shared by all
     * setup calls on the same manager.
     */
    private int listItemPoi=0;

    Activity context;

    Dialog dialog;
    private TextView dialog_confirm;
    private TextView dialog_cancel;
    private TextView dialog_title;
    private TextView dialog_add_location;
    private TextView dialog_con;
    private ImageView dialog_cancel2;
    LinearLayout dialog_confirm_Img;
    LinearLayout dialog_cancel_Img;
    ListView dialog_list;
    GridView dialog_grid;

    TextView dialog_tx;




    /**
     * The dialog is created once here and reused, since every setup method swaps its content view,
     * so one manager shows one dialog at a time. Closing on outside touch starts enabled, and
     * later setup methods change it for the shared dialog.
     */
    public DialogManager(Activity activity){
        context=activity;
        dialog=new Dialog(context, R.style.DialogManager);
        dialog.setCanceledOnTouchOutside(true);
    }

    public DialogManager(Activity activity,boolean isLunar){
        context=activity;
        this.isLunar=isLunar;
        dialog=new Dialog(context, R.style.DialogManager);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Controls whether Back cancels the dialog; it stays in force for later setup calls on the
     * same manager.
     */
    public void setCancelable(boolean b){
        dialog.setCancelable(b);
    }

    /**
     * Shows the title and one row per '#'-separated part of cons, each inflated from
     * item_lunar_child; for example "A#B#" gives two rows, since split drops trailing empty parts.
     * cons must not be null, and the outside-touch setting is left as it was.
     */
    public void initLunarInfo(String title,String cons){
        View v=View.inflate(context,R.layout.dialog_lunar_check,null);

        title_tx=v.findViewById(R.id.title_tx);

        content_tx=v.findViewById(R.id.content_tx);

        title_tx.setText(title);

        String[] list_con=cons.split("#");

        for(int i=0;i<list_con.length;i++){
            View ch_v=View.inflate(context,R.layout.item_lunar_child,null);

            TextView tx_ch=ch_v.findViewById(R.id.child_tx);

            tx_ch.setText(list_con[i]);

            content_tx.addView(ch_v);

        }

        dialog.setContentView(v);

    }




    /**
     * Two-button confirm dialog; a null s keeps the layout's own title. Both buttons are coloured
     * from MyApplication.STYLE_BG_COLOR, which must be a string Color.parseColor accepts or it
     * throws. Confirm calls onDialogListener.onConfirm, cancel calls onCancel on both listeners.
     */
    public void delete_User_Cache(String s){
        View v= View.inflate(context,R.layout.dialog_title_btm,null);
        dialog_cancel=v.findViewById(R.id.dialog_cancel);
        dialog_confirm=v.findViewById(R.id.dialog_confirm);
        dialog_title=v.findViewById(R.id.dialog_title);
        dialog_confirm.setBackgroundColor(Color.parseColor(MyApplication.STYLE_BG_COLOR));
        dialog_cancel.setBackgroundColor(Color.parseColor(MyApplication.STYLE_BG_COLOR));
        if(s!=null){
            dialog_title.setText(s);
        }

        dialog.setContentView(v);

        dialog_cancel.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);

    }

    /**
     * Message with one confirm button, routed to onDialogListener.onConfirm; a null s keeps the
     * layout's text.
     */
    public void setTx(String s){
        View v= View.inflate(context,R.layout.dialog_tx,null);
        dialog_confirm=v.findViewById(R.id.dialog_confirm);
        dialog_tx=v.findViewById(R.id.dialog_tx);
        if(s!=null){
            dialog_tx.setText(s);
        }

        dialog.setContentView(v);

        dialog_confirm.setOnClickListener(this);

    }

    /**
     * Unlike the other setup methods this one also shows the dialog, through the toggling
     * setShowDownLoading, so calling it while the dialog is already showing dismisses it instead.
     */
    public void initdownLoading(){
        View v= View.inflate(context,R.layout.dialog_downloading,null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        setShowDownLoading();


    }

    /**
     * Update prompt; upcon replaces the layout's text only when it is non-null and non-empty.
     * Outside touches no longer close the dialog.
     */
    public void appUp(String upcon){

        View v= View.inflate(context,R.layout.dialog_upapp2,null);
        dialog_cancel2=v.findViewById(R.id.dialog_cancel2);
        dialog_confirm=v.findViewById(R.id.dialog_confirm);
        dialog_con=v.findViewById(R.id.dialog_con);
        if(upcon!=null&&!upcon.equals("")){
            dialog_con.setText(upcon);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        // Returning false consumes no key, so default handling, Back included, goes on, and
        // cancelling still depends on setCancelable.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });


        // The close icon has its own id, dialog_cancel2, which onClick treats like dialog_cancel.
        dialog_cancel2.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);



    }


    /**
     * Confirm and cancel pair routed like delete_User_Cache, with closing on outside touch turned
     * back on.
     */
    public void deleteRemindItem(){
        View v=View.inflate(context,R.layout.dialog_delete_remind,null);

        dialog_cancel=v.findViewById(R.id.dialog_cancel);
        dialog_confirm=v.findViewById(R.id.dialog_confirm);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);

        dialog_cancel.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);

    }

    /**
     * Single-choice list of items; a tapped row is highlighted through the adapter and remembered
     * in listItemPoi, and the confirm image reports it. With no tap, confirm reports 0 because of
     * the reset below.
     */
    public void weatherUpSet(String[] items){
        View v=View.inflate(context,R.layout.dialog_time_select,null);
        dialog_confirm_Img=v.findViewById(R.id.dialog_confirm_Img);
        dialog_cancel_Img=v.findViewById(R.id.dialog_cancel_Img);
        dialog_list=v.findViewById(R.id.dialog_list);
        final DialogWeatherTimeSelectAdapter weatherTimeSelectAdapter=new DialogWeatherTimeSelectAdapter(context);
        weatherTimeSelectAdapter.setArray(items);

        dialog_list.setAdapter(weatherTimeSelectAdapter);
        // a new list starts on its first row, as a new dialog does
        listItemPoi = 0;

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                weatherTimeSelectAdapter.setIndex(i);
                listItemPoi=i;
            }
        });


        dialog_confirm_Img.setOnClickListener(this);
        dialog_cancel_Img.setOnClickListener(this);


    }

    /**
     * Location list with confirm and cancel images. Row taps do nothing, so confirm reports
     * listItemPoi as it already stands: 0 on a new manager, or the last row picked in weatherUpSet
     * on this one. dialog_add_location is only looked up here.
     */
    public void locationUpSet(){

        View v=View.inflate(context,R.layout.dialog_location_select,null);
        dialog_confirm_Img=v.findViewById(R.id.dialog_confirm_Img);
        dialog_cancel_Img=v.findViewById(R.id.dialog_cancel_Img);
        dialog_list=v.findViewById(R.id.dialog_list);
        dialog_add_location=v.findViewById(R.id.dialog_add_location);


        dialogLocationSelectAdapter=new DialogLocationSelectAdapter(context);

        dialog_list.setAdapter(dialogLocationSelectAdapter);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

        dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });


        dialog_confirm_Img.setOnClickListener(this);
        dialog_cancel_Img.setOnClickListener(this);

    }

    /**
     * Selection list built from items with pos preselected by the adapter. There is no confirm
     * button: a check in the adapter goes straight to onDialogSelectListener.onConfirm, and the
     * dialog stays open unless the listener calls setDismiss.
     */
    public void selectRemindBt(String[] items,int pos,String title){

        View v=View.inflate(context,R.layout.dialog_select_remindbt,null);

        dialog_cancel=v.findViewById(R.id.dialog_cancel);
        dialog_list=v.findViewById(R.id.dialog_list);
        dialog_title=v.findViewById(R.id.dialog_title);

        dialog_title.setText(title);

        RemindAddSelectBtAdapter remindAddSelectBtAdapter=new RemindAddSelectBtAdapter(context);
        dialog_list.setAdapter(remindAddSelectBtAdapter);
        remindAddSelectBtAdapter.setData(items,pos);

        remindAddSelectBtAdapter.setOnSelectItemListener(new RemindAddSelectBtAdapter.OnSelectItemListener() {
            @Override
            public void onItemCheck(int poi) {
                if(onDialogSelectListener!=null){
                    onDialogSelectListener.onConfirm(poi);
                }
            }
        });

        dialog_cancel.setOnClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);

    }

    /**
     * Read-only list of data.getList() entries with no buttons; data must not be null, and an
     * outside touch closes the dialog.
     */
    public void courierResult(Courier.DataBean data){

        View v=View.inflate(context,R.layout.dialog_courier_result,null);

        dialog_list=v.findViewById(R.id.dialog_list);

        CourierResultAdapter courierResultAdapter=new CourierResultAdapter(context);

        courierResultAdapter.setData(data.getList());

        dialog_list.setAdapter(courierResultAdapter);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);


    }

    /**
     * Grid of xz entries; a tapped cell's position goes to onIntItemClickListener, and no other
     * setup method uses that listener.
     */
    public void selectConstellationXz(String[] xz){
        View v=View.inflate(context,R.layout.dialog_select_xz,null);

        dialog_grid=v.findViewById(R.id.dialog_grid);

        ConstellationAdapter constellationAdapter=new ConstellationAdapter(context);

        constellationAdapter.setData(xz);

        dialog_grid.setAdapter(constellationAdapter);

        dialog_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (onIntItemClickListener != null) {
                    onIntItemClickListener.onItemClick(i);
                }
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(v);

    }

    /**
     * Fixed message that GPS must be turned on to use the feature, with confirm and cancel routed
     * through onClick.
     */
    public void wifiSm(){
        View v=View.inflate(context,R.layout.dialog_wifism,null);

        dialog_con=v.findViewById(R.id.dialog_con);
        dialog_confirm=v.findViewById(R.id.dialog_confirm);
        dialog_cancel=v.findViewById(R.id.dialog_cancel);

        dialog_con.setText("使用该功能，需要用到GPS功能。点击确认，前去开启GPS");

        dialog_cancel.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);

    }

    /**
     * Toggles: a showing dialog is dismissed and nothing else happens; otherwise it is shown and
     * its window width set to 80% of the stored phone width. A stored width of 1080 gives 864;
     * with none stored the fallback 500 gives 400. The size is applied after show() to the window
     * now on screen.
     */
    public void setShow(){
        if(dialog==null || dialog.isShowing()){

            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }

        }else if(context!=null){
            dialog.show();

            android.view.WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();

            int width= AppConfig.getIntConfig(Constant.PHONE_WIDTH,500);



            params.width = (int) (0.8*width);


            // Lunar dialogs also get 70% of the stored height, e.g. 490 from the fallback 700;
            // others keep the height their style and layout give.
            if(isLunar){
                int hi=AppConfig.getIntConfig(Constant.PHONE_HEIGHT,700);
                params.height=(int) (0.7*hi);
            }

            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Same toggle as setShow(), but width and height are used as given, in pixels or as
     * LayoutParams constants, and gra sets the window gravity, e.g. Gravity.BOTTOM; isLunar is
     * ignored here.
     */
    public void setShow(int width,int height,int gra){
        if(dialog==null || dialog.isShowing()){

            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }

        }else if(context!=null){
            dialog.show();

            Window window = dialog.getWindow();

            //设置窗口高度和宽度
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = height;

            //设置显示位置
            window.setGravity(gra);

            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Same toggle, with the window size left as the style and layout give it.
     */
    public void setShowDownLoading(){
        if(dialog==null || dialog.isShowing()){

            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }

        }else if(context!=null){
            dialog.show();
        }
    }

    /**
     * Does nothing when the dialog is not showing; unlike the setShow methods it never opens it.
     */
    public void setDismiss(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * Clicks only notify listeners, and a missing listener is skipped. dialog_confirm reaches only
     * onDialogListener, while both cancel ids notify both listeners, so a caller that sets both
     * gets two onCancel calls. dialog_confirm_Img passes listItemPoi, and unknown ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_confirm:
                if(onDialogListener!=null){
                    onDialogListener.onConfirm();
                }
                break;
            case R.id.dialog_cancel:
                if(onDialogListener!=null){
                    onDialogListener.onCancel();
                }
                if(onDialogSelectListener!=null){
                    onDialogSelectListener.onCancel();
                }
                break;
            case R.id.dialog_confirm_Img:
                if(onDialogSelectListener!=null){
                    onDialogSelectListener.onConfirm(listItemPoi);
                }
                break;
            case R.id.dialog_cancel_Img:
                if(onDialogSelectListener!=null){
                    onDialogSelectListener.onCancel();
                }
                break;
            case R.id.dialog_cancel2:
                if(onDialogListener!=null){
                    onDialogListener.onCancel();
                }
                if(onDialogSelectListener!=null){
                    onDialogSelectListener.onCancel();
                }
                break;
        }
    }

    public OnDialogListener getOnDialogListener() {
        return onDialogListener;
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    public OnDialogSelectListener getOnDialogSelectListener() {
        return onDialogSelectListener;
    }

    public void setOnDialogSelectListener(OnDialogSelectListener onDialogSelectListener) {
        this.onDialogSelectListener = onDialogSelectListener;
    }

    public OnIntItemClickListener getOnIntItemClickListener() {
        return onIntItemClickListener;
    }

    public void setOnIntItemClickListener(OnIntItemClickListener onIntItemClickListene) {
        this.onIntItemClickListener = onIntItemClickListene;
    }
}
