/*
 * Answers whether a package is on the device, and looks up its PackageInfo, using the Context's
 * PackageManager. isPackegeInstalled asks for the single package and treats NameNotFoundException
 * as not installed. isInstalled and getInstallPackageInfo instead scan the full installed list for
 * an exact name match.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dh.logsdk.log.Log;

import java.util.Iterator;
import java.util.List;

public class DHAndroidUtils {

    /**
     * 检查应用是否已安装
     */
    public synchronized static boolean isPackegeInstalled(Context context, String appPackage){
        boolean isInstalled = false;

        try {
            PackageManager manager = context.getPackageManager();
            // The returned info is discarded; reaching the next line without an exception is what
            // proves the package is installed.
            manager.getPackageInfo(appPackage, 0);
            isInstalled = true;
            Log.d("installed:" + appPackage);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("not installed:" + appPackage);
        }

        return isInstalled;
    }

    /**
     * 判断应用程序是否安装
     */
    public static boolean isInstalled(Context context, String pkgName) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> installedPkgs = manager.getInstalledPackages(0);

        for (PackageInfo packageInfo : installedPkgs) {
            String pkg = packageInfo.packageName;
            if (pkg.equals(pkgName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 在已安装应用中查找指定包名的包信息,找不到时返回null
     */
    public static PackageInfo getInstallPackageInfo(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pkmanager = context.getPackageManager();
            List<PackageInfo> pinfos = pkmanager.getInstalledPackages(0);

            for (int i = 0; i < pinfos.size(); i++) {
                packageInfo = pinfos.get(i);
                // Calling equals on packageName means a null name throws NullPointerException,
                // which the catch below logs before null is returned.
                if (packageName.equals(packageInfo.packageName)) {
                    return packageInfo;
                }
            }
        } catch (Exception e) {
            Log.e("===============获取应用包信息失败");
        }
        return null;
    }
}
