/*
 * Builds the invoice print templates for a waybill and returns an empty list for the 106SPBU and
 * SNBC series. International or mainland-to-international waybills use SpIntInvoiceTemplate, and
 * TW-bound waybills use SpIntInvoiceTWTemplate. Each entry of the information list from
 * TemplateData becomes one template. Every template is wrapped by a Template.Builder that carries
 * the bean, son index, mother flag and signed-back flag. MainlandToIntelTemplate and
 * WhetherTemplate append this output only for mother waybills not bound to VN.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpIntInvoiceTWTemplate;
import com.elmelix.printer.template.sp.SpIntInvoiceTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 内地转国际、国际转内地
 *
 */
public class InvoiceTemplate extends BaseTemplate {

    public InvoiceTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // The print series must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (pickupBean.getPrintSeries()){
            case "106SPBU":
            case "SNBC":
                return list;
            default:

        }
        if (pickupBean.isInterWaybill() || pickupBean.isMainlandToIntel()) {
            List<List<String>> informationList = null;
            // When both international flags are set, the mainland-to-international source wins.
            if (pickupBean.isMainlandToIntel()) {
                informationList = TemplateData.getInterInformation(pickupBean);
            } else {
                informationList = TemplateData.getMailingInformation(pickupBean);
            }
            SpTemplate spTemplate = null;
            // A null or empty list still yields one page, built with the first-page command and
            // index 0.
            if (informationList == null || informationList.isEmpty()) {
                spTemplate = new SpIntInvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INT_INVOICE, 0);
                Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex).setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack);
                list.add(builder.create(spTemplate.getPrintTemplateText()));
                return list;
            }

            for (int i = 0; i < informationList.size(); i++) {
                // Only the first page uses COMMAND_SP_INT_INVOICE. For example, three entries give
                // commands INVOICE, INVOICE2, INVOICE2 with indexes 0, 1, 2.
                spTemplate = new SpIntInvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, i == 0 ? CommandUtil.COMMAND_SP_INT_INVOICE : CommandUtil.COMMAND_SP_INT_INVOICE2, i);
                Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex).setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack);
                list.add(builder.create(spTemplate.getPrintTemplateText()));
            }
        } else if (pickupBean.isToTw()) {
            List<List<String>> informationList = TemplateData.getMailingInTWformation(pickupBean);
            if (informationList == null || informationList.isEmpty()) {
                SpTemplate spTemplate = new SpIntInvoiceTWTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INT_TWINVOICE, 0);
                Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex).setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack);
                list.add(builder.create(spTemplate.getPrintTemplateText()));
                return list;
            }
            SpTemplate spTemplate = null;
            for (int i = 0; i < informationList.size(); i++) {
                // Later TW pages reuse COMMAND_SP_INT_INVOICE2, the continuation command of the
                // non-TW path.
                spTemplate = new SpIntInvoiceTWTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, i == 0 ? CommandUtil.COMMAND_SP_INT_TWINVOICE : CommandUtil.COMMAND_SP_INT_INVOICE2, i);
                Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex).setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack);
                list.add(builder.create(spTemplate.getPrintTemplateText()));
            }
        }
        // The list is empty when no route flag matches.
        return list;
    }
}
