/*
 * Router action that answers two named calls. getRnContainerName maps an intent action string
 * carried in the router bean's ext1 to the simple class name of the activity hosting it.
 * checkRnContainer reports whether a class name in ext1 is one of those same four activities. Both
 * wrap their answer in a map under "className".
 */
package com.elmelix.next.component;

import com.sf.pr.core.component.PRResult;
import com.sf.pr.core.component.SFPR;
import com.elmelix.next.core.rn.DeliveryActivity;
import com.elmelix.next.core.rn.NextCommbizActivity;
import com.elmelix.next.core.rn.TaskActivity;
import com.elmelix.route.IComponentAction;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.rim.MPReactContainerActivity;

import java.util.HashMap;
import java.util.Map;

public class NextAppAction implements IComponentAction {
    @Override
    public PRResult call(String name, SFPR cc) {
        // Any other name returns null rather than a failed PRResult; a null name throws here.
        if (name.equals("getRnContainerName")) {
            return getRnContainerName(cc);
        } else if(name.equals("checkRnContainer")){
            return checkRnContainerName(cc);
        }
        return null;
    }

    private PRResult getRnContainerName(SFPR cc) {
        // ext1 is cast to String, so a non-String value throws ClassCastException.
        String appStartPage = (String) cc.getRouterBean().getExt1();
        Map<String, Object> result = new HashMap<>();
        result.put("className", setMapping(appStartPage));
        return PRResult.success(result);
    }

    /**
     * Example: "com.elmelix.deliveryActivity.ACTION_START" yields "DeliveryActivity". Empty, null
     * or unlisted actions yield "".
     */
    private String setMapping(String appStartPage){
        if(StringUtil.isEmpty(appStartPage)){
            return "";
        }
        switch (appStartPage){
            case "com.elmelix.rnActivity.ACTION_START":
                return TaskActivity.class.getSimpleName();
            case "com.elmelix.deliveryActivity.ACTION_START":
                return DeliveryActivity.class.getSimpleName();
            case "com.elmelix.nextCommbizActivity.ACTION_START":
                return NextCommbizActivity.class.getSimpleName();
            case "com.elmelix.next.action.rncontainer":
                return MPReactContainerActivity.class.getSimpleName();
            default:
                return "";
        }
    }

    private PRResult checkRnContainerName(SFPR cc) {
        String className = (String) cc.getRouterBean().getExt1();
        Map<String, Object> result = new HashMap<>();
        // Despite the key, the value stored here is a Boolean, not a class name.
        result.put("className", checkClassName(className));
        return PRResult.success(result);
    }

    /**
     * Accepts exactly the four names setMapping can return, so the two lists must change together.
     */
    private boolean checkClassName(String className){
        return !StringUtil.isEmpty(className) &&
                (className.equals(TaskActivity.class.getSimpleName())
                ||  className.equals(DeliveryActivity.class.getSimpleName())
                || className.equals(NextCommbizActivity.class.getSimpleName())
                || className.equals(MPReactContainerActivity.class.getSimpleName()));
    }
}
