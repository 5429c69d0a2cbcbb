package com.dh.platform.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.callback.PayResultCallback;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHTransData;

/**
 * 静默消单：把本地遗留的交易重新向服务端验证，验证通过的从数据库删除
 */
public class DHTransService extends Service {

    public static final String ACTION_QUERY_AND_CONSUME = "action.dh.queryandconsume";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_QUERY_AND_CONSUME.equals(intent.getAction())) {
            for (final DHTransData data : TransDbHelper.getInstance(this).getAllTrans()) {
                Log.d("verify left trans, " + data);
                DHPlatform.getInstance().getSDKCfg().verifyOrderWithRetry(this, data, new PayResultCallback() {
                    @Override
                    public void onResult(DHPlatformOrderResult orderResult) {
                        TransDbHelper.getInstance(DHTransService.this).deleteTrans(data.getId());
                    }

                    @Override
                    public void onFailed(int statusCode, String msg) {
                        Log.w("verify left trans failed, " + msg);
                    }
                });
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
