/*
 * Formats times with SimpleDateFormat in the device's default time zone and locale.
 * getGameRecordDateTime turns a millisecond timestamp into a short relative label. The other
 * methods format the current time or a given timestamp with a caller's pattern, or return the
 * current time in seconds or milliseconds.
 */
package com.gartaro.flash.game.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式处理辅助类
 */

public class TimeUtils {

    /**
     * 格式化游戏记录的时间戳格式
     * */
    public static String getGameRecordDateTime(long gameTime){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Passing a long works because it is autoboxed to a Long, which DateFormat.format treats
        // as epoch milliseconds.
        String gameDay = sdf.format(gameTime);      // 游戏时间的日期
        Date nowDate = new Date();
        String today = sdf.format(nowDate);     // 当前日期
        String formatDateTime;
        //当前的系统时间戳，需要毫秒的
        long nowSec = System.currentTimeMillis();
        long timeDifference = nowSec-gameTime;          //时间戳之差
        //10分钟内
        if(timeDifference < 10*60*1000){
            // For example, 330000 ms / 60000 gives 5, so the label is 5分钟前.
            timeDifference = timeDifference/(1000*60);
            LOG.logI("getGameRecordDateTime",timeDifference+"分钟前");
            // Integer division floors, so anything under one minute (or a future time) gives zero
            // or less and is shown as 1 minute.
            if (timeDifference <= 0){
                timeDifference = 1;
            }
            formatDateTime = timeDifference+"分钟前";
        }else if (gameDay.equals(today)){
            // 如果是今天则只显示小时分钟
            sdf = new SimpleDateFormat("HH:mm");
            formatDateTime = sdf.format(gameTime);
            LOG.logI("getGameRecordDateTime","今天之内："+formatDateTime);
        }else {
            // Anything before today, including earlier years, shows only month and day, such as
            // 03.07.
            sdf = new SimpleDateFormat("MM.dd");
            formatDateTime = sdf.format(gameTime);
            LOG.logI("getGameRecordDateTime","一天前："+formatDateTime);
        }
        return formatDateTime;
    }

    /**
     * String
     * 当前格式化的系统时间
     * */
    public static String getFormatDate(String formatDate){
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(formatDate);
        Date nowDate = new Date();
        String TimeFormatDate = sdf.format(nowDate);
        return TimeFormatDate;
    }


    /***
     * 格式化时间戳
     * */
    public static String timeToFormatDate(String dataFormat,long time){
        SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
        String formatDate = sdf.format(time);
        return formatDate;
    }

    /**
     * long型
     * 获取当前系统秒时间戳
     * */
    public static long getcurrentTimeSec(){
        // Integer division drops the milliseconds, so 1999 ms reads as 1 second.
        return System.currentTimeMillis()/1000;
    }

    /**
     * long型
     * 获取当前系统毫秒时间戳
     * */
    public static long getCurrentMillisecondSec(){
        return System.currentTimeMillis();
    }
}
