/*
 * Shows a full-screen, untitled screen while a background task installs MultiDex and records the
 * secondary dex digest through DexLoadApplication. It then relaunches the app's main entry point
 * and closes. Saving the digest is what lets DexLoadApplication.waitForDexInstall stop polling.
 */
package com.dh.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Window;
import android.view.WindowManager;

import com.dh.logsdk.log.Log;

public class DexInstallActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the window's content is set up, hence before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,0);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new DexInstallTask().execute();
    }

    /**
     * Left empty so the back key cannot close the screen while the install runs.
     */
    @Override
    public void onBackPressed() {

    }

    class DexInstallTask extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                // Runs on the task's worker thread, not the main thread.
                MultiDex.install(getApplication());
                Log.d("dh:loadDex", "install finish");
                ((DexLoadApplication) getApplication()).saveDexSha1(getApplication());

            } catch (Exception e) {
                Log.e("loadDex",e.getLocalizedMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            Log.d("dh:","get install finish");
            // Targets any MAIN-action activity in this package, then finishes this screen.
            Intent intent = new Intent();
            intent.setPackage(getPackageName());
            intent.setAction("android.intent.action.MAIN");
            startActivity(intent);
            finish();
        }
    }



}
