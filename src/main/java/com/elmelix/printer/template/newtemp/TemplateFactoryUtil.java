/*
 * Chooses the BaseTemplate subclass for a pickup bean by testing flags in a fixed priority order,
 * where the first match wins.
 */
package com.elmelix.printer.template.newtemp;

import com.elmelix.printer.template.bean.PrintPickupBean;

public class TemplateFactoryUtil {

    public static BaseTemplate getTemplate(PrintPickupBean pickupBean,boolean isMomWaybill,boolean isSignedBack ,int currSonIndex){
        // Lottery beats every other flag. For example, a lottery bean that is also
        // mainland-to-international gets LotteryTemplate.
        if (pickupBean.isLottery()) { //彩票
            return new LotteryTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        } else if (pickupBean.getPrintTemplateType() == 2) { //市场拍行小件
            return new CityPieceTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        } else if (pickupBean.isMainlandToIntel()) { //内地转国际
            return new MainlandToIntelTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        } else if (pickupBean.isInterWaybill()) { //国际
            return new IntMainTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        }else if(pickupBean.isHmt()){
            return new WhetherTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        }else if (pickupBean.isWhetherToNewTemplate()){
            return new WhetherTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        } else {
            return new FengMiTemplate(pickupBean, isMomWaybill, isSignedBack, currSonIndex);
        }
    }
}
