/*
 * Emits one Samsung waybill template, with template type 5, only when Samsung printing is
 * requested and the template list contains code 0. Otherwise, and for the 106SPBU and SNBC series,
 * it returns an empty list.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpSamsungTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 单独打印三星面单
 *
 */
public class OtherTemplate extends BaseTemplate {

    public OtherTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        switch (pickupBean.getPrintSeries()){
            case "106SPBU":
            case "SNBC":
                return list;
            default:

        }
        List<Integer> templates = pickupBean.getTemplateList();
        // A null template list counts as not requested. contains(0) matches the boxed Integer 0,
        // so duplicate zeros still yield just one template.
        if (pickupBean.isPrintSamsung() && templates != null && templates.contains(0)) { //三星
            SpTemplate spSamsungTemplate = new SpSamsungTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
            Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean).setCurrSonIndex(currSonIndex)
                    .setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack).setTemplateType(5);
            list.add(builder.create(spSamsungTemplate.getPrintTemplateText()));
        }
        return list;
    }
}
