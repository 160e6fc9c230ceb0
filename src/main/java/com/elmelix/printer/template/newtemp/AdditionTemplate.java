/*
 * Builds the print templates for the addition copy and returns a list with zero or one entry. The
 * printer series picks the concrete template class. Each branch renders that template's text and
 * wraps it through Template.Builder, using the same bean, flags and son index inherited from
 * BaseTemplate. The 106SPBU and SNBC series produce desk templates framed by series-specific begin
 * and end commands. Every other series falls to the SP branch.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.desk.DeskAdditionTemplate;
import com.elmelix.printer.template.desk.DeskAdditionalHeavyTemplate;
import com.elmelix.printer.template.desk.DeskTopTemplate;
import com.elmelix.printer.template.sp.SpAdditionalHKTemplate;
import com.elmelix.printer.template.sp.SpAdditionalHeavyTemplate;
import com.elmelix.printer.template.sp.SpAdditionalTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 附加联模板
 **/
public class AdditionTemplate extends BaseTemplate {

    public AdditionTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate(){
        List<ITemplate> list = new ArrayList<>();
        // Switching on a String throws NullPointerException if getPrintSeries() returns null.
        // Labels match exactly and case-sensitively, so any unlisted series value reaches the
        // default branch.
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
                //isHmt 或物料类型为 1 时不生成模板
                if (pickupBean.isHmt() || "1".equals(pickupBean.getMaterialType())) {
                    break;
                }
                DeskTopTemplate prtAdditionTemplate = null;
                // Heavy goods are checked before the pictures-only test. A heavy bean gets
                // DeskAdditionalHeavyTemplate with COMMAND_DATA as its body, and meetOnlyPictures
                // is consulted only for beans that are not heavy.
                if (TemplateData.isHeavyGoods(pickupBean)) {
                    prtAdditionTemplate = new DeskAdditionalHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN
                            , CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_PRT_END);
                } else {
                    prtAdditionTemplate = new DeskAdditionTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN
                            , TemplateData.meetOnlyPictures(pickupBean) ? CommandUtil.COMMAND_ADDITION_ONLYPIC : CommandUtil.COMMAND_ADDITION, CommandUtil.COMMAND_PRT_END);
                }
                // The builder receives the same four context values given to the desk template and
                // tags the result with template type 4. create is then fed the text the chosen
                // template already produced.
                Template.Builder buildPRT = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .setTemplateType(4);
                list.add(buildPRT.create(prtAdditionTemplate.getPrintTemplateText()));
                break;
            // Same decision tree as the 106SPBU case; only the XBY begin and end commands framing
            // the body differ.
            case "SNBC":
                //isHmt 或物料类型为 1 时不生成模板
                if (pickupBean.isHmt() || "1".equals(pickupBean.getMaterialType())) {
                    break;
                }
                DeskTopTemplate snbcAdditionTemplate = null;
                if (TemplateData.isHeavyGoods(pickupBean)) {
                    snbcAdditionTemplate = new DeskAdditionalHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN
                            , CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_XBY_END);
                } else {
                    snbcAdditionTemplate = new DeskAdditionTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN
                            , TemplateData.meetOnlyPictures(pickupBean) ? CommandUtil.COMMAND_ADDITION_ONLYPIC : CommandUtil.COMMAND_ADDITION, CommandUtil.COMMAND_XBY_END);
                }
                Template.Builder buildSNBC = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .setTemplateType(4);
                list.add(buildSNBC.create(snbcAdditionTemplate.getPrintTemplateText()));
                break;
            // SP12, SP20 and every unrecognised series share this path. Unlike the desk cases, an
            // Hmt bean or material type "1" does not suppress output here.
            case "SP12":
            case "SP20":
            default:
                //SP 系列及其他打印机
                SpTemplate spAdditionTemplate = null;
                // Hmt is tested first, so an Hmt bean gets SpAdditionalHKTemplate even if it is
                // also heavy. This branch's builder sets no template type, while the other
                // addition branches set 4.
                if (pickupBean.isHmt()) {
                    spAdditionTemplate = new SpAdditionalHKTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    Template.Builder buildsp = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack);
                    list.add(buildsp.create(spAdditionTemplate.getPrintTemplateText()));
                } else {
                    // For beans that are not Hmt, heavy wins over pictures-only. The pictures-only
                    // command is considered only when isHeavyGoods is false.
                    if (TemplateData.isHeavyGoods(pickupBean)) {
                        spAdditionTemplate = new SpAdditionalHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    } else {
                        spAdditionTemplate = new SpAdditionalTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex,
                                TemplateData.meetOnlyPictures(pickupBean) ? CommandUtil.COMMAND_SP_ADDITION_ONLYPIC : CommandUtil.COMMAND_SP_ADDITION);
                    }
                    Template.Builder buildsp = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(4);
                    list.add(buildsp.create(spAdditionTemplate.getPrintTemplateText()));
                }
                break;
        }
        // The list is empty, not null, when a desk case stops early on Hmt or material type "1".
        return list;
    }
}
