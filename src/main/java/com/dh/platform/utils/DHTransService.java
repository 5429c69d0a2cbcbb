/*
 * Service that, when started with ACTION_QUERY_AND_CONSUME, loads every locally stored unconfirmed
 * trade and passes each to verifyOrderWithRetry. A trade whose verification succeeds is deleted
 * through TransDbHelper; a failed one stays stored for a later start. An atomic counter shared by
 * the callbacks stops the service only after every verification has reported back. Any other
 * intent, or a null one, verifies nothing and stops at once.
 */
package com.dh.platform.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dh.logsdk.log.Log;
import com.dh.platform.DHPlatform;
import com.dh.platform.callback.PayResultCallback;
import com.dh.platform.entities.DHPlatformOrderResult;
import com.dh.platform.entities.DHTransData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 静默消单：把本地遗留的交易重新向服务端验证，验证通过的从数据库删除
 */
public class DHTransService extends Service {

    public static final String ACTION_QUERY_AND_CONSUME = "action.dh.queryandconsume";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        List<DHTransData> left = new ArrayList<>();
        if (intent != null && ACTION_QUERY_AND_CONSUME.equals(intent.getAction())) {
            left = TransDbHelper.getInstance(this).getAllTrans();
        }
        // 每笔验证结束及本次启动各计一次，全部结束后停止服务
        final AtomicInteger verifying = new AtomicInteger(left.size() + 1);
        for (final DHTransData data : left) {
            Log.d("verify left trans, " + data);
            DHPlatform.getInstance().getSDKCfg().verifyOrderWithRetry(this, data, new PayResultCallback() {
                @Override
                public void onResult(DHPlatformOrderResult orderResult) {
                    TransDbHelper.getInstance(DHTransService.this).deleteTrans(data.getId());
                    stopWhenDone(verifying, startId);
                }

                @Override
                public void onFailed(int statusCode, String msg) {
                    Log.w("verify left trans failed, " + msg);
                    stopWhenDone(verifying, startId);
                }
            });
        }
        // This start's own decrement comes only after every verification is launched, so early
        // callbacks cannot reach zero first. Example: two trades start the count at 3. Both
        // callbacks and this line each subtract one, in any order, and only the last of the three
        // stops the service.
        stopWhenDone(verifying, startId);
        // If the process is killed, the service is not recreated without a new start.
        return START_NOT_STICKY;
    }

    /**
     * stopSelf(startId) stops only if no newer start has arrived, so an overlapping start keeps
     * the service running.
     */
    private void stopWhenDone(AtomicInteger verifying, int startId) {
        if (verifying.decrementAndGet() == 0) {
            stopSelf(startId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
