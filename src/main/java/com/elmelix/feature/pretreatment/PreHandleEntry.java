/*
 * Builds the two preprocessing chains that turn one item's JSON data into an output string: handle
 * runs the full chain and handleIndividual a short one. Each chain begins with
 * FuncMergeCommonData, which turns the string into a map merged with the token's common data, and
 * ends with a step that turns the map back into a string. A JSONException from parsing is thrown
 * to the caller.
 */
package com.elmelix.feature.pretreatment;

import com.elmelix.common.data.AbsDataProvider;
import com.elmelix.feature.BizDataToken;
import com.elmelix.feature.bean.ItemBizData;

import org.json.JSONException;

/**
 *
 * 描述：添加图标，采用责任链处理
 */

public class PreHandleEntry {

    /*
     * 图片格式转换和加密规则
     * 1、黑白版图标转换
     * 2、业务类型转换
     * 3、二维码处理
     * 4、加密引擎
     * */

    /**
     * 处理数据主方法************必须调用的方法************[数据格式不合法，抛错]
     */
    public static String handle(ItemBizData itemBizData, BizDataToken bizDataToken, AbsDataProvider dataProvider) throws JSONException {

        // Order matters: every later step works on the merged map, FuncImgConvert sees the values
        // left by encryption and LastHandler, and FuncLogoConvert must come last because it
        // returns a string.
        return BizDataFlow.create(itemBizData.individualDataBean)

                .map(new FuncMergeCommonData(bizDataToken))               //合并通用的数据进去

                .map(new FuncAddReservedFiled(bizDataToken, dataProvider))  //自定义field添加

                .map(new FuncWaybillNoDataConvert())                       //运单号转换

                .map(new FuncPayMoneyConvert())                            //费用规则

                .map(new FuncEmptyArraysFilter())                          //去掉为空的数据

                .map(new FuncBlackIconConvert())                           //黑白  图标替换

                .map(new FuncBizTypeHandle())                              //业务类型转换

                .map(new FuncQRCodeParse())                                //处理二维码

                .map(new EncryptRulesFilter(itemBizData.areas,             //加密处理
                        itemBizData.templateCode,
                        bizDataToken))

                .map(new LastHandler())                                    //结尾处理

                .map(new FuncImgConvert(dataProvider))                     //图标转换

                .map(new FuncLogoConvert())                                //logo电话转换并输出json

                .end();
    }

    /**
     * 处理数据特殊主方法************[只处理单条item中数据，其他统一走handle方法]
     */
    public static String handleIndividual(ItemBizData itemBizData, BizDataToken bizDataToken) throws JSONException {

        // Unlike handle, this chain skips the waybill, payment, icon, QR code, encryption and logo
        // steps, and ends with IndividualImgConvert, which adds customIcon_list before producing
        // the string.
        return BizDataFlow.create(itemBizData.individualDataBean)

                .map(new FuncMergeCommonData(bizDataToken))               //合并通用的数据进去

                .map(new FuncEmptyArraysFilter())                          //去掉为空的数据

                .map(new LastHandler())                                    //结尾处理

                .map(new IndividualImgConvert())                           //图片优先处理

                .end();
    }

}
