package com.elmelix.unite.updatemodule.component;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.sf.pr.core.component.remote.RouterBean;
import com.elmelix.route.IComponentAction;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;

import java.util.HashMap;
import java.util.Map;

public class UpdateAction implements IComponentAction {

    @Override
    public PRResult call(String action, SFPR cc) {
        // action must be non-null; unknown actions return null, not an error.
        if(action.equals("checkNewUnReadAnnoucement")){
            return checkNewUnReadAnnoucement(cc);
        }
        return null;
    }

    public static PRResult checkNewUnReadAnnoucement(SFPR cc){
        RouterBean routerBean = cc.getRouterBean();
        if (routerBean == null) {
            return PRResult.error("data is null");
        }
        Object object = routerBean.getExt1();
        // ext1 must be a String or null; any other type throws ClassCastException here.
        String username = (String)object;

        boolean result = AnnouncementRepo.checkNewUnReadAnnoucement(username);

        Map<String, Object> maps = new HashMap<>();
        // The result key matches the action name.
        maps.put("checkNewUnReadAnnoucement", result);
        return PRResult.success(maps);
    }
}
