/*
 * Bundles what an invitation screen needs: phone prefix spinner items, recommended cars and the
 * refer-a-friend configuration. All three start null and are only stored and returned, so the
 * screen must check each one or wait until its setter has run.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;

import java.util.List;

public class InvitationScreenData {
    private List< PrefixSpinnerAdapter.SpinnerItem> prefixes;
    private List<RecommendedCar> cars;
    private ReferAFriendConfig referFriendConfig;

    public List<RecommendedCar> getCars() {
        return cars;
    }

    public void setCars(List<RecommendedCar> cars) {
        this.cars = cars;
    }

    public List<PrefixSpinnerAdapter.SpinnerItem> getPrefixes() {
        return prefixes;
    }

    public void setPrefixes(List<PrefixSpinnerAdapter.SpinnerItem> prefixes) {
        this.prefixes = prefixes;
    }

    public ReferAFriendConfig getReferFriendConfig() {
        return referFriendConfig;
    }

    public void setReferFriendConfig(ReferAFriendConfig referFriendConfig) {
        this.referFriendConfig = referFriendConfig;
    }
}
