/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, and calls
 * lazyFetchData once: the first time the fragment has a view and is marked visible to the user.
 * Visibility is checked after the activity is created and whenever the visible hint changes. When
 * the view is destroyed, the presenter is detached and the view bindings are released.
 */
package com.gartaro.flash.game.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 的基类：加载布局、绑定控件，首次对用户可见时懒加载数据
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;
    protected Unbinder unbinder;
    /**
     * Never reset, so a fragment whose view is recreated does not fetch again.
     */
    private boolean isFetched = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after bind, so bound fields are already set when initView reads them.
        initView(inflater);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the check is skipped; onActivityCreated repeats it once the view
        // is ready.
        if (getView() != null) {
            fetchIfVisible();
        }
    }

    private void fetchIfVisible() {
        if (!isFetched && getUserVisibleHint()) {
            isFetched = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses may leave the presenter null; in that case only the bindings are released.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutResource();

    protected abstract void initView(LayoutInflater inflater);

    protected abstract void lazyFetchData();
}
