package com.elmelix.printer.template.sp;

import com.elmelix.printer.template.bean.PrintHmtCargoInfo;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;
import com.elmelix.printer.template.utils.SpTemplateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 港澳台附加联 (SP): the addition label of a Hong Kong, Macao or Taiwan waybill, drawn whole as
 * "data", with the declared cargo lines.
 */
public class SpAdditionalHKTemplate extends SpAdditionalTemplate {

    public SpAdditionalHKTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex, List<String> templateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, templateCommand);
    }

    @Override
    protected List<String> getContents() {
        List<String> lines = new ArrayList<>();
        if (mPickupBean.getHmtCargoList() != null) {
            for (PrintHmtCargoInfo cargo : mPickupBean.getHmtCargoList()) {
                lines.addAll(PrintStringUtil.stringToList(cargo.getName() + " " + cargo.getQuantity() + cargo.getUom(), 1, 28));
            }
        }
        lines.addAll(super.getContents());
        return lines.size() > 6 ? new ArrayList<>(lines.subList(0, 6)) : lines;
    }

    @Override
    protected String getData(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        sb.append(SpTemplateUtil.start("800", "576"));
        sb.append(SpTemplateUtil.box(0, 0, 574, 790, "1"));
        sb.append(SpTemplateUtil.barcode("B", "128", "2", "2", "90", 40, 20, PrintStringUtil.formatFromMap(map, PrintStringUtil.getFormat("sonOrMomBillnumber"))));
        sb.append(SpTemplateUtil.text("24", "0", 40, 120, PrintStringUtil.formatFromMap(map,
                PrintStringUtil.getFormat("pagination") + "  " + PrintStringUtil.getFormat("momBillnumberFormat"))));
        sb.append(SpTemplateUtil.line(0, 160, 574, 160, "1"));
        sb.append(SpTemplateUtil.text("24", "0", 10, 170, PrintStringUtil.formatFromMap(map,
                PrintStringUtil.getFormat("senderName") + " " + PrintStringUtil.getFormat("senderTel") + " " + PrintStringUtil.getFormat("senderCompany"))));
        sb.append(PrintStringUtil.formatFromMap(map, PrintStringUtil.getFormat("addrs")));
        sb.append(SpTemplateUtil.line(0, 300, 574, 300, "1"));
        sb.append(PrintStringUtil.formatFromMap(map, PrintStringUtil.getFormat("contents")));
        sb.append(SpTemplateUtil.line(0, 490, 574, 490, "1"));
        sb.append(SpTemplateUtil.text("24", "0", 10, 500, PrintStringUtil.formatFromMap(map,
                PrintStringUtil.getFormat("weight") + "kg  " + PrintStringUtil.getFormat("paymentType"))));
        sb.append(SpTemplateUtil.text("24", "0", 10, 740, PrintStringUtil.formatFromMap(map,
                PrintStringUtil.getFormat("accountId") + "  " + PrintStringUtil.getFormat("now"))));
        sb.append(SpTemplateUtil.end());
        return sb.toString();
    }
}
