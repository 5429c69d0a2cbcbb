/*
 * Collects string constants used as event tags, so senders and receivers name the same event by
 * one shared value. Each constant's value differs from every other, so no two tags collide; a
 * receiver matching by string equality only sees events whose tag equals its own exactly.
 */
package com.gartaro.flash.game.model.bean;

public class EventBusManager {
    public static final String ShareCallBackResult = "Share_Call_Back_Result";//分享返回结果

    public static final String DeleteWebCollectionUpdateRecycle = "Delete_Web_Collection_Update_Recycle";//删除Web收藏，更新列表

    /**
     * The show and hide requests each have a matching Finish tag, plus one tag for the home
     * background; the Finish values differ from their request values, so listening for one never
     * catches the other.
     */
    public static final String PostShowTypeListHomeBgVisible = "Post_Show_Type_List_Home_Bg_Visible";
    public static final String PostShowTypeListFinish = "Post_Show_Type_List_Finish";
    public static final String PostShowTypeList = "Post_Show_Type_List";
    public static final String PostHideTypeListFinish = "Post_Hide_Type_List_Finish";
    public static final String PostHideTypeList = "Post_Hide_Type_List";

    public static final String ChangeAccountSuccess = "CHANGE_ACCOUNT_SUCCESS";//用户切换账号 SDW
    public static final String AddAccountSuccessUpdateAccountManager = "ADD_ACCOUNT_SUCCESS_UPDATE_ACCOUNT_MANAGER";//新增用户信息成功，更新管理账号列表
    public static final String AddAccountSuccessUpdateSlide = "ADD_ACCOUNT_SUCCESS_UPDATE_SLIDE";//新增用户信息成功，刷新侧滑账号列表
    public static final String BindPhoneSuccessUpdateAccountSafety = "Bind_Phone_Success_Update_Account_Safety";//绑定手机成功，更新账号安全界面
    public static final String LoginSuccessResult_NULL_ACCOUNT = "LOGIN_SUCCESS_RESULT_NULL_ACCOUNT";//游戏登录成功，通知菜单栏更新页面状态 空账号
    public static final String LoginSuccessResult_USEFUL_ACCOUNT = "LOGIN_SUCCESS_RESULT_USEFUL_ACCOUNT";//游戏登录成功，通知菜单栏更新页面状态 有密码账号
    public static final String LoginSuccessResult = "LOGIN_SUCCESS_RESULT";//游戏登录成功，转登录DH_SDK界面
    public static final String DHSDKHandleResult = "DH_SDK_HANDLE_RESULT";//DH_SDK返回游戏
    /**
     * Its value is mixed case, unlike most tags here, so comparing against an upper-case spelling
     * will not match.
     */
    public static final String LoginSuccess = "LoginSuccess";//登陆成功
    public static final String UnbindingDeletePlayer = "UNBINDING_DELETE_PLAYER";//解绑后无账号位时，删除滑动侧选框账号
    public static final String SlideCheckedPlayer = "SLIDE_CHECKED_PLAYER";//点击滑动侧选框账号后，将此账号登陆
    public static final String FinishSingleFightActivity = "Finish_Single_Fight_Activity";//退出游戏或切换账号后，关闭滑动侧选框布局，退出单机游戏界面，退出登录界面
    public static final String ChangeMyFightDataType = "Change_My_Fight_Data_Type";//需要更新我的战斗数据


}
