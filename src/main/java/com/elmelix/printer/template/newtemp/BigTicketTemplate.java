/*
 * Produces the big-ticket templates. For SNBC and 106SPBU it returns an empty list. For SP12, SP20
 * and any other series it renders one SpBigTicketTemplate with COMMAND_DATA and wraps its text
 * through Template.Builder without setting a template type.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpBigTicketTemplate;

import java.util.ArrayList;
import java.util.List;

//通用大票
public class BigTicketTemplate extends BaseTemplate {

    public BigTicketTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate(){
        List<ITemplate> list = new ArrayList<>();
        // A null series throws NullPointerException from the String switch; unlisted values fall
        // to default.
        switch (pickupBean.getPrintSeries()) {
            case "SNBC":
                break;
            case "106SPBU":
                break;
            case "SP12":
            case "SP20":
            default:
                SpBigTicketTemplate spBigTicketTemplate = new SpBigTicketTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);

                // The builder carries the same context as the SP template, so the wrapped result
                // matches the text it was rendered from.
                Template.Builder buildBigTicket = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack);
                list.add(buildBigTicket.create(spBigTicketTemplate.getPrintTemplateText()));
                break;
        }
        return list;
    }
}
