/*
 * Joins a courier's non-empty net, dist and area codes, in that order, into one comma-separated
 * string and binds it as push tags through TcpManager.
 */
package com.elmelix.unite.messagemodule.receiver;

import android.text.TextUtils;

import com.sf.network.tcp.TcpManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.util.ArrayList;
import java.util.List;

public class TcpSDKDelegate {

    public static void pushBindTags(CourierUserInfoBean userInfo) {
        List<String> params = new ArrayList<>();
        StringBuilder sbParams = new StringBuilder();
        if (!TextUtils.isEmpty(userInfo.getNetCode())) {
            params.add(userInfo.getNetCode());
        }
        if (!TextUtils.isEmpty(userInfo.getDistCode())) {
            params.add(userInfo.getDistCode());
        }
        if (!TextUtils.isEmpty(userInfo.getAreaCode())) {
            params.add(userInfo.getAreaCode());
        }
        // Commas go only between kept values. With netCode A1, an empty distCode and areaCode C3,
        // the result is A1,C3; if all three codes are empty, an empty string is bound.
        for (int i = 0; i < params.size(); i++) {
            if (i > 0) {
                sbParams.append(",");
            }
            sbParams.append(params.get(i));
        }

        PushLogUtils.d("登录成功绑定PushSDK username: %s, netCode: %s, distCode: %s, areaCode: %s, sbParams: %s", userInfo.getUsername(), userInfo.getNetCode(), userInfo.getDistCode(), userInfo.getAreaCode(), sbParams.toString().trim());
        TcpManager.getInstance().pushBindTags(sbParams.toString().trim());
    }
}
