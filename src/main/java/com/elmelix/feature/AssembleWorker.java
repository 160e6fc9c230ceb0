/*
 * Assembles one batch of items on a worker thread, then waits on a CyclicBarrier shared with other
 * workers. Contents built by a single AssembleUnit are collected locally, each marked by
 * setImageEndFlag, and added to the shared CombineDataEntity in one step.
 */
package com.elmelix.feature;

import com.elmelix.common.bean.CombineDataEntity;
import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.feature.bean.ItemBizData;
import com.elmelix.lib.cloudprint.bean.TemplateContent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class AssembleWorker implements Runnable {

    private final CyclicBarrier cyclicBarrier;

    private final List<ItemBizData> dataList;

    private final BizDataToken bizDataToken;

    private final AbsDataProvider dataProvider;

    private CombineDataEntity orderTargetData;

    public AssembleWorker(CyclicBarrier cyclicBarrier, List<ItemBizData> srcData, BizDataToken bizDataToken, AbsDataProvider dataProvider, CombineDataEntity orderTargetData) {
        this.cyclicBarrier = cyclicBarrier;
        this.dataList = srcData;
        this.bizDataToken = bizDataToken;
        this.dataProvider = dataProvider;
        this.orderTargetData = orderTargetData;
    }

    @Override
    public void run() {
        // An exception from any item discards the whole batch, since contents reach the shared
        // entity only after every item succeeds.
        try {
            List<TemplateContent> targets = new ArrayList<>();
            AssembleUnit unit = new AssembleUnit(bizDataToken, dataProvider);
            for (ItemBizData data : dataList) {
                unit.make(data, targets);
            }
            for (TemplateContent contentData : targets) {
                contentData.setImageEndFlag();
            }
            orderTargetData.templateContents.addAll(targets);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The barrier is awaited even when assembly failed, so the other parties are not left
        // waiting on this worker.
        try {
            cyclicBarrier.await();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
