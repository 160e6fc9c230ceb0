/*
 * Produces a single lottery template for SP-style printers, built by SpLotteryTemplate with
 * COMMAND_SP_LOTTERY. The 106SPBU and SNBC series get an empty list instead.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpLotteryTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩票模板
 *
 */
public class LotteryTemplate extends BaseTemplate {

    public LotteryTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();

        // Desktop series have no lottery layout here, so nothing is printed for them.
        switch (pickupBean.getPrintSeries()){
            case "106SPBU":
            case "SNBC":
                return list;
            default:

        }
        SpTemplate spLotteryTemplate = new SpLotteryTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_LOTTERY);
        // Unlike the invoice pages, this builder sets template type 5.
        Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean).setCurrSonIndex(currSonIndex)
                .setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack).setTemplateType(5);
        list.add(builder.create(spLotteryTemplate.getPrintTemplateText()));
        return list;
    }
}
