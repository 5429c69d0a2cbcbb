/*
 * Process-wide holder for the logged-in user: getInstance lazily creates one shared UserManager,
 * init copies a UserInfo into it and marks the session logged in, and clearUserInfo drops both.
 */
package com.gartaro.flash.game.app;

import android.content.Context;

import com.gartaro.flash.game.model.bean.UserInfo;
import com.gartaro.flash.game.utils.LOG;

/*
* 用户信息管理
* */

public class UserManager {
        private static final String TAG = "UserManager";
        /**
         * Created on the first getInstance call and kept for the rest of the process.
         */
        private static UserManager instance;
        public UserInfo user = null;//用户信息bean
        /**
         * True only after init copies every field without throwing; set back to false by a failed
         * init or by clearUserInfo.
         */
        public Boolean isLogin = false;
        private UserManager() {
        }
        public static synchronized UserManager getInstance() {
            // The method is already synchronized, so the inner check under the class lock repeats
            // the same guard.
            if (instance == null) {
                synchronized (UserManager.class) {
                    if (instance == null) {
                        instance = new UserManager();
                    }
                }
            }
            return instance;
        }
        /**
         * A null userInfo leaves the current user and isLogin untouched.
         */
        public void init(Context context, UserInfo userInfo) {
            if (userInfo != null) {
                try {
                    // Builds a fresh bean rather than keeping the caller's instance, so user is
                    // never the argument object itself.
                    user = new UserInfo();
                    user.setId(userInfo.getId());
                    user.setToken(userInfo.getToken());
                    user.setNick(userInfo.getNick());
                    user.setSex(userInfo.getSex());
                    user.setAvatar(userInfo.getAvatar());
                    user.setCity(userInfo.getCity());
                    user.setProvince(userInfo.getProvince());
                    user.setBirthday(userInfo.getBirthday());
                    user.setFl(userInfo.getFl());
                    isLogin = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    isLogin = false;
                    LOG.logE(TAG, "user初始化错误1：" + e.toString());
                }
            }
        }
        public void clearUserInfo(Context context) {
            try {
                user = null;
                isLogin = false;
            } catch (Exception e) {
                e.printStackTrace();
                LOG.logE(TAG, "清空用户信息错误：" + e.toString());
            }
        }
    }
