/*
 * Turns a BizDataToken into a RawDataEntity by assembling each split group of template items on
 * its own pool thread. doWork() makes one CombineDataEntity per group and hands each group, its
 * target and the shared provider to an AssembleWorker. A CyclicBarrier action merges the targets
 * in group order once every party arrives. Results and failures reach the listener asynchronously,
 * from the thread that trips the barrier.
 */
package com.elmelix.feature;

import com.elmelix.cloudprint.rawdata.engine.RawDataEngine;
import com.elmelix.common.bean.CombineDataEntity;
import com.elmelix.common.bean.RawDataEntity;
import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.feature.bean.ItemBizData;
import com.elmelix.log.PrintLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据组装的入口类
 */
public class DataAssembleEntry {

    private final BizDataToken bizDataToken;

    private final AbsDataProvider mDataProvider;

    public DataAssembleEntry(BizDataToken bizDataToken, AbsDataProvider dataProvider) {
        this.bizDataToken = bizDataToken;
        this.mDataProvider = dataProvider;
        // The mapping is preloaded here, before any worker can read the provider.
        mDataProvider.preloadMapping();
    }

    /**
     * 1、分割业务数据(CombineDataEntity:templateContents = {})
     * 2、分配组装任务
     *
     * @param listener 业务数据组装的监听者
     */
    public void doWork(final RawDataEngine.CombineTempBizDataListener listener) {
        if (!bizDataToken.isAvailable()) {
            listener.onFail("业务数据解析异常");
            return;
        }

        List<List<ItemBizData>> itemGroupBizData = bizDataToken.split();
        // Reached when parsing succeeded but there were no template items to assemble.
        if (itemGroupBizData.isEmpty()) {
            listener.onFail("业务数据解析异常");
            return;
        }

        final List<CombineDataEntity> targetAssembleGroup = new ArrayList<>();
        for (int i = 0; i < itemGroupBizData.size(); i++) {
            // Target i receives the output for group i, which keeps the merged order equal to the
            // split order.
            targetAssembleGroup.add(new CombineDataEntity(i, new ArrayList<>()));
        }

        // There is one thread and one barrier party per group.
        final ExecutorService executor = Executors.newFixedThreadPool(itemGroupBizData.size());

        // 初始化线程循环屏障.当线程全部同步后进行回调
        final CyclicBarrier cyclicBarrier = new CyclicBarrier(itemGroupBizData.size(), () -> {
            // Every worker has reached the barrier, so the pool stops accepting tasks; its threads
            // end once their current tasks finish.
            executor.shutdown();

            RawDataEntity rawDataEntity = new RawDataEntity();
            rawDataEntity.commandType = bizDataToken.getCommandType();
            rawDataEntity.printerType = bizDataToken.getPrinterType();
            rawDataEntity.imgParentPath = bizDataToken.getImgParentPath();
            rawDataEntity.documentData = bizDataToken.getDocumentData();

            // Groups are added in index order. The first null or empty group reports failure and
            // returns, so onSuccess is not called and the groups already added are dropped.
            for (CombineDataEntity combineDataEntity : targetAssembleGroup) {
                if (combineDataEntity.templateContents != null && combineDataEntity.templateContents.size() > 0) {
                    rawDataEntity.addItemGroup(combineDataEntity.templateContents);
                } else {
                    listener.onFail("业务数据解析异常");
                    return;
                }
            }

            listener.onSuccess(rawDataEntity);
        });

        // 发布任务,提交给线程池处理
        for (int i = 0; i < itemGroupBizData.size(); i++) {
            List<ItemBizData> itemBizData = itemGroupBizData.get(i);
            CombineDataEntity target = targetAssembleGroup.get(i);

            AssembleWorker assembleWorker = new AssembleWorker(cyclicBarrier, itemBizData, bizDataToken, mDataProvider, target);
            executor.execute(assembleWorker);
        }

        // doWork returns here without waiting; the outcome arrives only through the listener.
        PrintLogger.d("交给线程池处理等待执行结果.");
    }
}
