/*
 * Builds the international main copies for SP-family and unrecognised printers; SNBC and 106SPBU
 * return an empty list. It first collapses whitespace in two addresses on the shared bean. It then
 * renders a first and a second sheet, using the unite variants when isPrintIntUnite is true, and
 * appends them in that order. For a mother waybill where isToVN() is false, it also appends
 * whatever InvoiceTemplate produces for the same context.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpIntMainTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteSecondTemplate;
import com.elmelix.printer.template.sp.SpIntMainUniteTemplate;
import com.elmelix.printer.template.sp.SpIntSecondTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 国际件主联:包含主面单和第二张面单
 **/
public class IntMainTemplate extends BaseTemplate{

    public IntMainTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate(){
        List<ITemplate> list = new ArrayList<>();
        switch (pickupBean.getPrintSeries()) {
            case "SNBC":
                break;
            case "106SPBU":
                break;
            case "SP12":
            case "SP20":
            default:
                //将收件人与配送点地址中的连续空白替换为单个空格
                pickupBean.setConsigneeAddr(pickupBean.getConsigneeAddr().replaceAll("\\s+", " "));
                pickupBean.setDeliveryAddr(pickupBean.getDeliveryAddr().replaceAll("\\s+", " "));

                SpTemplate firstTemplate;
                SpTemplate secondTemplate;
                // The unite pair both render with COMMAND_DATA, while the separate pair use
                // COMMAND_SP_INT_MAIN and COMMAND_SP_INTERNATIONAL_2.
                if (pickupBean.isPrintIntUnite()) {
                    //合并联
                    firstTemplate = new SpIntMainUniteTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    secondTemplate = new SpIntMainUniteSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                } else {
                    firstTemplate = new SpIntMainTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INT_MAIN);
                    secondTemplate = new SpIntSecondTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_INTERNATIONAL_2);
                }

                // One builder serves both create calls, so both sheets share identical context.
                // The first sheet is always added before the second, and no template type is set.
                Template.Builder build = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack);
                list.add(build.create(firstTemplate.getPrintTemplateText()));
                list.add(build.create(secondTemplate.getPrintTemplateText()));

                // Invoices are added only for the mother waybill, so child copies with a different
                // son index get just the two sheets.
                if(isMomWaybill && !pickupBean.isToVN()){ //国际件添加国际发票
                    InvoiceTemplate invoiceTemplate = new InvoiceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
                    List<ITemplate> listInvoice = invoiceTemplate.getTemplate();
                    // A null or empty invoice list adds nothing; otherwise its entries follow the
                    // two sheets in their returned order.
                    if(listInvoice != null && !listInvoice.isEmpty()){
                        list.addAll(listInvoice);
                    }
                }
                break;
        }
        return list;
    }

}
