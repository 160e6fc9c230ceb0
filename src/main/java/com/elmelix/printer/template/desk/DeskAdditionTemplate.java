/*
 * Builds the printer command text for the desk addition copy of a waybill. assemblyCommand joins
 * the head, body and end command lists into one newline-separated template, then fills a
 * TemplateData map with waybill numbers, weight, fee, account and pagination. The private setters
 * add sender details, address, content remarks, stickers, localized labels, heavy-goods codes and
 * signed-back marks to that same map. PrintStringUtil.formatFromMap then fills the template from
 * the map, so every setter must run before that last call.
 */
package com.elmelix.printer.template.desk;

import com.elmelix.printer.template.R;
import com.elmelix.printer.template.TemplateData;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.DeskTemplateUtil;
import com.elmelix.printer.template.utils.PicUtil;
import com.elmelix.printer.template.utils.PrintStringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 附加联
 */
public class DeskAdditionTemplate extends DeskTopTemplate {

    /**
     * Passes every argument unchanged to DeskTopTemplate; the fields read below (mPickupBean,
     * mIsMomWaybill, mIsSignedBack, mCurrSonIndex and the three command lists) come from that
     * superclass.
     */
    public DeskAdditionTemplate(PrintPickupBean pickupBean, boolean isMomWaybill, boolean isSignedBack, int currSonIndex,
                                   List<String> headTemplateCommand, List<String> templateCommand, List<String> endTemplateCommand) {
        super(pickupBean, isMomWaybill, isSignedBack, currSonIndex, headTemplateCommand, templateCommand, endTemplateCommand);
    }

    @Override
    protected String assemblyCommand() {
        List<String> template = new ArrayList<>();
        // Head and end lists may be null or empty and are skipped, but templateCommand is added
        // without a check, so it must be non-null.
        if (headTemplateCommand != null && headTemplateCommand.size() > 0) {
            template.addAll(headTemplateCommand);
        }
        template.addAll(templateCommand);
        if (endTemplateCommand != null && endTemplateCommand.size() > 0) {
            template.addAll(endTemplateCommand);
        }
        // The empty last entry makes the joined text end with a newline, e.g. ["A","B",""] joined
        // by "\n" gives "A\nB\n".
        template.add("");
        String tempCommands = PrintStringUtil.join(template,  "\n");

        TemplateData templateData = new TemplateData();

        templateData.setMomWaybillNoForFormat(mPickupBean, mIsSignedBack);
        templateData.setSonOrMomWaybillNoForFormat(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);
        // The son waybill number is only set for son copies; a mother copy leaves that key to
        // whatever TemplateData provides.
        if (!mIsMomWaybill) {
            templateData.setSonWaybillNoForFormat(mPickupBean, mCurrSonIndex);
        }
        templateData.setPkgWeight(mPickupBean);
        templateData.setTotalFee(mPickupBean);
        templateData.setAccountId(mIsSignedBack);
        templateData.setPagination(mPickupBean, mIsMomWaybill, mIsSignedBack, mCurrSonIndex);


        // All setters below write into this one map, and later setters can overwrite keys set
        // earlier.
        Map<String, Object> map = templateData.getTemplateMap();
        setMomBillnumberMarginTop(map, mIsMomWaybill);
        setDeliveryContact(map,mPickupBean);
        setDeliveryPhone(map,mPickupBean);
        setDeliveryCompany(map, mPickupBean);
        setAddrs(map,mPickupBean);
        setContents(map, mPickupBean);
        setWaybillConsign(map,mPickupBean);
        setImgCollect(map);
        // The sticker row always starts at x 150; it sits at y 205 when
        // TemplateData.meetOnlyPictures holds, otherwise at y 565.
        if(TemplateData.meetOnlyPictures(mPickupBean)){
            setSticker(map, mPickupBean,150,205);
        }else{
            setSticker(map, mPickupBean,150,565);
        }
        setFirePropagandaFlag(map,mPickupBean);
        setInternationalization(map);
        setSignedBackMsg(map, mPickupBean, mIsSignedBack);
        // setData runs last because it formats its own text against the map built so far.
        setData(map);
        return PrintStringUtil.formatFromMap(map, tempCommands);
    }

    /**
     * The high-speed rail label is put under "highspeed" only when TemplateData.isHighSpeedrail
     * holds, otherwise the key is absent.
     */
    private void setWaybillConsign(Map<String, Object> map, PrintPickupBean pickupBean) {
        if(TemplateData.isHighSpeedrail(pickupBean)){
            map.put("highspeed","中铁快运");
        }

        // For the new template the count reads "2/2" when the template list contains 0 and "1/1"
        // otherwise; getTemplateList must then be non-null.
        if(pickupBean.isWhetherToNewTemplate()){
            List<Integer> list=pickupBean.getTemplateList();
            int index=1;
            int count=1;
            if(list.contains(0)){
                index++;
                count++;
            }
            map.put("count",index+"/"+count);
        }
    }

    private void setImgCollect(Map<String, Object> map) {
        // A fixed graphic command is stored under "imgflagSend" on every call, regardless of the
        // bean.
        map.put("imgflagSend","^GFA,448,448,8,:Z64:eJxNkT2OgzAUhAeMQmMlLcVquQLlFislR+EIKVOF7M3o9ho+AqULi7czL4Es8vhDsv1+5gHBZujrLTszeiHMWsCJStQH9fWS/kfqQOlOAKoHfAseY9ZR0qUjsIgRuAEDOuAb3DuP0mFozSzFnWPLDKkRB6TDzks7WUk15nqylVmYdoWzsifDb3K2P9nZ4+4s+HTe0Ig982TyRC4eh7W9ecG5RNSseFojuxhxPb7ZsBiR9fp5ZAei+tG7Tn2ysUF9VwVX+VBlvpZFSdW+fNp8233cfN18lu/Lvzlsc8HZivM5tz+9f1Ti:555f");
    }

    private void setMomBillnumberMarginTop(Map<String, Object> map,boolean isMomWaybill) {
        // The mother copy places the formatted bill number at offset 135, and a son or signed-back
        // copy places it at 170.
        map.put("momBillnumberFormatMarginTop", isMomWaybill ? 135 : 170);
    }

    private void setDeliveryContact(Map<String, Object> map, PrintPickupBean mPickupBean) {
        map.put("senderName", TemplateData.getDeliveryContact(mPickupBean,false));
    }

    private void setDeliveryPhone(Map<String, Object> map, PrintPickupBean mPickupBean) {
        map.put("senderTel",TemplateData.getDeliveryPhone(mPickupBean));
    }

    public void setDeliveryCompany(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // Returns without writing "senderCompany" when either argument is null.
        if (map == null || mPickupBean == null) return;

        String mCompany = TemplateData.getDeliveryCompany(mPickupBean,18);
        map.put("senderCompany", mCompany);
    }

    /**
     * 设置地址
     */
    private void setAddrs(Map<String, Object> map, PrintPickupBean pickupBean) {
        // The delivery address is split with PrintStringUtil.stringToList and then laid out as one
        // command block by deskDynamicLoading.
        List<String> list = PrintStringUtil.stringToList(TemplateData.getDeliveryAddrs(pickupBean,false), 2, 18);
        String addrs = TemplateData.deskDynamicLoading(list, 250, 28, 140, 28, 320);
        map.put("addrs", addrs);
    }

    /**
     * Gathers entrust text, remarks and added services into one list, drops blank lines, and
     * stores the resulting layout under "contentRemak".
     */
    private void setContents(Map<String, Object> map, PrintPickupBean mPickupBean) {
        if (map == null || mPickupBean == null) return;

        List<String> list = new ArrayList<>();
        List<String> listWaybillConsign = getWaybillConsignAndNumber(mPickupBean);
        List<String> listRemarks = getRemarks(mPickupBean);
        List<String> listAddedService = getAddedService(mPickupBean);

        if(listWaybillConsign != null && !listWaybillConsign.isEmpty()){
            list.addAll(listWaybillConsign);
        }
        if(listRemarks != null && !listRemarks.isEmpty()){
            list.addAll(listRemarks);
        }
        if(listAddedService != null && !listAddedService.isEmpty()){
            list.addAll(listAddedService);
        }

        // Blank entries are removed so they neither take a printed row nor count toward the
        // four-line cap below.
        List<String> nonEmpty = new ArrayList<>();
        for(String s : list){
            if(!PrintStringUtil.isEmpty(s)){
                nonEmpty.add(s);
            }
        }

        StringBuilder sb = new StringBuilder();
        if(TemplateData.isSpecialMonthlyCard(mPickupBean)){
            // For special monthly cards only the first four lines are kept, e.g. six lines become
            // four, which places the QR code at y 330+25*4 = 430 and the order text at y 480.
            if(nonEmpty.size() > 4){
                nonEmpty = nonEmpty.subList(0, 4);
            }

            String orderId = mPickupBean.getOldOrderId();
            // The external system order number replaces the old order id only when the print flag
            // is set and that number is non-empty.
            if(mPickupBean.isPrintOldOrderId()){
                if(!PrintStringUtil.isEmpty(mPickupBean.getExternalSysOrderNo())){
                    orderId = mPickupBean.getExternalSysOrderNo();
                }
            }

            // Both the QR code and the order text shift down by 25 for each content line; with
            // three lines the QR sits at y 405 and the text at y 455.
            sb.append(DeskTemplateUtil.qrData(140, 330 + 25*nonEmpty.size(), 45, orderId));
            sb.append(DeskTemplateUtil.text("18", "18", 180, 380 + 25*nonEmpty.size(), "订单号：" + orderId));
        }
        // The content lines are appended after any QR block, so "contentRemak" holds the QR and
        // order text first when both are present.
        sb.append(TemplateData.deskDynamicLoading(nonEmpty, 330, 25, 140, 24, 480));

        map.put("contentRemak", sb.toString());
    }
    /**
     * Returns null when no entrust line should print, which setContents skips. For reverse
     * logistics the cargo content is used and falls back to the package name when empty.
     */
    private List<String> getWaybillConsignAndNumber(PrintPickupBean mPickupBean) {
        if(mPickupBean.isShouldPrintEntrust()){
            String mPkgName = "";
            if(TemplateData.isReverseLogistics(mPickupBean)) {
                mPkgName = mPickupBean.getCargoPkgContent();
            }
            if(PrintStringUtil.isEmpty(mPkgName)){
                mPkgName = mPickupBean.getPkgName();
            }
            return PrintStringUtil.stringToList(TemplateFactory.getContext().getString(R.string.print_mail_carrier_text2) + mPkgName, 2,  20);
        }
        return null;
    }

    private List<String> getRemarks(PrintPickupBean mPickupBean) {
        // The remarks label is prefixed to TemplateData.getMsg and split with the same 2 and 20
        // arguments as the entrust line.
        return PrintStringUtil.stringToList(TemplateFactory.getContext()
                .getString(R.string.print_remarks).concat(TemplateData.getMsg(mPickupBean)), 2, 20);
    }

    private List<String> getAddedService(PrintPickupBean pickupBean) {
        // Full-width and ASCII colons are removed from each tag, and the tags are joined with
        // full-width semicolons, e.g. ["保价：","签回:"] gives the prefix followed by "保价；签回".
        List<String> AddedServices = TemplateData.getAdditionItemTag(pickupBean,mIsSignedBack,false);
        StringBuilder sb = new StringBuilder();
        sb.append(TemplateFactory.getContext().getString(R.string.print_additional));;
        // With no tags only the additional-services label remains, so this list is normally
        // non-empty.
        if (AddedServices == null || AddedServices.isEmpty()) {
        }else{
            for(int i=0;i<AddedServices.size();i++){
                sb.append(AddedServices.get(i).replace("：","").replace(":",""));
                if(i!=AddedServices.size()-1){
                    sb.append("；");
                }
            }
        }
        // Splits with 5 instead of 2, unlike the entrust and remark lines.
        return PrintStringUtil.stringToList(sb.toString(), 5,  20);
    }
    //打印标签。x间隔180  y间隔50
    private void setSticker(Map<String, Object> map, PrintPickupBean mPickupBean ,int startX,int startY) {
        // Each matching flag adds one entry at the current startX and then advances x. The usual
        // step is 180, NC steps 200, and the reverse-logistics and WOW graphics step 200. Only the
        // first num entries are printed, so the order of these checks decides which stickers
        // survive when many apply.
        List<String> stickersImg = new ArrayList<>();
        int num=3;//最多打印的标签数
        int interval_X=180,interval_Y=50;//x轴间隔，y轴间隔。
        //判断是否用小图标，默认是用
        boolean isBigImg=false;
        if(isBigImg){
            startY-=15;
            interval_X=280;
        }
        if (TemplateData.isHighSpeedrail(mPickupBean)) {
            String productName = mPickupBean.getProductName();
            // The product name is written at x 250, 10 above the row, e.g. y 555 for startY 565.
            // The image row then moves down 50 to 615, and num rises from 3 to 4, so this text
            // line does not use up one of the three image slots.
            String s = "^FO" + 250 + "," + (startY-10) + "^A@N,40,40^FD" + productName + "^FS\n";
            stickersImg.add("" + s);
            startY += interval_Y;
            num++;
        }

        if (TemplateData.isHeavyCargo(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk",isBigImg?"HEAVYCARGO-BIG":"HEAVYCARGO")));
            startX+=interval_X;
        }
        if (TemplateData.isThaw(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","RONG")));
            startX+=interval_X;
        }
        if (TemplateData.isCage(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","LONG")));
            startX+=interval_X;
        }
        if (TemplateData.isEPMaterials(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","F")));
            startX+=interval_X;
        }
        if (TemplateData.isMedicine(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk",isBigImg?"MEDICINE-BIG":"MEDICINE")));
            startX+=interval_X;
        }
        if (TemplateData.isEmbrace(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","EMBRACE")));
            startX+=interval_X;
        }
        if (TemplateData.isStraight(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","STRAIGHT")));
            startX+=interval_X;
        }
        if (TemplateData.isXBFlag(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","SX")));
            startX+=interval_X;
        }
        if (TemplateData.isCabinet(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","CABINET")));
            startX+=interval_X;
        }
        if (TemplateData.isFresh(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk",isBigImg?"FRESH-BIG":"FRESH")));
            startX+=interval_X;
        }
        if (TemplateData.isHairyCrabs(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk",isBigImg?"HAIRYCRABS-BIG":"HAIRYCRABS")));
            startX+=interval_X;
        }
        if (TemplateData.isFragile(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk",isBigImg?"FRAGILE-BIG":"FRAGILE")));
            startX+=interval_X;
        }
        if (TemplateData.isNC(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","NC")));
            startX+=interval_X+20;
        }
        if (TemplateData.isZPic(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk","Z")));
            startX+=!isBigImg?interval_X:interval_X+100;
        }
        if (TemplateData.isReverseLogistics(mPickupBean)) {
            stickersImg.add(DeskTemplateUtil.img(startX, startY, PicUtil.getImg("desk",isBigImg?"REVERSELOGISTICS-BIG":"REVERSELOGISTICS")));
            startX+=20+interval_X;
        }
        if (TemplateData.isWOWTask(mPickupBean)) {
            String title ="^GFA,1224,1224,24,:Z64:eJx11L1txSAQB/CzXFB6BJqMEYnRsJQiZUbIKqRKmREeG4QSK4TLnwP88R5BlmX/sBEcdxD19kTnZgJpT8aT4kAz05RJpepA60lzKj4317F0WUeWeejMvE7SdfEZ7iZe1eG2uIKH6svh7JaTx+axeTz5Un3VvHKCL7jEE3Fxk8ng8dET6Szjrbp7+Q6DLUMPiJC40wGuimOd1lfXu0/i7BGC1R6ep9989tudO8Lsrdc3P3Rz89gPQrxnOHq6v+++8Qxf4e7isTnGMvBQna9u37qroU/FX3YPcGx293T4snuwr901PA4dvzd/GzrdeYav1b35jC0OOt55i9uyZZXGPieujkB9/ePfse3XsqXuFhvXnarT7oFqnqgtTXnkP4ezuJF8UyWnuyNXA9X8PLmpriWfxfPhpUw/pFAxs4tLvQxc6g4eDoeVRbHcd9eHO3Gbzi71/uCO5HxASM8+Fy/nCdzvnquX80fcxMsBRc+Xtz8YDxpT:35c6" +
                    "^FS";
            // The fixed graphic is prefixed with a ^FO field origin at the current x and y, so it
            // lines up with the image stickers.
            stickersImg.add("^FO"+ startX +","+ startY +title);
            startX+=200;

        }
        if (TemplateData.isWOWPlusTask(mPickupBean)) {
            String title ="^GFA,2352,2352,24,:Z64:eJzt1TGO3SAQANCxiES3tCm+whVSrpSvcJWV9gK5AXQ5Rq7CDXKE8LUX8OYXYbUOkxmw/W0D0TbpgvxdvC+bYZjBAMuYYDtsAOsBHWgMICeQEVTcusUIMvFfOx8QU8sFIrKrCTS7CYBhQCfJ3ewj+5gdFLkX5GnvmjwIrNyQj+R69QHpApsGjBvXi0e62JFDmZ3mwxHMNGw8zh5AT3mexUVxT6HTOrYeBU1KnrK77GpxR1nY++vqlCdjHeWLXb5OchLkFCU6a2af5DU7LO5b7heXXVfXtLr1SO6KPycZV0/G4+yX2YfsOhRP5Kp2sffLzfUFDw7Fw+z0M5dJj4t7VOPNVc+fb65Xf1p84AV+a7rLTvmnXX+K8iXdPMz7oq9vccPuc2n+WhzQspc6IR/F6mB+hFJXoMixNCByjXmwXIfUBZVz3R5ckxsqoXHrNhXnviCnyHae+4iWfPTcd8Xj4ionB/P96LmvyanHi+eoHceVms7nBj1VOZ8zxcfdQQQJ/o9/Ph4GD3Bf+xf2U+33wjX9LPKJftjCXIVfO+5a8cj37TjliR+qSoLmnPhlTf+E3yuXpxN8BFn5Xcc/U5Oebf2eKNvzPlByenE2Rnb7+2flnGTsrKvnx95HsLTNyLUPjhqvUrLvtT7+7d9bDkEfn+jTmLHzx3/0PG7R/Jz7e/oYyZbqTa8aQ1/6/gDaWtV0Q==:97aa" +
                    "^FS";
            stickersImg.add("^FO"+ startX +","+ startY +title);
            startX+=200;

        }

        //如果没有一张图片直接返回
        if(stickersImg.isEmpty()){
            // When nothing matched, no "stickers" key is written.
            return;
        }

        StringBuilder sb = new StringBuilder() ;
        // Prints min(size, num) entries, e.g. high-speed rail plus four images gives five entries
        // with num 4, so the text and the first three images print.
        for(int i=0; i<(stickersImg.size() > num ? num : stickersImg.size()); i++){
            sb.append(stickersImg.get(i));
            sb.append("\n");
        }
        map.put("stickers",sb.toString());

    }

    private void setFirePropagandaFlag(Map<String, Object> map, PrintPickupBean mPickupBean) {
        // The fire publicity text is added only when the bean flag is set; otherwise the key is
        // absent.
        if(mPickupBean.isFirePropagandaFlag()){
            map.put("firepropagandaflag",TemplateFactory.getContext().getString(R.string.firepropaganda_text));
        }
    }

    private void setInternationalization(Map<String, Object> map) {
        // Label texts come from Android string resources through TemplateFactory.getContext, so
        // they follow the device locale.
        map.put("billingWeightText", TemplateFactory.getContext().getString(R.string.print_billing_weight));
        map.put("actualWeightText", TemplateFactory.getContext().getString(R.string.print_actual_weight_2));
        map.put("totalPriceText", TemplateFactory.getContext().getString(R.string.print_total_price2));
    }

    /**
     * 设置Data
     * @param map
     */
    private void setData(Map<String, Object> map) {
        // 重货时打印目的站和始发区域代码
        int startY = 760;
        StringBuilder sb = new StringBuilder();
        // For heavy goods this draws a 574-wide line at y 760 and a 60-high divider at x 412. The
        // destination station code is printed left of the divider and the send area code right of
        // it, both at y 770. getGisResult must be non-null in this case.
        if (TemplateData.isHeavyGoodsGoAllInToTheEnd(mPickupBean)) {
            sb.append(DeskTemplateUtil.line(125, startY, 574, 0, 1));
            sb.append(DeskTemplateUtil.line(412, startY, 0, 60, 1));
            sb.append(DeskTemplateUtil.text("40", "40", 135, startY + 10, mPickupBean.getGisResult().getDestinationStationCode()));
            sb.append(DeskTemplateUtil.text("40", "40", 422, startY + 10, mPickupBean.getGisResult().getSendAreaCode()));
        }

        // The block is itself formatted against the map before it is stored under "data"; when the
        // heavy-goods check fails, an empty string is formatted and stored.
        map.put("data", PrintStringUtil.formatFromMap(map, sb.toString()));
    }

    /**
     * 设置signedbackmsg*/
    private void setSignedBackMsg(Map<String, Object> map, PrintPickupBean mPickupBean, boolean isSignedBack) {
        // Without a signed-back waybill number, none of the three signed-back keys is written.
        String signedBackWaybillNo = TemplateData.getSignedBackWaybillNo(mPickupBean);
        if(PrintStringUtil.isEmpty(signedBackWaybillNo)){
            return;
        }

        // Both branches print the signed-back label at 470,430 inside a 220 by 70 box at 460,420.
        // The non-signed-back copy also prints the signed-back waybill number line at 140,485
        // through the resource format string.
        if(isSignedBack){
            map.put("signedbackmsg", "^FO470,430^A@N,50,50^FD" + TemplateFactory.getContext().getString(R.string.print_signed_back) + "^FS");
            map.put("signedbackbox", "^FO460,420,0^GB220,70,1^FS");
        }else{
            map.put("signedbackmsg", "^FO470,430^A@N,50,50^FD" + TemplateFactory.getContext().getString(R.string.print_signed_back) + "^FS");
            map.put("signedbackbox", "^FO460,420,0^GB220,70,1^FS");
            map.put("signedbackmsg2", "^FO140,485^A@N,22,22^FD" + String.format(TemplateFactory.getContext().getString(R.string.signedback_waybillno_text), signedBackWaybillNo) + "^FS");
        }
    }
}
