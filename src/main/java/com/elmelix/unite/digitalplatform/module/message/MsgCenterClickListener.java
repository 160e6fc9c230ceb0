/*
 * Routes four message-center clicks to abstract handlers that a subclass implements, each
 * receiving the Activity that get() returns. Every click method checks get() first and returns
 * without action when it is null, so no handler is ever called with a null Activity.
 */
package com.elmelix.unite.digitalplatform.module.message;

import android.app.Activity;

import com.elmelix.unite.arch.base.BaseClickListener;

public abstract class MsgCenterClickListener extends BaseClickListener<Activity> {
    public MsgCenterClickListener(Activity fragment) {
        super(fragment);
    }

    public void appMsgClick() {
        if (get() == null) {
            return;
        }
        appMsg(get());
    }

    public void systemNotifyClick() {
        if (get() == null) {
            return;
        }
        systemNotify(get());
    }

    public void userNewsClick() {
        if (get() == null) {
            return;
        }
        userNews(get());
    }

    public void annountClick() {
        if (get() == null) {
            return;
        }
        annountTab(get());
    }

    public abstract void appMsg(Activity activity);

    public abstract void systemNotify(Activity activity);

    public abstract void userNews(Activity activity);

    public abstract void annountTab(Activity activity);
}
