/*
 * Groups the four parts of one combined result: a Punishment, the FightRequestBean home data, a
 * PopWindow and a list of Rights. Each field is set and read only through its plain accessor pair,
 * with no checks.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2;

import java.util.List;

public class AllResultBean {

    private Punishment punishment;
    private FightRequestBean homeData;
    private PopWindow popWindow;
    /**
     * Null until set; setRights keeps the given list reference itself.
     */
    private List<Rights> rights;

    public void setPunishment(Punishment punishment) {
        this.punishment = punishment;
    }

    public Punishment getPunishment() {
        return punishment;
    }

    public void setHomeData(FightRequestBean homeData) {
        this.homeData = homeData;
    }

    public FightRequestBean getHomeData() {
        return homeData;
    }

    public void setPopWindow(PopWindow popWindow) {
        this.popWindow = popWindow;
    }

    public PopWindow getPopWindow() {
        return popWindow;
    }

    public void setRights(List<Rights> rights) {
        this.rights = rights;
    }

    public List<Rights> getRights() {
        return rights;
    }
}
