/*
 * Checks a server for a newer app version and, if the user agrees, downloads the APK, verifies it
 * and starts its install. CheckSoftUpdate can show a checking dialog and then calls CheckUpdate,
 * whose reply either shows a toast or opens ShowUpdateDialog. Confirming that dialog starts a
 * background thread running DownFile, which streams the file into the external Caches directory,
 * moves the DownloadDialog bar and then checks signatures with hasMatchingSignature. A Handler
 * brings the result back, and on success UpdateSoft runs chmod through exec and passes the APK to
 * AppConfig.install. update_url and DownloadDialog are shared between the UI callbacks and the
 * download thread.
 */
package com.ixleren.cfcalendar.Nets;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.Version;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;

public class SoftUpdate {
    private BaseActivity context;
    /**
     * When true, a server reply with code 1 shows no toast, so the check can run silently.
     */
    private boolean state;
    /**
     * Set by CheckSoftUpdate; decides whether the checking dialog is shown and whether onSuccess
     * dismisses it.
     */
    private Boolean havaProDialog;
    private DialogManager dialogStyle;
    /** 更新介绍 */
    public String versionExplain = "";
    /**
     * Filled by ShowUpdateDialog from the server reply and read on the download thread.
     */
    private String update_url = "";
    /**
     * Set when the user confirms the update; DownFile pushes progress into it and stops copying
     * once it is no longer showing.
     */
    public ProgressDialog DownloadDialog = null;
    /**
     * The checking dialog; it is created on every CheckSoftUpdate call, even when it is not shown.
     */
    private Dialog dlg;


    public SoftUpdate(BaseActivity context, boolean state){
        this.context=context;
        this.state=state;
    }


    /**
     * Reads versionName of the installed package; CheckUpdate sends this string to the server.
     */
    public String getSoftVersion() {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo.versionName;
    }

    /**
     * 请求更新
     */
    public void CheckSoftUpdate(Boolean havaProDialog) {
        // The dialog is built even when it will not be shown, because onError and the netState
        // branch in CheckUpdate dismiss it either way.
        dlg = progressDialog(context, "", "正在检查更新，请稍候...");
        this.havaProDialog=havaProDialog;
        if (havaProDialog) {
            dlg.show();
        }
        try {
            CheckUpdate(getSoftVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void CheckUpdate(String sv)
    {
        try {
            // The request is sent only while MyApplication.netState is false; otherwise the dialog
            // is dismissed and nothing else happens.
            if (!MyApplication.netState) {
                MovieLoader.getInstance(Constant.shangxian).setAppUp(sv).subscribe(new SubscriberAdapter<Version>() {
                    @Override
                    public void onSuccess(Version version) {
                        if(havaProDialog){
                            dlg.dismiss();
                        }
                        // Code 0 marks an available update and opens the update dialog; code 1
                        // shows the server message only when state is false; any other code always
                        // shows it.
                        switch (version.getCode()) {
                            case 0:
                                MyApplication.isUp=true;
                                //有更新
                                ShowUpdateDialog(version);
                                break;
                            case 1:
                                if(!state){
                                    Toast.makeText(context,version.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                Toast.makeText(context,version.getMsg(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError passes the error to onDispatchError, which prints it; the
                        // checking dialog is then dismissed whether or not it was shown.
                        super.onError(e);
                        dlg.dismiss();
                    }
                });
            } else {
                dlg.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示软件更新Dialog
     */
    private void ShowUpdateDialog(Version version) {
        dialogStyle = new DialogManager(context);

        versionExplain = version.getData().getRecord();
        update_url = version.getData().getUrl();
        // A null change record is shown as empty text.
        dialogStyle.appUp(versionExplain==null?"":versionExplain);
        dialogStyle.setShow();
        // Not cancelable, so the user has to choose confirm or cancel.
        dialogStyle.setCancelable(false);
        dialogStyle.setOnDialogListener(new DialogManager.OnDialogListener() {
            @Override
            public void onConfirm() {
                    // 显示下载更新的对话框
                    Dialog dlg = progressDialog(context, "", "正在下载更新，请稍候...",true);
                    // This local dlg shadows the checking-dialog field; it is the horizontal
                    // progress dialog that DownFile updates through DownloadDialog and that the
                    // handler dismisses.
                    dlg.setCancelable(false);
                    dlg.setCanceledOnTouchOutside(false);
                    dlg.show();
                    DownloadDialog = (ProgressDialog) dlg;

                    // A Handler made without a looper binds to the looper of the thread running
                    // onConfirm, so handleMessage runs there; the download thread only sends what
                    // = 1 for success or 0 for failure.
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            dlg.dismiss();
                            if (msg.what > 0) {
                                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                                UpdateSoft();
                            } else {
                                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    final Thread downloadThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Log.e("soft url", update_url);
                                // DownFile returns true only when the whole file was read and its
                                // signatures match the installed app; an exception thrown from it
                                // also reports failure.
                                if (DownFile(context, update_url)) {
                                    handler.sendEmptyMessage(1);
                                } else {
                                    handler.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    };
                    downloadThread.start();
            }

            @Override
            public void onCancel() {
                // Declining the update closes the dialog and finishes the hosting activity.
                dialogStyle.setDismiss();
                context.finish();
            }
        });
    }


    /**
     * Spinner-style dialog used while checking.
     */
    private Dialog progressDialog(Context context, String title, String message) {
        ProgressDialog Dialog = new ProgressDialog(context);
        Dialog.setTitle(title);
        Dialog.setMessage(message);
        Dialog.setCancelable(false);
        return Dialog;
    }

    /**
     * Same as the three-argument version but with a horizontal bar, which DownFile fills through
     * setProgress; the Boolean argument only selects this overload.
     */
    private Dialog progressDialog(Context context, String title, String message,Boolean flag) {
        ProgressDialog Dialog = new ProgressDialog(context);
        Dialog.setTitle(title);
        Dialog.setMessage(message);
        Dialog.setCancelable(false);
        Dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        return Dialog;
    }
    /**
     * 版本更新
     */
    private void UpdateSoft() {
        // Runs chmod on the Caches directory and then on the downloaded APK before the install;
        // the output returned by exec is discarded.
        exec(new String[]{"chmod", "705", "" + context.getExternalFilesDir(Constant.Caches)});
        exec(new String[]{"chmod", "604", context.getExternalFilesDir(Constant.Caches) + "/CFCalendar.apk"});
        // The same path that DownFile wrote to.
        File file=new File(context.getExternalFilesDir(Constant.Caches),"CFCalendar.apk");
        AppConfig.install(context,file) ;
    }

    /**
     * 执行命令并返回其输出
     */
    private String exec(String[] command) {
        // Stays empty if starting or reading the process throws.
        String result = "";
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        Process process = null;
        InputStream errIs = null;
        InputStream inIs = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read = -1;
            process = processBuilder.start();
            errIs = process.getErrorStream();
            // Reads all of standard error, then a newline, then all of standard output, so the
            // result holds both streams in that order.
            while ((read = errIs.read()) != -1) {
                baos.write(read);
            }
            baos.write('\n');
            inIs = process.getInputStream();
            while ((read = inIs.read()) != -1) {
                baos.write(read);
            }
            byte[] data = baos.toByteArray();
            result = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (errIs != null) {
                    errIs.close();
                }
                if (inIs != null) {
                    inIs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The process is destroyed after its streams are closed, on every path.
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }


    /**
     * 文件下载
     */
    private Boolean DownFile(Context context, String url) {
        Log.e("download url:", url);

        Boolean res = false;
        InputStream is = null;
        OutputStream os = null;
        URLConnection conn = null;
        URL oUrl;
        try {
            oUrl = new URL(url);
            conn = oUrl.openConnection();
            // A server that stops sending ends the download with a timeout instead of hanging it.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            if (conn.getReadTimeout() == 5) {
                Log.e("---------->", "当前网络有问题");
                return res;
            }
            is = conn.getInputStream();
        } catch (MalformedURLException e1) {
            Log.e("error", e1.getMessage());
            e1.printStackTrace();
        } catch (IOException e) {
            Log.e("error", e.getMessage());
            e.printStackTrace();
        }
        // The same path that UpdateSoft later installs from; an existing file is overwritten by
        // the FileOutputStream below.
        String filePath = context.getExternalFilesDir(Constant.Caches) + "/CFCalendar.apk";
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e("begin create ", "begin create save file");
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("save file ", "already exist!");
        }
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 4];

            long filesize = conn.getContentLength();
            Log.e("file length", filesize + " ");
            Integer leave = 0;
            long temp = 0;
            // If opening the connection failed, is is still null and this read throws a
            // NullPointerException that these catches do not cover, so the download thread's own
            // catch reports failure.
            while ((leave = is.read(buffer)) > 0) {
                os.write(buffer, 0, leave);
                temp += leave;
                if (DownloadDialog != null) {
                    // A dialog that is no longer showing stops the copy, and the method returns
                    // false.
                    if (!DownloadDialog.isShowing()) {
                        return res;
                    }
                    // Progress is a whole percentage from long arithmetic: with temp = 4096 and
                    // filesize = 10000, 409600 / 10000 gives 40.
                    double pect = 100l * temp / filesize;
                    DownloadDialog.setProgress((int) Math.floor(pect));
                }
            }
            // The output is closed before the signature check so that the archive is read from a
            // complete file.
            os.close();
            res = hasMatchingSignature(context, file);
        } catch (FileNotFoundException e) {
            Log.e("error", e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("error", e.getMessage());
            e.printStackTrace();
        } finally {
            // the connection's stream and the file are closed on every path
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    /**
     * Accepts the APK only when it parses, names this app's package and carries the same set of
     * signatures as the installed package; comparing as sets ignores order and duplicates. Missing
     * archive data, missing signatures or a failed lookup gives false.
     */
    private boolean hasMatchingSignature(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
