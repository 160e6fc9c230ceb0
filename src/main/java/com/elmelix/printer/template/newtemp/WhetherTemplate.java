/*
 * Expands the bean's template codes into print templates. Code 0 gives the regular waybill from
 * FengMiTemplate, or BigTicketTemplate for big-ticket products. Code 4 gives addition pages when
 * isPrintAddition allows. After the loop, mother waybills not bound to VN get invoice pages
 * appended. isPrintPicAddition feeds isPrintAddition: a bean that meets its picture conditions
 * gets no addition pages.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.bluetooth.StringUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 按类型标识打印, 0是普通，4是答单
 *
 */
public class WhetherTemplate extends BaseTemplate {

    public WhetherTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {

        List<Integer> templates = pickupBean.getTemplateList();
        if (templates == null || templates.isEmpty()) {
            // This returns null rather than an empty list, and it skips the invoice step, so
            // callers must check for null.
            return null;
        }

        List<ITemplate> templateInfos = new ArrayList<>();

        for (int i = 0; i < templates.size(); i++) {
            //大票产品直接打印大票
            if(pickupBean.isBigTicketProduct()){
                if (templates.get(i) == 0) {
                    templateInfos.addAll(new BigTicketTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate());
                }
                continue;
            }
            if (templates.get(i) == 0) {
                templateInfos.addAll(new FengMiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate());
            }

            // isPrintAddition is evaluated again for every occurrence of code 4.
            if ((templates.get(i) == 4) && isPrintAddition()) {
                templateInfos.addAll(new AdditionTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate());
            }
        }

        //非越一达主单打印国际发票
        if (isMomWaybill && !pickupBean.isToVN()) {
            List<ITemplate> templates2 = new InvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
            if (templates2 != null && !templates2.isEmpty()) {
                templateInfos.addAll(templates2);
            }
        }
        return templateInfos;
    }


    /**
     * For HMT beans, the result depends only on the mother flag and skips every later check.
     */
    private boolean isPrintAddition(){
        //HMT 不判断长单号和顺丰用户
        if(pickupBean.isHmt()){
            //HMT主单可以打印
            if(isMomWaybill){
                return true;
            }else{
                return false;
            }
        }
        //不判断主子单， 无论如何都不打印答单
        if(pickupBean.isTsGuardExpressFlag()){
            return false;
        }

        String signedBackWaybillNo = TemplateData.getSignedBackWaybillNo(pickupBean);
        boolean printPicAddition = isPrintPicAddition();

        // A waybill counts as a child only when a signed-back number exists and it is not the
        // mother. An empty number or a mother waybill passes this check.
        boolean isChildWaybill = !StringUtil.isEmpty(signedBackWaybillNo) && !isMomWaybill;
        //如果答单单号不为空，并且打印的是子单，不打印答单
        if (isChildWaybill) {
            return false;
        }

        //如果满足显示答单图片，不打印答单
        if (printPicAddition) {
            return false;
        }

        return true;
    }

    /**
     * 是否打印答单图片
     */
    public boolean isPrintPicAddition(){
        // This is true only for non-HMT beans that are not heavy goods, meet the 15-digit waybill
        // condition, meet the only-pictures condition and pass isMasterPrintPic.
        if(pickupBean.isHmt()){
            return false;
        }
        if (TemplateData.isHeavyGoods(pickupBean)) { //沉重货物
            return false;
        }

        if (!TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
            return false;
        }

        if (TemplateData.meetOnlyPictures(pickupBean)) {  //仅图片展示
            if (TemplateData.isMasterPrintPic(pickupBean)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }
}
