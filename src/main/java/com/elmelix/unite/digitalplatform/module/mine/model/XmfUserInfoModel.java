/*
 * Observable holder for four user score values that Gson fills from the JSON keys level,
 * combatScore, warningLineNum and userScore, each of which defaults to "0". The getters are marked
 * @Bindable, and each setter calls notifyPropertyChanged with the matching BR id so that
 * data-bound views refresh. Gson writes the fields directly by reflection, so parsing on its own
 * sends no change notification.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.elmelix.unite.digitalplatform.BR;

public class XmfUserInfoModel extends BaseObservable {
    @SerializedName("level")
    public String level = "0";
    @SerializedName("combatScore")
    public String combatScore = "0";
    @SerializedName("warningLineNum")
    public String warningLineNum = "0";
    @SerializedName("userScore")
    public String userScore = "0";

    @Bindable
    public String getLevel() {
        return level;
    }

    /**
     * Calls notifyPropertyChanged after the write so that bound views read the new value.
     */
    public void setLevel(String level) {
        this.level = level;
        notifyPropertyChanged(BR.level);
    }

    @Bindable
    public String getCombatScore() {
        return combatScore;
    }

    public void setCombatScore(String combatScore) {
        this.combatScore = combatScore;
        notifyPropertyChanged(BR.combatScore);
    }

    @Bindable
    public String getWarningLineNum() {
        return warningLineNum;
    }

    public void setWarningLineNum(String warningLineNum) {
        this.warningLineNum = warningLineNum;
        notifyPropertyChanged(BR.warningLineNum);
    }

    @Bindable
    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
        notifyPropertyChanged(BR.userScore);
    }
}
