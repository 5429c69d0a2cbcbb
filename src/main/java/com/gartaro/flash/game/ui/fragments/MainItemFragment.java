/*
 * Shows one web page in a MainItemView, configured from the fragment's arguments bundle. Loading
 * starts in one of two places: in initView, when the fragment is already marked visible to the
 * user, or later in setUserVisibleHint, when it becomes visible. Both routes go through initData,
 * whose isLoad flag lets the presenter be built only once.
 */
package com.gartaro.flash.game.ui.fragments;

import android.view.LayoutInflater;

import butterknife.BindView;

import com.gartaro.flash.game.R;
import com.gartaro.flash.game.base.BaseFragment;
import com.gartaro.flash.game.model.bean.WebViewInfo;
import com.gartaro.flash.game.presenter.MainItemPresenter;
import com.gartaro.flash.game.ui.view.MainItemView;

public class MainItemFragment extends BaseFragment {

    @BindView(R.id.one_view)
    MainItemView oneView;

    /**
     * Set on the first initData call and never reset, so later visibility changes do nothing.
     */
    private boolean isLoad = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added and shown, so an earlier hint relies on
        // initView to start loading.
        if (isVisibleToUser && isVisible()) {
            initData();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initData() {

        if (!isLoad) {
            isLoad = true;
            WebViewInfo webViewInfo = new WebViewInfo();
            // Each key is copied only when present, so a missing key leaves WebViewInfo's default.
            // The arguments bundle itself must be set, otherwise getArguments() returns null and
            // this line throws.
            if (getArguments().containsKey("tag")) {
                webViewInfo.tag = getArguments().getString("tag");
            }
            if (getArguments().containsKey("url")) {
                webViewInfo.url = getArguments().getString("url");
            }
            if (getArguments().containsKey("title")) {
                webViewInfo.title = getArguments().getString("title");
            }
            if (getArguments().containsKey("isFullScreen")) {
                webViewInfo.isFullScreen = getArguments().getBoolean("isFullScreen");
            }
            if (getArguments().containsKey("isShowMoreBtn")) {
                webViewInfo.isShowMoreBtn = getArguments().getBoolean("isShowMoreBtn");
            }
            if (getArguments().containsKey("isLandscape")) {
                webViewInfo.isLandscape = getArguments().getBoolean("isLandscape");
            }
            if (getArguments().containsKey("isDHLogin")) {
                webViewInfo.isDHLogin = getArguments().getBoolean("isDHLogin");
            }
            if (getArguments().containsKey("activityId")) {
                webViewInfo.activityId = getArguments().getString("activityId");
            }

            mPresenter = new MainItemPresenter(oneView, getContext(), webViewInfo);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_item;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        //已对用户可见时立即加载
        if (getUserVisibleHint()) {
            initData();
        }
    }

    @Override
    protected void lazyFetchData() {

    }

}
