/*
 * Before API 21, in processes whose name lacks ":mini", holds app start-up until the secondary dex
 * has been installed, and then installs MultiDex in this process. It compares the SHA1-Digest
 * recorded for classes2.dex in the APK's JAR manifest with the value saved in preferences named
 * after the app's versionName. On a mismatch it launches DexInstallActivity and polls every 200 ms
 * until that activity saves the matching digest. Because the preference file is named by version,
 * a new versionName starts with nothing saved and goes through the install step again.
 */
package com.dh.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.dh.logsdk.log.Log;

import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class DexLoadApplication extends Application {

    public static final String dex2DigestKey = "dex2-SHA1-Digest";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base); //重要，不要删除

        Log.d("loadDex","App attachBaseContext ");

        // API 21 and later skip this whole block; older releases need MultiDex.install before
        // secondary dex classes can load.
        if (!isMiniProcess() && android.os.Build.VERSION.SDK_INT < 21) {
            // 检查 MultiDex 是否需要启动安装过程?
            if (this.needsDexInstall(base))
                waitForDexInstall(base); // 是的时候，等待 MultiDex 安装完成
            MultiDex.install(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(isMiniProcess()) {
        }
    }

    public boolean isMiniProcess() {
        boolean isMini = false;
        // Matches any process whose name contains ":mini".
        if (getProcessName(this).contains(":mini")) {
            Log.d("loadDex", ":mini start!");
            isMini = true;
        }
        return isMini;
    }

    /**
     * 比对sharedPref中保存的dex2 SHA1
     */
    private boolean needsDexInstall(Context context) {
        //如果两个SHA1一样，则不安装
        boolean isInstall = true;
        String sha1 = readDexSha1(context);
        // A null digest means classes2.dex could not be read from the manifest. That counts as
        // nothing to install, so start-up does not wait.
        if (sha1 != null) {
            Log.d("loadDex", "dex2-sha1 " + sha1);
            // Re-opened on every call with MODE_MULTI_PROCESS, so each poll in waitForDexInstall
            // re-reads the stored value and can see a digest written by another process.
            SharedPreferences sp = context.getSharedPreferences(
                    getAppPackageInfo(context).versionName,
                    Context.MODE_MULTI_PROCESS);
            String saveValue = sp.getString(dex2DigestKey, "");
            // The saved value defaults to an empty string, which only matches when the stored
            // digest is the same text.
            if (sha1.equals(saveValue)) {
                isInstall = false;
            }
        } else {
            isInstall = false;
        }
        return isInstall;
    }

    /**
     * Any failure, including an absent manifest or an absent classes2.dex entry, is caught and
     * yields null.
     */
    private String readDexSha1(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        String source = ai.sourceDir;
        String value = null;
        try {
            JarFile jarFile = new JarFile(source);
            Manifest manifest = jarFile.getManifest();
            Map<String, Attributes> map = manifest.getEntries();
            Attributes attributes = map.get("classes2.dex");
            value = attributes.getValue("SHA1-Digest");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void saveDexSha1(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                getAppPackageInfo(context).versionName,
                Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is stored before saveDexSha1 returns.
        sp.edit().putString(dex2DigestKey, readDexSha1(context)).commit();
    }

    /**
     * Returns null when no running process matches this pid or when the lookup throws.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        try {
            ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    /**
     * Blocks the calling thread with no time limit; it returns only once needsDexInstall reports
     * false.
     */
    public void waitForDexInstall(Context base) {
        //拉起安装dex的activity，并循环等待直到dex2安装完成
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(base.getPackageName(),
                DexInstallActivity.class.getName());
        intent.setComponent(componentName);
        // Needed because base is not an Activity context, and starting an activity from outside an
        // activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        base.startActivity(intent);

        long startWait = System.currentTimeMillis();
        if (android.os.Build.VERSION.SDK_INT < 12) {
        }

        while (needsDexInstall(base)) {
            try {
                long nowWait = System.currentTimeMillis() - startWait;
                Log.d("loadDex", "wait ms :" + nowWait);

                // Polls every 200 ms; an interrupt is printed and the loop simply checks again.
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    public static PackageInfo getAppPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e.getLocalizedMessage());
            // Returns an empty PackageInfo instead of null, so callers can read versionName
            // without a null check on the object itself.
            packageInfo = new PackageInfo();
        }
        return packageInfo;
    }
}
