/*
 * Builds the single stub template and picks the renderer by printer series, always with template
 * type 5. The 106SPBU and SNBC desktop series use DeskStubTemplate, wrapped in each series' own
 * begin and end commands. Both desktop series skip HMT beans, so the list can be empty. Every
 * other series uses SpStubTemplate with COMMAND_DATA.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.desk.DeskStubTemplate;
import com.elmelix.printer.template.desk.DeskTopTemplate;
import com.elmelix.printer.template.sp.SpStubTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 面单
 *
 */
public class StubTemplate extends BaseTemplate {

    public StubTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        switch (pickupBean.getPrintSeries()) {
            case "106SPBU":
                if (!pickupBean.isHmt()) { //SPBU打印面单
                    // The shared COMMAND_DESK_STUB body is framed by COMMAND_PRT_BEGIN and
                    // COMMAND_PRT_END.
                    DeskTopTemplate deskTopTemplate = new DeskStubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_PRT_BEGIN, CommandUtil.COMMAND_DESK_STUB, CommandUtil.COMMAND_PRT_END);
                    Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean).setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack).setTemplateType(5);
                    list.add(builder.create(deskTopTemplate.getPrintTemplateText()));
                }
                break;
            case "SNBC":
                if (!pickupBean.isHmt()) { //桌面打印面单
                    // The same body is framed by the XBY begin and end pair, so only the wrapper
                    // differs between the desktop series.
                    DeskTopTemplate deskTopTemplate = new DeskStubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_XBY_BEGIN, CommandUtil.COMMAND_DESK_STUB, CommandUtil.COMMAND_XBY_END);
                    Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean).setCurrSonIndex(currSonIndex)
                            .setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack).setTemplateType(5);
                    list.add(builder.create(deskTopTemplate.getPrintTemplateText()));
                }
                break;
            default:
                // The SP path ignores the HMT flag and always yields exactly one template.
                SpTemplate spTemplate = new SpStubTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_DATA);
                Template.Builder builder = new Template.Builder().setPrintPickupBean(pickupBean).setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill).setmIsSignedBack(isSignedBack).setTemplateType(5);
                list.add(builder.create(spTemplate.getPrintTemplateText()));
                break;
        }
        return list;
    }
}
