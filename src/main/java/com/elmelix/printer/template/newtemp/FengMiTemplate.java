/*
 * Builds the FengMi copy as a list of at most one template, choosing the concrete class from the
 * printer series and several bean checks. On the desk series (106SPBU, SNBC), an Hmt bean yields
 * nothing. Material type "1" selects the 150 desk variants, and every other bean gets the regular
 * desk variants, with a 15-digit waybill variant in each case. The SP and default path tries Hmt,
 * then heavy, then 15-digit, then plain, in that order. Each branch renders its template's text
 * and wraps it with Template.Builder using the inherited context fields.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.desk.Desk150Fengmi15Template;
import com.elmelix.printer.template.desk.Desk150FengmiTemplate;
import com.elmelix.printer.template.desk.DeskFengmi15Template;
import com.elmelix.printer.template.desk.DeskFengmiTemplate;
import com.elmelix.printer.template.desk.DeskTopTemplate;
import com.elmelix.printer.template.sp.SpFengmiBillNo15Template;
import com.elmelix.printer.template.sp.SpFengmiHKTemplate;
import com.elmelix.printer.template.sp.SpFengmiHeavyTemplate;
import com.elmelix.printer.template.sp.SpFengmiTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 封密模板
 **/
public class FengMiTemplate extends BaseTemplate {

    public FengMiTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate(){
        List<ITemplate> list = new ArrayList<>();
        // A null series throws NullPointerException here. Labels are exact and case-sensitive, so
        // anything else goes to default.
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
                // Hmt beans produce no desk template, so the list comes back empty for this
                // series.
                if (pickupBean.isHmt()) {
                    break;
                }
                // Unlike the addition copy, material type "1" does not suppress output; it
                // switches to the 150 templates and returns early via break.
                if ("1".equals(pickupBean.getMaterialType())) {
                    //物料类型为 1 时使用 150 模板
                    DeskTopTemplate prt150FengmiTemplate;
                    // isPrint15DigitWaybill receives the mother flag and son index as well as the
                    // bean. The 15-digit variant uses COMMAND_DATA as its body, while the other
                    // variant uses COMMAND_DESK_FENGMI150.
                    if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                        prt150FengmiTemplate = new Desk150Fengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN,
                                CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_PRT_END);
                    } else {
                        prt150FengmiTemplate = new Desk150FengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN,
                                CommandUtil.COMMAND_DESK_FENGMI150, CommandUtil.COMMAND_PRT_END);
                    }
                    // This builder sets neither the signed-back flag nor a template type, unlike
                    // the regular desk branch below, which sets both.
                    Template.Builder build150 = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill);
                    list.add(build150.create(prt150FengmiTemplate.getPrintTemplateText()));
                    break;
                }
                // Regular desk path, reached only when the bean is neither Hmt nor material type
                // "1". The 15-digit variant uses COMMAND_DATA, and the other variant uses
                // COMMAND_DESK_FENGMI2.
                DeskTopTemplate prtFengmiTemplate = null;
                if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                    prtFengmiTemplate = new DeskFengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN,
                            CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_PRT_END);
                } else {
                    prtFengmiTemplate = new DeskFengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN,
                            CommandUtil.COMMAND_DESK_FENGMI2, CommandUtil.COMMAND_PRT_END);
                }
                // Tags the wrapped result with template type 0 and passes the signed-back flag
                // along with the other context values.
                Template.Builder buildPrt = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .setTemplateType(0);
                list.add(buildPrt.create(prtFengmiTemplate.getPrintTemplateText()));
                break;
            // Mirrors the 106SPBU case step for step. The only difference is that the XBY begin
            // and end commands replace the PRT pair around each body.
            case "SNBC":
                if (pickupBean.isHmt()) {
                    break;
                }
                if ("1".equals(pickupBean.getMaterialType())) {
                    //物料类型为 1 时使用 150 模板
                    DeskTopTemplate snbc150FengmiTemplate;
                    if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                        snbc150FengmiTemplate = new Desk150Fengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN
                                , CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_XBY_END);
                    } else {
                        snbc150FengmiTemplate = new Desk150FengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN
                                , CommandUtil.COMMAND_DESK_FENGMI150, CommandUtil.COMMAND_XBY_END);
                    }
                    // As with the 106SPBU 150 path, no signed-back flag or template type is set on
                    // this builder.
                    Template.Builder build150 = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill);
                    list.add(build150.create(snbc150FengmiTemplate.getPrintTemplateText()));
                    break;
                }
                // Regular SNBC path: the 15-digit check picks DeskFengmi15Template with
                // COMMAND_DATA, otherwise DeskFengmiTemplate with COMMAND_DESK_FENGMI2.
                DeskTopTemplate fengmiTemplate;
                if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                    fengmiTemplate = new DeskFengmi15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN
                            , CommandUtil.COMMAND_DATA, CommandUtil.COMMAND_XBY_END);
                } else {
                    fengmiTemplate = new DeskFengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN
                            , CommandUtil.COMMAND_DESK_FENGMI2, CommandUtil.COMMAND_XBY_END);
                }
                Template.Builder buildSNBC = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack)
                        .setTemplateType(0);
                list.add(buildSNBC.create(fengmiTemplate.getPrintTemplateText()));
                break;
            // SP12, SP20 and every unrecognised series land here.
            case "SP12":
            case "SP20":
            default:
                SpTemplate spTemplate = null;
                // Conditions are tested in order: Hmt, then heavy with the new-heavy flag, then
                // 15-digit, then plain. For example, an Hmt bean that is also heavy still gets
                // SpFengmiHKTemplate. The Hmt builder sets no template type, while the other three
                // branches set 0.
                if (pickupBean.isHmt()) {
                    //港澳台
                    spTemplate = new SpFengmiHKTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    Template.Builder buildHk = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack);
                    list.add(buildHk.create(spTemplate.getPrintTemplateText()));
                } else if (TemplateData.isHeavyGoods(pickupBean) && pickupBean.isPrintNewHeavy()) {
                    //重货
                    SpFengmiHeavyTemplate heavyTemplate = new SpFengmiHeavyTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    // Reached only when isHeavyGoods and isPrintNewHeavy are both true. A heavy
                    // bean without the flag falls through to the 15-digit check, and then to the
                    // plain template.
                    Template.Builder build = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(0);
                    list.add(build.create(heavyTemplate.getPrintTemplateText()));
                } else if (TemplateData.isPrint15DigitWaybill(pickupBean, isMomWaybill, currSonIndex)) {
                    //15位运单
                    spTemplate = new SpFengmiBillNo15Template(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                    // Reached for a bean that is not Hmt and is not handled as new-heavy, when the
                    // 15-digit check passes for this mother flag and son index. It renders with
                    // COMMAND_DATA.
                    Template.Builder build = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(0);
                    list.add(build.create(spTemplate.getPrintTemplateText()));
                } else {
                    //非重货
                    spTemplate = new SpFengmiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_FENGMI2);
                    // Final fallback: renders SpFengmiTemplate with COMMAND_SP_FENGMI2 and tags
                    // the result with type 0.
                    Template.Builder build = new Template.Builder()
                            .setPrintPickupBean(pickupBean)
                            .setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill)
                            .setmIsSignedBack(isSignedBack)
                            .setTemplateType(0);
                    list.add(build.create(spTemplate.getPrintTemplateText()));
                }
                break;
        }
        // Empty only when a desk series meets an Hmt bean; every other path adds exactly one
        // template.
        return list;
    }
}
