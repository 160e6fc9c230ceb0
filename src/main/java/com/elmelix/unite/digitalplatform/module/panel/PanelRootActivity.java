/*
 * Hosts two fragments stacked in a vertically draggable layout, a PanelDateFragment on top and an
 * EmptyFragment below. initView first replays any loadPages calls that were queued while the drag
 * layout was missing, then adds the default pair. A page-change listener lets the bottom fragment
 * set up its view only once that page is reached. Closing the screen plays a custom slide-and-fade
 * transition.
 */
package com.elmelix.unite.digitalplatform.module.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.drag.VerticalPageEvent;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityPanelDateBinding;
import com.elmelix.unite.digitalplatform.module.panel.fragment.EmptyFragment;
import com.elmelix.unite.digitalplatform.module.panel.fragment.PanelDateFragment;
import com.elmelix.unite.digitalplatform.module.panel.viewmodel.PanelRootViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下拖动的面板容器页面
 */
public class PanelRootActivity extends BaseActivity<ActivityPanelDateBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public PanelRootViewModel viewModel;

    /**
     * Holds calls to loadPages made before binding.dragLayout exists; it is null when nothing is
     * pending.
     */
    private List<Runnable> mWaitInitRunnable;

    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, PanelRootActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_panel_date;
    }

    @Override
    public void initData() {

    }


    @Override
    protected void initView() {
        runWaitRunnable();
        loadPages(new PanelDateFragment(), new EmptyFragment());
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void bindingViewModel() {
        //关联ViewModel
        binding.setViewModel(viewModel);
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    /**
     * Runs each queued call in arrival order, then drops the list so that none of them runs a
     * second time.
     */
    private void runWaitRunnable() {
        if (mWaitInitRunnable != null) {
            for (Runnable runnable : mWaitInitRunnable) {
                runnable.run();
            }
            mWaitInitRunnable = null;
        }
    }

    /**
     * If the drag layout is not bound yet, the call is saved as a Runnable that re-enters this
     * method with the same two fragments, and nothing is added now. Otherwise both fragments go
     * into their containers in a single transaction.
     */
    public void loadPages(final Fragment topFragment, final Fragment bottomFragment) {
        if (binding.dragLayout == null) {
            if (mWaitInitRunnable == null) mWaitInitRunnable = new ArrayList<>();
            mWaitInitRunnable.add(new Runnable() {
                @Override
                public void run() {
                    loadPages(topFragment, bottomFragment);
                }
            });
            return;
        }


        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_page_top, topFragment)
                .add(R.id.fl_page_bottom, bottomFragment)
                .commit();
        binding.dragLayout.setPageChangeListener(position -> {
            //切到底部页面时初始化其显示
            if (position == 2) {
                if (bottomFragment instanceof VerticalPageEvent) {
                    ((VerticalPageEvent) bottomFragment).initView();
                }
            }
        });

    }

    /**
     * 返回右滑效果
     */
    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish() so the given exit animations replace the default
        // transition.
        overridePendingTransition(R.anim.slide_right_in, R.anim.anim_fade_up_out);
    }
}
