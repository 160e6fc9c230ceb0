/*
 * Produces the city-piece templates. SNBC and 106SPBU yield an empty list. SP12, SP20 and all
 * other series yield one SpCityPieceTemplate rendered with COMMAND_SP_CITYPIECE and wrapped
 * through Template.Builder. No template type is set on the builder.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.CommandUtil;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.Template;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.sp.SpCityPieceTemplate;
import com.elmelix.printer.template.sp.SpTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市件
 **/
public class CityPieceTemplate extends BaseTemplate {
    public CityPieceTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
    }

    @Override
    public List<ITemplate> getTemplate() {
        List<ITemplate> list = new ArrayList<>();
        // A null series throws NullPointerException from the String switch; any unlisted value
        // takes the default branch.
        switch (pickupBean.getPrintSeries()) {
            case "SNBC":
                break;
            case "106SPBU":
                break;
            case "SP12":
            case "SP20":
            default:
                SpTemplate cityPieceTemplate = new SpCityPieceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex, CommandUtil.COMMAND_SP_CITYPIECE);
                // Bean, flags and son index passed here are the same ones used to render the text,
                // so the wrapped template and its content stay consistent.
                Template.Builder build = new Template.Builder()
                        .setPrintPickupBean(pickupBean)
                        .setCurrSonIndex(currSonIndex)
                        .setMomWaybill(isMomWaybill)
                        .setmIsSignedBack(isSignedBack);
                list.add(build.create(cityPieceTemplate.getPrintTemplateText()));
                break;
        }
        return list;
    }
}
