/*
 * Bundles what one dashboard screen shows: a notification, promo banner images, an assistance
 * phone number, shop items and a count of new notifications.
 */
package com.cynotia.myrenault.model.webservice.domain.dashboard;

import java.util.List;

public class DashboardWS
{
    private DashboardNotificationWs notification;  
    /**
     * The list fields stay null until set, so check them before iterating; newNotificationNumber
     * is an int and defaults to 0 instead.
     */
    private List<DashboardBannerItemWs> promoImages;
    private String assistancePhoneNumber;
    private List<DashboardShopItemWs> shopItems;
    private int newNotificationNumber;

    public DashboardNotificationWs getNotification()
    {
        return notification;
    }

    public void setNotification(DashboardNotificationWs notification)
    {
        this.notification = notification;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<DashboardBannerItemWs> getPromoImages() {
        return promoImages;
    }

    public void setPromoImages(List<DashboardBannerItemWs> promotion) {
        this.promoImages = promotion;
    }

    public String getAssistancePhoneNumber() {
        return assistancePhoneNumber;
    }

    public void setAssistancePhoneNumber(String assistancePhoneNumber) {
        this.assistancePhoneNumber = assistancePhoneNumber;
    }


    public List<DashboardShopItemWs> getShopItems() {
        return shopItems;
    }

    public void setShopItems(List<DashboardShopItemWs> shopItems) {
        this.shopItems = shopItems;
    }

    public int getNewNotificationNumber() {
        return newNotificationNumber;
    }

    public void setNewNotificationNumber(int newNotificationNumber) {
        this.newNotificationNumber = newNotificationNumber;
    }
}
