/*
 * Shows a bottom panel of share targets that slides up over the screen, lets the user pick one,
 * shares through DHSDKHelper and reports the result back over EventBus. onCreate reads three
 * serialized extras, builds the share row from the toolbar operation's first line, sizes the panel
 * and plays the open animation. A tapped row looks up its content in the share-operation map and
 * calls shareToPlatform. That call saves the callback ids before DHSDKCallback needs them, and the
 * callback posts a result and closes the page. Closing plays the slide-down animation, then sends
 * a delayed Handler message that finishes the activity; frameIsOpen and frameIsInAnimation keep
 * the animations from overlapping.
 */
package com.gartaro.flash.game.ui.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.DHSDKConst;
import com.dh.DHSDKHelper;
import com.dh.callback.IDHSDKCallback;
import com.gartaro.flash.game.R;
import com.gartaro.flash.game.js.GetInfo.GetSetShareOperate;
import com.gartaro.flash.game.js.GetInfo.GetSetShareOperateMap;
import com.gartaro.flash.game.js.GetInfo.GetSetToolBarOperation;
import com.gartaro.flash.game.js.PostInfo.OpenShareFunctionOption;
import com.gartaro.flash.game.js.PostInfo.ShareResult;
import com.gartaro.flash.game.utils.LOG;
import com.gartaro.flash.game.utils.MyToast;
import com.gartaro.flash.game.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MultifunctionalShareActivity extends Activity {

    /**
     * Handler message code; the handler finishes the activity when it receives it, after the 500
     * ms close animation has had time to play.
     */
    private static final int MSG_CLOSE_PAGE = 1;
    private static final String TAG = "MultifunctionalShareActivity";
    /**
     * Sliding panel; its translationY runs between 0 (fully shown) and translationY (pushed down
     * out of view).
     */
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.recycler_view_function)
    RecyclerView recyclerFunction;
    @BindView(R.id.recycler_view_share)
    RecyclerView recyclerShare;
    private Context mContext;
    /**
     * frameIsOpen records the state being animated toward and flips when an animation starts;
     * frameIsInAnimation is true until that animation ends. Both start false, so unboxing them
     * never meets null.
     */
    private Boolean frameIsOpen = false;
    private Boolean frameIsInAnimation = false;
    private String title = "";
    private String text = "";
    private String imageUrl = "";
    private String url = "";
    private ObjectAnimator animatorOpen;
    private ObjectAnimator animatorClose;
    /**
     * Maps item keys sent by the page (such as "refresh" or "QQ") to a label and icon; setIconData
     * fills it. A key with no entry is shown as its raw text.
     */
    private HashMap<String, IconClass> iconInfo = new HashMap<String, IconClass>();
    /**
     * Panel height in dp. It starts at 58 and initView adds 108 when the share row is shown,
     * giving 166; initData converts the final value to pixels.
     */
    private int translationHeight = 58;
    /**
     * Pixel distance the panel moves; both animators are built from it, so it must be set before
     * they are created.
     */
    private int translationY;
    private DHSDKCallback mDHSDKCallback;
    private GetSetToolBarOperation getSetToolBarOperation;
    private GetSetShareOperateMap getSetShareOperateMap;
    private OpenShareFunctionOption openShareFunctionOption;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Identify the caller of the current share. They stay at -1 and "" until shareToPlatform runs,
     * and each new share overwrites them.
     */
    private int callbackId = -1;
    private String callbackActivityId = "";
    /**
     * Created while the activity is constructed on the main thread, so finish() runs on that
     * thread's looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_CLOSE_PAGE:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lifecycle callback below forwards to the matching DHSDKHelper method so the SDK
        // can follow the activity's state.
        DHSDKHelper.getInstance().onCreate(this);
        setContentView(R.layout.multifunctionnal_share);
        ButterKnife.bind(this);
        mContext = this;
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices keep an opaque status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        LOG.logI(TAG, "onCreate", "dev");
        // Order matters: initView reads the extras loaded here, and initData sizes the animators
        // from the translationHeight that initView may raise.
        initGetIntent();
        initView();
        initData();
    }

    /**
     * 获取Intent信息
     */
    private void initGetIntent() {
        // Any missing extra leaves its field null. initView and the share click handler check for
        // that, and shareToPlatform catches it.
        if (getIntent() != null) {
            getSetToolBarOperation = (GetSetToolBarOperation) getIntent().getSerializableExtra("getSetToolBarOperation");
            getSetShareOperateMap = (GetSetShareOperateMap) getIntent().getSerializableExtra("getSetShareOperateMap");
            openShareFunctionOption = (OpenShareFunctionOption) getIntent().getSerializableExtra("openShareFunctionOption");
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The share row appears only when the toolbar operation has a non-empty first line;
        // otherwise it is GONE and the panel keeps its 58 dp height.
        if (getSetToolBarOperation != null && getSetToolBarOperation.getArgs().getFirstLine() != null && getSetToolBarOperation.getArgs().getFirstLine().size() > 0) {
            translationHeight += 108;
            recyclerShare.setVisibility(View.VISIBLE);
            // A horizontal grid with a span count of 1 is a single row that scrolls sideways.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
            recyclerShare.setLayoutManager(mLayoutManager);
            recyclerShare.setHasFixedSize(true);
            MyShareAdapter mAdapter = new MyShareAdapter(getSetToolBarOperation.getArgs().getFirstLine(), this);
            recyclerShare.setAdapter(mAdapter);
        } else {
            recyclerShare.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The adapter was attached in initView, but rows are bound during layout after onCreate
        // returns, so iconInfo is full by then.
        setIconData();
        translationY = ScreenUtil.dip2px(this, translationHeight);
        // Open moves the panel from the hidden offset up to 0, and close reverses it. Both
        // animators are reused for every open and close.
        animatorOpen = ObjectAnimator.ofFloat(rlFrame, "translationY", translationY, 0);
        animatorClose = ObjectAnimator.ofFloat(rlFrame, "translationY", 0, translationY);
        // The panel slides in as soon as the page is created.
        OpenOrCloseGiftListFrame(true);
        mDHSDKCallback = new DHSDKCallback();
    }

    /**
     * 设置图标数据
     */
    private void setIconData() {
        // Keys must match the names the page sends and the switch cases in the adapters; for
        // example "Timeline" gets its label and icon from here.
        IconClass iconClass;
        iconClass = new IconClass();
        iconClass.chineseName = "刷新";
        iconClass.imageResourceId = R.mipmap.icon_refresh;
        iconInfo.put("refresh", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "复制链接";
        iconClass.imageResourceId = R.mipmap.icon_copyline;
        iconInfo.put("copyLink", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "关注订阅号";
        iconClass.imageResourceId = R.mipmap.icon_attention;
        iconInfo.put("followWeixin", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "客服";
        iconClass.imageResourceId = R.mipmap.icon_service;
        iconInfo.put("customService", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "放到桌面";
        iconClass.imageResourceId = R.mipmap.icon_home;
        iconInfo.put("addDesktop", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "新浪微博";
        iconClass.imageResourceId = R.mipmap.icon_weibo;
        iconInfo.put("Weibo", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "QQ空间";
        iconClass.imageResourceId = R.mipmap.icon_qq_zone;
        iconInfo.put("QZone", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "QQ好友";
        iconClass.imageResourceId = R.mipmap.icon_qq;
        iconInfo.put("QQ", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "微信好友";
        iconClass.imageResourceId = R.mipmap.icon_weixin;
        iconInfo.put("AppMessage", iconClass);

        iconClass = new IconClass();
        iconClass.chineseName = "微信朋友圈";
        iconClass.imageResourceId = R.mipmap.icon_pengyouquan;
        iconInfo.put("Timeline", iconClass);
    }

    /**
     * A tap on the dimmed background and a tap on cancel close the page the same way.
     */
    @OnClick({R.id.rl_background, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_background:
                closePage();
                break;
            case R.id.tv_cancel:
                closePage();
                break;
        }
    }

    /**
     * Starts the close animation if the panel is open, then schedules finish after 500 ms, the
     * same as the animation duration. If an animation is already running, it is not interrupted
     * but the finish is still scheduled.
     */
    private void closePage() {
        if (frameIsOpen) {
            OpenOrCloseGiftListFrame(false);
        }

        // onDestroy nulls the handler, so calls after that schedule nothing.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_CLOSE_PAGE, 500);
        }
    }

    /**
     * DHSDK分享
     *
     * @param context
     * @param platformToShare     分享的平台
     * @param showContentEdit     分享带编辑界面
     * @param title               分享的标题
     * @param text                分享的描述
     * @param imageUrl            分享的图片链接
     * @param url                 分享的网页链接
     * @param targetName          分享渠道名称
     */
    public void shareToPlatform(Context context, String platformToShare, boolean showContentEdit, final String title, final String text, final String imageUrl, String url, String targetName) {
        // If getSetShareOperateMap is null or has no entry for targetName, the exception is caught
        // and printed and no share starts. The context and showContentEdit arguments are not read.
        try {
            // Saved before the SDK call, because DHSDKCallback reads these fields later to tag the
            // result it reports.
            callbackId = getSetShareOperateMap.getMap().get(targetName).getCallbackId();
            callbackActivityId =  openShareFunctionOption.getActivityId();
            LOG.logI(TAG, "shareToPlatform.callbackId=" + callbackId);
            LOG.logI(TAG, "shareToPlatform.callbackActivityId=" + callbackActivityId);

            // Key names expected by shareLinks; platform carries the value chosen by the adapter,
            // for example "qzone" for the "QZone" item.
            HashMap<String, String> link = new HashMap<String, String>();
            link.put("contentURL", url);
            link.put("contentTitle", title);
            link.put("imageURL", imageUrl);
            link.put("contentDescription", text);
            link.put("platform", platformToShare);

            DHSDKHelper.getInstance().getShare().shareLinks(this, link, mDHSDKCallback);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 返回分享结果给网游内页面
     *
     * @param result
     */
    private void setShareCallback(int result, int callbackId, String callbackActivityId) {
        try {
            // result is 1, 2 or 0, as mapped in DHSDKCallback, and is sent with the caller's ids
            // to subscribers of the "share_callback_multifunction" tag.
            ShareResult shareResult = new ShareResult();
            shareResult.activityId = callbackActivityId;
            shareResult.result = result;
            shareResult.callbackId = callbackId;
            LOG.logI(TAG, "setShareCallback.shareResult=" + shareResult);
            EventBus.getDefault().post(shareResult, "share_callback_multifunction");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        DHSDKHelper.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DHSDKHelper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DHSDKHelper.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DHSDKHelper.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the handler null, closePage and the back key no longer post the finish message.
        mHandler = null;
        MyToast.clearToastContext();
        setContentView(R.layout.activity_null_convert_view);
        unSubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DHSDKHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Activity 返回输出
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DHSDKHelper.getInstance().onBackPressed(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition, so only the panel's own slide is
        // seen.
        overridePendingTransition(0, 0);// activity 禁止过场动画
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears just the translucent-status bit and leaves the other window flags as they
        // are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true and runs the same close-then-delayed-finish
        // sequence as closePage; other keys get default handling.
        boolean re = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (frameIsOpen) {
                    OpenOrCloseGiftListFrame(false);
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_CLOSE_PAGE, 500);
                }
                break;

            default:
                re = super.onKeyDown(keyCode, event);
        }
        return re;
    }

    /**
     * 展开或收起底部浮层
     */
    private void OpenOrCloseGiftListFrame(Boolean gotoOpen) {
        // Calls are ignored while an animation runs. For example, cancelling during the opening
        // slide does not start the close animation.
        if (!frameIsInAnimation) {
            frameIsInAnimation = true;
            if (gotoOpen) {
                // The target state is set before the animation starts, so a quick second call
                // already sees the panel as open.
                frameIsOpen = true;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animatorOpen);
                animatorSet.setDuration(500);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        frameIsInAnimation = false;
                    }
                });
                animatorSet.start();
                // Made visible after start, so its first frame is drawn from the hidden offset
                // rather than the resting position.
                rlFrame.setVisibility(View.VISIBLE);

            } else {
                frameIsOpen = false;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animatorClose);
                animatorSet.setDuration(500);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        frameIsInAnimation = false;
                        // Hidden only after the slide finishes, so the panel stays visible while
                        // it moves out.
                        rlFrame.setVisibility(View.GONE);
                    }
                });
                animatorSet.start();

            }
        }
    }


    /**
     * The composite is created on the first add, and onDestroy unsubscribes everything through
     * unSubscribe.
     */
    private void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    private void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * Display data for one item key: a label string and a drawable resource id.
     */
    private class IconClass {
        public String chineseName;
        public Integer imageResourceId;
    }

    /**
     * Adapter for function items; each row reads its key from the list and acts on it through
     * EventBus or an Intent.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<String> list = null;
        private Context mContext;
        private IconClass iconClass;

        public MyAdapter(List<String> list, Context context) {
            this.list = list;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.function_share_item, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // Keys missing from iconInfo show their key text with no icon set.
            iconClass = iconInfo.get(list.get(position));
            if (iconClass != null) {
                viewHolder.mTextView.setText(iconClass.chineseName);
                viewHolder.mImageView.setImageResource(iconClass.imageResourceId);
            } else {
                viewHolder.mTextView.setText(list.get(position));
            }
            // Captured so the listener reads the key for the row as it was bound.
            final int pos = position;
            viewHolder.mRLFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = list.get(pos);
                    switch (name) {
                        case "refresh":
                            // Posts the page's activity id with the tag "reload_one_webView" for a
                            // subscriber to reload that page.
                            EventBus.getDefault().post(openShareFunctionOption.getActivityId(), "reload_one_webView");
                            break;
                        case "followWeixin":

                            break;
                        case "customService":
                            // Runs only when qqGroupId is non-empty. It is parsed as a URI and
                            // opened with ACTION_VIEW.
                            if (openShareFunctionOption != null && openShareFunctionOption.getQqGroupId() != null && openShareFunctionOption.getQqGroupId().length() > 0) {
                                Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(openShareFunctionOption.getQqGroupId()));
                                mContext.startActivity(qqIntent);
                            }
                            break;
                        case "addDesktop":
                            addToDesktop();
                            break;
                        case "copyLink":
                            EventBus.getDefault().post(openShareFunctionOption.getActivityId(), "copy_link_to_clip_board");
                            break;
                    }
                }
            });
        }

        private void addToDesktop() {
            // Posts the whole option object, not just its id, under the "add_shortcut" tag.
            EventBus.getDefault().post(openShareFunctionOption, "add_shortcut");
        }

        /**
         * Appends key to a fixed URI and tries to open it. Returns false when startActivity
         * throws, for example when no activity handles the URI.
         */
        public boolean joinQQGroup(String key) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            try {
                startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;
            public RelativeLayout mRLFrame;
            public ImageView mImageView;

            public ViewHolder(View view) {
                super(view);
                mTextView = (TextView) view.findViewById(R.id.tv_name);
                mRLFrame = (RelativeLayout) view.findViewById(R.id.rl_frame);
                mImageView = (ImageView) view.findViewById(R.id.iv_image);
            }
        }
    }

    /**
     * Adapter for the share row. The default title, text, url and imageUrl are used only for a
     * target with no entry in the share-operation map.
     */
    public class MyShareAdapter extends RecyclerView.Adapter<MyShareAdapter.ViewHolder> {
        private List<String> list = null;
        private Context mContext;
        private IconClass iconClass;
        private String title = "星河游 - 免下载游戏中心";
        private String text = "精品手机游戏网页版为你推荐。“干游戏，约妹子，领礼包，提现金，星河游远不止这些！”进入体验>>";
        private String url = "https:www.gamehub.example";
        /**
         * Replaced by a target's own arguments when one is clicked; the values last set are kept
         * for later clicks.
         */
        private String imageUrl = "https://www.gamehub.example/app/tabicon/logo.png";

        public MyShareAdapter(List<String> list, Context context) {
            this.list = list;
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.function_share_item, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            iconClass = iconInfo.get(list.get(position));
            if (iconClass != null) {
                viewHolder.mTextView.setText(iconClass.chineseName);
                viewHolder.mImageView.setImageResource(iconClass.imageResourceId);
            } else {
                viewHolder.mTextView.setText(list.get(position));
            }
            final int pos = position;
            viewHolder.mRLFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = list.get(pos);
                    // Nothing happens when the map is missing. When only this key's entry is
                    // missing, the previous content is reused, which is the defaults on the first
                    // click.
                    if (getSetShareOperateMap != null) {
                        GetSetShareOperate getSetShareOperate = getSetShareOperateMap.getMap().get(name);
                        if (getSetShareOperate != null) {
                            title = getSetShareOperate.getArgs().getTitle();
                            text = getSetShareOperate.getArgs().getDesc();
                            imageUrl = getSetShareOperate.getArgs().getImgUrl();
                            url = getSetShareOperate.getArgs().getLink();
                        }
                        // Maps each item key to the platform string DHSDKHelper expects. Any other
                        // key, even one with content in the map, starts no share.
                        switch (name) {
                            case "QQ":
                                shareToPlatform(mContext, "qq", false, title, text, imageUrl, url, "QQ");
                                break;
                            case "QZone":
                                shareToPlatform(mContext, "qzone", false, title, text, imageUrl, url, "QZone");
                                break;
                            case "AppMessage":
                                shareToPlatform(mContext, "wechat", false, title, text, imageUrl, url, "AppMessage");
                                break;
                            case "Timeline":
                                shareToPlatform(mContext, "wechat_circle", false, title, text, imageUrl, url, "Timeline");
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView mTextView;
            public RelativeLayout mRLFrame;
            public ImageView mImageView;

            public ViewHolder(View view) {
                super(view);
                mTextView = (TextView) view.findViewById(R.id.tv_name);
                mRLFrame = (RelativeLayout) view.findViewById(R.id.rl_frame);
                mImageView = (ImageView) view.findViewById(R.id.iv_image);
            }
        }
    }

    /**
     * Receives DHSDKHelper results; only REQ_SHARE is handled, and it always ends by closing the
     * page.
     */
    private class DHSDKCallback implements IDHSDKCallback {

        /**
         * @param requestCode
         * @param resultCode
         * @param resultData
         */
        @Override
        public void onDHSDKResult(int requestCode, int resultCode, String resultData) {
            LOG.logI(TAG, "onDHSDKResult.requestCode=" + requestCode);
            LOG.logI(TAG, "onDHSDKResult.resultCode=" + resultCode);
            LOG.logI(TAG, "onDHSDKResult.resultData=" + resultData);
            switch (requestCode) {
                // 分享结果
                case DHSDKConst.REQ_SHARE:
                    // The SDK result code maps to the reported value: 0 gives 1, 1 gives 2, and
                    // any other code gives 0.
                    if (resultCode == 0) {
                        setShareCallback(1, callbackId, callbackActivityId);
                    } else if (resultCode == 1) {
                        setShareCallback(2, callbackId, callbackActivityId);
                    } else {
                        setShareCallback(0, callbackId, callbackActivityId);
                    }
                    // Closes the page after reporting, whatever the outcome.
                    closePage();
                    break;
            }
        }
    }
}
