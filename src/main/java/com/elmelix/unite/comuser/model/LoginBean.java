/*
 * Carries a numeric login progress step and turns it into a waiting message whose trailing dots
 * grow with the step.
 */
package com.elmelix.unite.comuser.model;

public class LoginBean {

    /**
     * -1 means no step yet, and the description then has no dots.
     */
    private int currentLoginStep = -1;

    public LoginBean() {}

    public LoginBean(int currentLoginStep) {
        this.currentLoginStep = currentLoginStep;
    }

    public int getCurrentLoginStep() {
        return currentLoginStep;
    }

    public void setCurrentLoginStep(int step) {
        this.currentLoginStep = step;
    }

    public String getCurrentLoginStepDesc() {
        String tip = "正在登录中, 请稍等";
        // Steps 0, 1 and 2 add one, two and three dots. Any other value, such as -1 or 3, leaves
        // only the base text.
        if (currentLoginStep == 0) {
            tip += ".";
        } else if (currentLoginStep == 1) {
            tip += "..";
        } else if (currentLoginStep == 2) {
            tip += "...";
        }

        return tip;
    }
}
