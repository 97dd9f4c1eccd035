/*
 * Gathers what the dashboard shows into one holder: banner items, agenda data, accessories, an
 * assistance phone number and an unread notification count. The setters store the given references
 * without copying them.
 */
package com.cynotia.myrenault.model.ui;

import com.cynotia.myrenault.model.ui.shop.Accessory;

import java.util.ArrayList;
import java.util.List;

public class DashboardData {
    /**
     * Both lists start empty rather than null, so callers can iterate them before any setter runs.
     * The getters hand out the live list, so adding to a returned list changes this holder.
     */
    private List<DashboardBannerItemUI> bannerItemUIList = new ArrayList<>();
    /**
     * Null until set, unlike the two lists, so it needs a null check before use.
     */
    private AgendaViewData agendaViewData = null;
    private List<Accessory> accessories = new ArrayList<>();
    private String assistancePhoneNumber;
    private int numberNotificationsToRead;

    public List<DashboardBannerItemUI> getBannerItemUIList() {
        return bannerItemUIList;
    }

    public void setBannerItemUIList(List<DashboardBannerItemUI> bannerItemUIList) {
        this.bannerItemUIList = bannerItemUIList;
    }

    public AgendaViewData getAgendaViewData() {
        return agendaViewData;
    }

    public void setAgendaViewData(AgendaViewData agendaViewData) {
        this.agendaViewData = agendaViewData;
    }

    public List<Accessory> getAccessories() {
        return accessories;
    }

    public void setAccessories(List<Accessory> accessories) {
        this.accessories = accessories;
    }

    public String getAssistancePhoneNumber() {
        return assistancePhoneNumber;
    }

    public void setAssistancePhoneNumber(String assistancePhoneNumber) {
        this.assistancePhoneNumber = assistancePhoneNumber;
    }

    public int getNumberNotificationsToRead() {
        return numberNotificationsToRead;
    }

    public void setNumberNotificationsToRead(int numberNotificationsToRead) {
        this.numberNotificationsToRead = numberNotificationsToRead;
    }
}
