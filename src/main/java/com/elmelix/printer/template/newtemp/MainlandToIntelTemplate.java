/*
 * Builds the templates for a mainland-to-international waybill. It first collapses whitespace in
 * both addresses, then emits a first and a second waybill page. The united templates are used when
 * isPrintIntUnite is set, and the separate ones otherwise. Invoice pages from InvoiceTemplate are
 * appended for mother waybills not bound to VN. The 106SPBU and SNBC series get an empty list.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpIntMainNewTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteSecondTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteTemplate;
import com.elmelix.printer.template.sp.SpMainlandToIntelSecondTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 内地转国际
 *
 */
public class MainlandToIntelTemplate extends BaseTemplate {

    public MainlandToIntelTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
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
        // This rewrites the shared bean in place, and both addresses must be non-null. Every
        // whitespace run becomes one space, so "A\n\n B" becomes "A B". The invoice pages built
        // later from the same bean see the cleaned text.
        pickupBean.setConsigneeAddr(pickupBean.getConsigneeAddr().replaceAll("\\s+", " "));
        pickupBean.setDeliveryAddr(pickupBean.getDeliveryAddr().replaceAll("\\s+", " "));

        SpTemplate spTemplate = null;
        if (pickupBean.isPrintIntUnite()) { //合并打印
            spTemplate = new SpIntMainUniteTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
        } else {
            spTemplate = new SpIntMainNewTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
        }
        // One builder serves both pages, so the two pages carry identical bean, son index and
        // flags.
        Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean).setCurrSonIndex(currSonIndex)
                .setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack);
        list.add(builder.create(spTemplate.getPrintTemplateText()));

        // 第二张面单
        if (pickupBean.isPrintIntUnite()) { //合并打印
            spTemplate = new SpIntMainUniteSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
        } else {
            spTemplate = new SpMainlandToIntelSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
        }
        // The second page is always added, so the list holds at least two entries before any
        // invoices.
        list.add(builder.create(spTemplate.getPrintTemplateText()));
        //非越一达主单打印国际发票
        if (isMomWaybill && !pickupBean.isToVN()) {
            // InvoiceTemplate repeats the series check. Because isMainlandToIntel holds here, it
            // takes its entries from getInterInformation.
            List<ITemplate> templates = new InvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex).getTemplate();
            if (templates != null && !templates.isEmpty()) {
                list.addAll(templates);
            }
        }
        return list;
    }
}
