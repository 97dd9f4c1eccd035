/*
 * Builds the dashboard screen model from DashboardWS. The phone number and unread count are copied
 * directly. Shop items and promo images are converted with the helper converters created in the
 * constructor. Banners are sorted by display number, and the notification becomes the agenda view
 * data.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.DashboardBannerItemUI;
import com.cynotia.myrenault.model.ui.DashboardData;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardBannerItemWs;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardShopItemWs;
import com.cynotia.myrenault.model.webservice.domain.dashboard.DashboardWS;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DashboardConverter implements UiConverter<DashboardData, DashboardWS> {

    private static final String TAG = "DashboardConverter";
    /**
     * The three helper converters are created once per DashboardConverter and reused on every
     * convert call.
     */
    private DashboardNotificationConverter dashboardNotificationConverter;
    private DashboardAccessoryConverter dashboardAcessoryConverter;
    private BannerConverter bannerConverter;

    public DashboardConverter() {
        dashboardNotificationConverter = new DashboardNotificationConverter();
        dashboardAcessoryConverter = new DashboardAccessoryConverter();
        bannerConverter = new BannerConverter();
    }

    @Override
    public DashboardData convert(DashboardWS dashboardWs) {
        if (dashboardWs == null) {
            return null;
        }

        DashboardData data = new DashboardData();
        data.setAssistancePhoneNumber(dashboardWs.getAssistancePhoneNumber());
        data.setNumberNotificationsToRead(dashboardWs.getNewNotificationNumber());

        // A null or empty shop item list leaves accessories unset rather than setting an empty
        // list; promo images below follow the same rule.
        if (!Collections.isEmpty(dashboardWs.getShopItems())) {
            List<Accessory> accessories = new ArrayList<>();
            for (int i = 0; i < dashboardWs.getShopItems().size(); i++) {
                accessories.add(dashboardAcessoryConverter.convert(dashboardWs.getShopItems().get(i)));
            }
            data.setAccessories(accessories);
        }

        if (!Collections.isEmpty(dashboardWs.getPromoImages())) {
            List<DashboardBannerItemUI> itemUIS = new ArrayList<>();
            for (int i = 0; i < dashboardWs.getPromoImages().size(); i++) {
                itemUIS.add(bannerConverter.convert(dashboardWs.getPromoImages().get(i)));
            }
            // Banners are sorted ascending by display number, so numbers 3, 1, 2 come out as 1, 2,
            // 3. java.util.Collections is written out in full because the project's own
            // Collections class is imported.
            java.util.Collections.sort(itemUIS, new Comparator<DashboardBannerItemUI>() {
                @Override
                public int compare(DashboardBannerItemUI lhs, DashboardBannerItemUI rhs) {
                    return lhs.getDisplayNumber() - rhs.getDisplayNumber();
                }
            });
            data.setBannerItemUIList(itemUIS);
        }
        // Runs even with no notification; the notification converter then returns null and the
        // agenda data is null.
        data.setAgendaViewData(dashboardNotificationConverter.convert(dashboardWs.getNotification()));


        return data;
    }
}
