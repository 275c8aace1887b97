/*
 * Hosts the main screen, where a bottom menu switches fragments through a lazily built adapter. On
 * each resume the activity asks MainPresenter for the message count and, unless the update was
 * declined less than 8 hours ago, for the latest app version. When the server version is newer, a
 * dialog that can't be cancelled offers the update. Accepting it checks permissions and downloads
 * the APK on a worker thread, which reports back through UpdateHandler. The download is installed
 * only if its signatures match the running app's.
 */
package cn.raltetor.tianfangcatering.module.activities.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import cn.raltetor.tianfangcatering.R;
import cn.raltetor.tianfangcatering.adapter.MenuFragmentAdapter;
import cn.raltetor.tianfangcatering.base.MyApplication;
import cn.raltetor.tianfangcatering.base.mvp.MVPBaseActivity;
import cn.raltetor.tianfangcatering.config.AppConfig;
import cn.raltetor.tianfangcatering.dialog.CustomDialog;
import cn.raltetor.tianfangcatering.dialog.DownProgressDialog;
import cn.raltetor.tianfangcatering.dialog.SingleDialog;
import cn.raltetor.tianfangcatering.dialog.TaskDialog;
import cn.raltetor.tianfangcatering.listener.OnClickCommonDialogListener;
import cn.raltetor.tianfangcatering.listener.OnClickMenuBottomListener;
import cn.raltetor.tianfangcatering.network.HttpResponseCode;
import cn.raltetor.tianfangcatering.utils.PermissionUtil;
import cn.raltetor.tianfangcatering.utils.SPUtil;
import cn.raltetor.tianfangcatering.utils.ToastCommon;
import cn.raltetor.tianfangcatering.view.MenuBottomView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends MVPBaseActivity<MainContract.View, MainPresenter> implements MainContract.View, OnClickMenuBottomListener {


    private static final String TAG = "MainActivity";
    /**
     * Message.what values sent to UpdateHandler: IN_STALL starts the install, and IN_PROGRESS
     * carries the bytes read so far in arg1.
     */
    private static final int IN_STALL = 0;
    private static final int IN_PROGRESS = 1;
    //底部栏
    MenuBottomView mMbv;
    //中心内容
    FrameLayout mFramelayout;

    private CustomDialog mBuilderWithUpDialog;
    /**
     * The downloaded APK, written by the download thread and read by installApk on the main thread
     * once IN_STALL arrives.
     */
    private File file;

    private DownProgressDialog mDownProgressDialog;
    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper, and
     * the download thread can post UI work through it.
     */
    private UpdateHandler mHandler = new UpdateHandler(MainActivity.this);

    private MenuFragmentAdapter mMenuFragmentAdapter;

    class UpdateHandler extends Handler {
        //弱引用避免内存泄漏
        private final WeakReference<MainActivity> mMainActivityWeakReference;

        public UpdateHandler(MainActivity mainActivity) {
            //初始化
            mMainActivityWeakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final MainActivity mainActivity = mMainActivityWeakReference.get();
            switch (msg.what) {
                case IN_STALL:
                    mainActivity.installApk();
                    break;
                case IN_PROGRESS:
                    mainActivity.mDownProgressDialog.setProgresBar(msg.arg1);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat on, so older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        mMbv.setOnClickMenuBottomListener(this);

        //默认第一项
        mMbv.setPage(MenuBottomView.SECOND_BT);
    }

    @Override
    public void onBottomClick(int state) {
        // Each tab tap goes to the shared adapter with the tab state and this activity, and the
        // adapter does the fragment switch.
        getMenuAdapter().showFragment(state, MainActivity.this);
        Log.d("main  onBottomClick", state + "-------");

    }


    /*************************************************************************************************
     *                                      Menu Page   start                                        *
     *************************************************************************************************/
    private MenuFragmentAdapter getMenuAdapter() {
        // Built on first use and then reused, so every tap works on the same adapter instance.
        if (mMenuFragmentAdapter == null) {
            mMenuFragmentAdapter = new MenuFragmentAdapter();
        }
        return mMenuFragmentAdapter;
    }

    /*************************************************************************************************
     *                                      Menu Page   end                                          *
     *************************************************************************************************/


    @Override
    public void gCheckVersionSuccess(CheckVersionBean checkVersionBean) {

        // Every level of the response must be present; a missing level anywhere means no update is
        // offered.
        if (checkVersionBean != null && checkVersionBean.getMetaData() != null && checkVersionBean.getMetaData().getLatestAppClient() != null && checkVersionBean.getMetaData().getLatestAppClient().getAndroid() != null) {

            final CheckVersionBean.MetaDataBean.LatestAppClientBean.AndroidBean androidBean = checkVersionBean.getMetaData().getLatestAppClient().getAndroid();

            String versionName = null;
            int versionCode = 0;

            // On NameNotFoundException versionName stays null, so the empty check below returns
            // without a dialog.
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
                versionName = pi.versionName;
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (TextUtils.isEmpty(versionName) || TextUtils.isEmpty(androidBean.getVersion())) {
                // 获取版本号失败
                return;
            }

            // Identical version strings mean no update; otherwise the dotted parts are compared as
            // numbers.
            if (!versionName.equals(androidBean.getVersion())) {


                String[] loacaVersion = versionName.split("\\.");//版本号
                String[] serviceVersion = androidBean.getVersion().split("\\.");//最新版本号
                String[] versions = versionName.split("\\.");//转成数组


                // flag marks a forced update. The force version's parts are compared with the
                // local ones from the left, and the first unequal pair decides. Local 1.2.3
                // against force 1.3.0 ties on 1, then 2 < 3 sets flag; local 1.4.0 against 1.3.9
                // stops at 4 > 3 with flag false. A part that won't parse, or a force version with
                // fewer parts, falls into the empty catch, and flag stays false unless an earlier
                // pair already decided.
                boolean flag = false;//强制更新判断
                if (androidBean.getForceVersion() != null) {
                    try {
                        String[] forversions = androidBean.getForceVersion().split("\\.");
                        for (int i = 0; i < versions.length; i++) {
                            int fversion = Integer.valueOf(forversions[i]);//强制更新版本号
                            int vversion = Integer.valueOf(versions[i]);//转成Interage

                            if (vversion > fversion) {
                                break;//不是强制更新
                            } else if (fversion > vversion) {
                                flag = true;//强制更新
                                break;
                            }
                        }
                    } catch (Exception mE) {

                    }

                }


                // The same left-to-right rule against the server version decides the dialog. Local
                // 2.0.5 against server 2.1.0 ties on 2, then 0 < 1 shows it, while a larger local
                // part ends the loop with no dialog. If every local part ties, as with local 1.2
                // against server 1.2.1, nothing is shown.
                for (int i = 0; i < loacaVersion.length; i++) {
                    int service = Integer.valueOf(serviceVersion[i]);//服务器
                    int loca = Integer.valueOf(loacaVersion[i]);//当前版本

                    if (loca > service) {
                        break;
                    } else if (service > loca) {


                        TaskDialog.Builder builderWithUp = new TaskDialog.Builder(this);
                        builderWithUp.setTitle(getString(R.string.find_news_apk));
                        builderWithUp.setTitleContent(getString(R.string.upgrade) + androidBean.getVersion() + getString(R.string.normal_use));
                        List<String> objects = new ArrayList<>();
                        // Literal backslash-n pairs in the description become real line breaks for
                        // display.
                        objects.add(androidBean.getDescribe().replace("\\n", "\n"));//换行符处理
                        builderWithUp.setContent(objects);
                        builderWithUp.setUpType(flag ? TaskDialog.UP_TYPE_FORCE : TaskDialog.UP_TYPE_OPTIONAL);

                        builderWithUp.setPositiveButton(getString(R.string.up_lv),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface mDialog, int mWhich) {
                                        mBuilderWithUpDialog.dismiss();
                                        switch (mWhich) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                SPUtil.putLong(MainActivity.this, "UPDATE_VERSION", System.currentTimeMillis());
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:

                                                downLoadApk(androidBean.getAppUrl());

                                                break;
                                        }

                                    }
                                });
                        mBuilderWithUpDialog = builderWithUp.create();
                        // Neither the back key nor an outside touch closes it, so in this class it
                        // closes only from its button handler or from onResume.
                        mBuilderWithUpDialog.setCancelable(false);
                        mBuilderWithUpDialog.setCanceledOnTouchOutside(false);
                        mBuilderWithUpDialog.show();
                        break;
                    }

                }



            }

        }

    }

    @Override
    public void gMessageCountSuccess(MessageCountBean messageCountBean) {
        // Only a STATUS_OK response is posted, and as a sticky event it stays with EventBus, so a
        // subscriber that registers later still gets the latest count.
        if (messageCountBean.getCode() == HttpResponseCode.STATUS_OK) {
            EventBus.getDefault().postSticky(new EventBusMessage(0, messageCountBean.getData()));
        }
    }

    @Override
    public void onFailure(int type, String failureMsg) {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // An update dialog left open from an earlier resume is closed before a new check may show
        // another.
        if (mBuilderWithUpDialog != null && mBuilderWithUpDialog.isShowing()) {

            mBuilderWithUpDialog.dismiss();
        }

        // Defaults to 0 when nothing is stored, so the first resume always checks.
        long lastCheckTime = SPUtil.getLong(this, "UPDATE_VERSION", 0L);


        // Elapsed milliseconds are divided by 3,600,000 and truncated to whole hours: 7 h 59 min
        // gives 7 and skips the check, while 8 h gives 8 and checks. Only the negative button
        // writes this time, so otherwise every resume checks.
        if ((System.currentTimeMillis() - lastCheckTime) / (1000 * 60 * 60) >= 8) {


            mPresenter.gCheckVersion(bindObs(getRequestService().gCheckVersion(AppConfig.BASE_ONLINE_URL + AppConfig.UPDATE_IP)));

        }

        mPresenter.gMessageCount(bindObs(getRequestService().gMessageCount()));


        // A value of -1 leaves the current tab alone; any other value is passed to the bottom bar
        // when it is bound.
        int page = MyApplication.getApplication().getMainPage();
        if (page != -1) {
            if (mMbv != null) {
                mMbv.setPage(page);
            }
        }


    }


    /**
     * 下载安装包
     *
     * @param url
     */
    private void downLoadApk(final String url) {
        // From Android O the user must allow this app to install packages. Without that permission
        // the user is sent to this app's settings page and nothing is downloaded, so the update
        // has to be started again afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {

            SingleDialog singleDialog = new SingleDialog(MainActivity.this, getString(R.string.update_app_tips), getString(R.string.permisstion_ins));
            singleDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
                @Override
                public void onConfirmListener() {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                }
            });
            singleDialog.show();
            return;
        }

        // The APK is written to external storage, so without write permission a dialog points to
        // the app settings instead.
        if (PermissionUtil.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, this)) {

            // The progress dialog is shown on the main thread before the worker starts;
            // getFileFromServer then sets its maximum, and the handler advances it.
            mDownProgressDialog = new DownProgressDialog(MainActivity.this);
            mDownProgressDialog.show();

            getThreadPoolExecutor().execute(new Runnable() {

                @Override
                public void run() {
                    try {
                        // file is assigned before IN_STALL is sent, so installApk sees this
                        // download's result. It is null when storage wasn't mounted, and
                        // installApk then fails its signature check and returns.
                        file = getFileFromServer(url, mDownProgressDialog);


                        mDownProgressDialog.dismiss();

                        Message mg = new Message();
                        mg.what = IN_STALL;
                        mHandler.sendMessage(mg);

                    } catch (Exception e) {
                        e.printStackTrace();
                        // The download failed: close its progress and say so.
                        mDownProgressDialog.dismiss();
                        // This code runs on the worker thread, so the toast is posted to the UI
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastCommon.toast(MainActivity.this, getString(R.string.request_exception));
                            }
                        });
                    }
                }
            });
        } else {
            SingleDialog singleDialog = new SingleDialog(MainActivity.this, getString(R.string.permisstion), getString(R.string.permisstion_page));
            singleDialog.setOnClickListenerWithCancelAndConfirm(new OnClickCommonDialogListener() {
                @Override
                public void onConfirmListener() {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                }
            });
            singleDialog.show();
        }


    }


    /**
     * Streams the file at path to a fixed APK name on external storage and returns it, or returns
     * null without connecting when that storage isn't mounted. Progress goes out as IN_PROGRESS
     * messages, and any I/O error is thrown to the caller after the streams are closed.
     */
    public File getFileFromServer(String path, DownProgressDialog pd) throws Exception {
        //外部存储已挂载时才下载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setConnectTimeout(5000);
            //获取到文件的大小
            pd.setMax(conn.getContentLength());
            InputStream is = conn.getInputStream();
            // The same path is reused for every download and any old file is deleted first, so
            // each run writes a fresh file.
            File file = new File(Environment.getExternalStorageDirectory() + getString(R.string.my_file), "parent_latest.apk");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                // Each read fills at most 1024 bytes and posts the running total; reads of 1024,
                // 1024 and 500 bytes post 1024, 2048 and 2548.
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    Message mg = new Message();
                    mg.what = IN_PROGRESS;
                    mg.arg1 = total;
                    mHandler.sendMessage(mg);
                }
            } finally {
                fos.close();
                bis.close();
                is.close();
                conn.disconnect();
            }

            return file;
        } else {
            return null;
        }

    }


    /**
     * 下载到本地后执行安装
     */
    protected void installApk() {
        // A file that fails the signature check is deleted, and the method returns without showing
        // any message.
        if (!isSignedAsThisApp(file)) {
            if (file != null && file.exists()) {
                file.delete();
            }
            return;
        }
        // From Android N a file URI can't be handed to another app, so the file is shared through
        // the FileProvider with read permission granted to the installer; older versions pass the
        // file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(this, "cn.raltetor.tianfangcatering.fileprovider", file);//在AndroidManifest中的android:authorities值
            Intent install = new Intent(Intent.ACTION_VIEW);

            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(install);

        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);

            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }
    }

    /**
     * Returns true only when the archive parses, names this app's package, and its signature set
     * equals the installed app's, with both sets non-empty. Sets are compared, so order and
     * repeats don't matter, and any missing piece or failed lookup gives false.
     */
    private boolean isSignedAsThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取线程池
     *
     * @return 线程池
     */
    private ThreadPoolExecutor getThreadPoolExecutor() {

        // Builds a new single-thread executor on every call, with an unbounded queue; its thread
        // ends 5 s after its last task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while exitApp shows its hint; a second press within 2 s finishes the
        // activity and still passes the key to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitApp()) {
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Time the hint was last shown; starting at 0 makes the first press always show it.
     */
    private long exitTime = 0;

    public boolean exitApp() {
        // A press at t = 0 shows the hint; a press at 1500 ms finds 1500 not above 2000 and
        // returns false; a press at 2500 ms shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastCommon.nativityToast(MainActivity.this, getString(R.string.click_again));
            exitTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

}
