/*
 * Turns a layout resource id plus an inflated root view into the matching binding object for the
 * androidx data binding library, and translates between layout tags, layout resource ids and
 * binding-variable names. getDataBinder maps the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the exact string for that layout, and
 * constructs the matching BindingImpl. getLayoutId goes the other way, from tag to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString names a variable id through InnerBrLookup.
 * The tables are static, filled once and then only read, so they must stay in step.
 */
package com.cynotia.myrenault;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.databinding.ActivityCarMaintenanceBindingImpl;
import com.cynotia.myrenault.databinding.ActivityChangeDealerBindingImpl;
import com.cynotia.myrenault.databinding.ActivityEditMyProfileBindingImpl;
import com.cynotia.myrenault.databinding.ActivityFriendInvitationBindingImpl;
import com.cynotia.myrenault.databinding.ActivityHandbooksBindingImpl;
import com.cynotia.myrenault.databinding.ActivityLocationAddressBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyProfileBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyProfileErrorBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyProfileLoadingBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyShopAccessoryDetailsBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyShopBasketBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyShopCheckoutBindingImpl;
import com.cynotia.myrenault.databinding.ActivityMyShopThankYouBindingImpl;
import com.cynotia.myrenault.databinding.ActivityNewsOffersTabsBindingImpl;
import com.cynotia.myrenault.databinding.ActivitySearchAccessoryBindingImpl;
import com.cynotia.myrenault.databinding.ActivityServiceDetailsBindingImpl;
import com.cynotia.myrenault.databinding.ActivityServiceRateBindingImpl;
import com.cynotia.myrenault.databinding.ActivityServiceVisitsBindingImpl;
import com.cynotia.myrenault.databinding.ActivityUpdateMileageBindingImpl;
import com.cynotia.myrenault.databinding.AgendaListItemBindingImpl;
import com.cynotia.myrenault.databinding.CurrentServiceItemBindingImpl;
import com.cynotia.myrenault.databinding.DealerDayItemBindingImpl;
import com.cynotia.myrenault.databinding.EditProfilePhotoLayoutBindingImpl;
import com.cynotia.myrenault.databinding.FragmentBookServiceSubmitBindingImpl;
import com.cynotia.myrenault.databinding.FragmentBookingCalendarBindingImpl;
import com.cynotia.myrenault.databinding.FragmentBookingFinalizeBindingImpl;
import com.cynotia.myrenault.databinding.FragmentBookingHoursBindingImpl;
import com.cynotia.myrenault.databinding.FragmentCarsCarItemBindingImpl;
import com.cynotia.myrenault.databinding.FragmentCurrentServicesBindingImpl;
import com.cynotia.myrenault.databinding.FragmentDealerMapviewBindingImpl;
import com.cynotia.myrenault.databinding.FragmentDealerSearchBindingImpl;
import com.cynotia.myrenault.databinding.FragmentHistoricalServicesBindingImpl;
import com.cynotia.myrenault.databinding.FragmentMenuBindingImpl;
import com.cynotia.myrenault.databinding.FragmentMyDealerBindingImpl;
import com.cynotia.myrenault.databinding.FragmentSearchAccessoryBindingImpl;
import com.cynotia.myrenault.databinding.FragmentShopBindingImpl;
import com.cynotia.myrenault.databinding.FragmentUpdateMileageBindingImpl;
import com.cynotia.myrenault.databinding.HistoricalServiceItemBindingImpl;
import com.cynotia.myrenault.databinding.LayoutCheckooutPricesBindingImpl;
import com.cynotia.myrenault.databinding.LayoutServiceHourListFooterBindingImpl;
import com.cynotia.myrenault.databinding.NewFragmentBookServiceSubmitBindingImpl;
import com.cynotia.myrenault.databinding.ServiceHourListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles the 42 layouts registered in its tables; for any other layout id the binder methods
 * return null and getLayoutId returns 0. collectDependencies adds one further mapper from the
 * androidx library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 and rise by one, and they serve only as switch labels in
     * getDataBinder. 0 is kept free because SparseIntArray.get returns 0 for a missing key. A
     * layout numbered 0 would look the same as an unknown layout and would never be bound.
     */
    private static final int LAYOUT_ACTIVITYCARMAINTENANCE = 1;

    private static final int LAYOUT_ACTIVITYCHANGEDEALER = 2;

    private static final int LAYOUT_ACTIVITYEDITMYPROFILE = 3;

    private static final int LAYOUT_ACTIVITYFRIENDINVITATION = 4;

    private static final int LAYOUT_ACTIVITYHANDBOOKS = 5;

    private static final int LAYOUT_ACTIVITYLOCATIONADDRESS = 6;

    private static final int LAYOUT_ACTIVITYMYPROFILE = 7;

    private static final int LAYOUT_ACTIVITYMYPROFILEERROR = 8;

    private static final int LAYOUT_ACTIVITYMYPROFILELOADING = 9;

    private static final int LAYOUT_ACTIVITYMYSHOPACCESSORYDETAILS = 10;

    private static final int LAYOUT_ACTIVITYMYSHOPBASKET = 11;

    private static final int LAYOUT_ACTIVITYMYSHOPCHECKOUT = 12;

    private static final int LAYOUT_ACTIVITYMYSHOPTHANKYOU = 13;

    private static final int LAYOUT_ACTIVITYNEWSOFFERSTABS = 14;

    private static final int LAYOUT_ACTIVITYSEARCHACCESSORY = 15;

    private static final int LAYOUT_ACTIVITYSERVICEDETAILS = 16;

    private static final int LAYOUT_ACTIVITYSERVICERATE = 17;

    private static final int LAYOUT_ACTIVITYSERVICEVISITS = 18;

    private static final int LAYOUT_ACTIVITYUPDATEMILEAGE = 19;

    private static final int LAYOUT_AGENDALISTITEM = 20;

    private static final int LAYOUT_CURRENTSERVICEITEM = 21;

    private static final int LAYOUT_DEALERDAYITEM = 22;

    private static final int LAYOUT_EDITPROFILEPHOTOLAYOUT = 23;

    private static final int LAYOUT_FRAGMENTBOOKSERVICESUBMIT = 24;

    private static final int LAYOUT_FRAGMENTBOOKINGCALENDAR = 25;

    private static final int LAYOUT_FRAGMENTBOOKINGFINALIZE = 26;

    private static final int LAYOUT_FRAGMENTBOOKINGHOURS = 27;

    private static final int LAYOUT_FRAGMENTCARSCARITEM = 28;

    private static final int LAYOUT_FRAGMENTCURRENTSERVICES = 29;

    private static final int LAYOUT_FRAGMENTDEALERMAPVIEW = 30;

    private static final int LAYOUT_FRAGMENTDEALERSEARCH = 31;

    private static final int LAYOUT_FRAGMENTHISTORICALSERVICES = 32;

    private static final int LAYOUT_FRAGMENTMENU = 33;

    private static final int LAYOUT_FRAGMENTMYDEALER = 34;

    private static final int LAYOUT_FRAGMENTSEARCHACCESSORY = 35;

    private static final int LAYOUT_FRAGMENTSHOP = 36;

    private static final int LAYOUT_FRAGMENTUPDATEMILEAGE = 37;

    private static final int LAYOUT_HISTORICALSERVICEITEM = 38;

    private static final int LAYOUT_LAYOUTCHECKOOUTPRICES = 39;

    private static final int LAYOUT_LAYOUTSERVICEHOURLISTFOOTER = 40;

    private static final int LAYOUT_NEWFRAGMENTBOOKSERVICESUBMIT = 41;

    /**
     * The highest number, 42, equals the layout count. A new layout takes the next unused number
     * and needs matching entries in INTERNAL_LAYOUT_ID_LOOKUP, the getDataBinder switch and
     * InnerLayoutIdLookup. Without all of them, one direction of lookup misses it without any
     * error.
     */
    private static final int LAYOUT_SERVICEHOURLISTITEM = 42;

    /**
     * Keyed by R.layout resource id, valued by the local numbers above. The capacity of 42 equals
     * the number of puts in the static block, so the array does not have to grow while it is
     * filled.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

    static {
        // If two resource ids were ever paired with the same local number, both would reach one
        // switch case. That case's tag check would then reject views of the other layout with
        // IllegalArgumentException.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_maintenance, LAYOUT_ACTIVITYCARMAINTENANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_dealer, LAYOUT_ACTIVITYCHANGEDEALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_my_profile, LAYOUT_ACTIVITYEDITMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_invitation, LAYOUT_ACTIVITYFRIENDINVITATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbooks, LAYOUT_ACTIVITYHANDBOOKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_address, LAYOUT_ACTIVITYLOCATIONADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile, LAYOUT_ACTIVITYMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile_error, LAYOUT_ACTIVITYMYPROFILEERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile_loading, LAYOUT_ACTIVITYMYPROFILELOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_shop_accessory_details, LAYOUT_ACTIVITYMYSHOPACCESSORYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_shop_basket, LAYOUT_ACTIVITYMYSHOPBASKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_shop_checkout, LAYOUT_ACTIVITYMYSHOPCHECKOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_shop_thank_you, LAYOUT_ACTIVITYMYSHOPTHANKYOU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news_offers_tabs, LAYOUT_ACTIVITYNEWSOFFERSTABS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_accessory, LAYOUT_ACTIVITYSEARCHACCESSORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_details, LAYOUT_ACTIVITYSERVICEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_rate, LAYOUT_ACTIVITYSERVICERATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_visits, LAYOUT_ACTIVITYSERVICEVISITS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_mileage, LAYOUT_ACTIVITYUPDATEMILEAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agenda_list_item, LAYOUT_AGENDALISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_service_item, LAYOUT_CURRENTSERVICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dealer_day_item, LAYOUT_DEALERDAYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_profile_photo_layout, LAYOUT_EDITPROFILEPHOTOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_service_submit, LAYOUT_FRAGMENTBOOKSERVICESUBMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_calendar, LAYOUT_FRAGMENTBOOKINGCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_finalize, LAYOUT_FRAGMENTBOOKINGFINALIZE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_booking_hours, LAYOUT_FRAGMENTBOOKINGHOURS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cars_car_item, LAYOUT_FRAGMENTCARSCARITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_services, LAYOUT_FRAGMENTCURRENTSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dealer_mapview, LAYOUT_FRAGMENTDEALERMAPVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dealer_search, LAYOUT_FRAGMENTDEALERSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_historical_services, LAYOUT_FRAGMENTHISTORICALSERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_dealer, LAYOUT_FRAGMENTMYDEALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_accessory, LAYOUT_FRAGMENTSEARCHACCESSORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_mileage, LAYOUT_FRAGMENTUPDATEMILEAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.historical_service_item, LAYOUT_HISTORICALSERVICEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_checkoout_prices, LAYOUT_LAYOUTCHECKOOUTPRICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_service_hour_list_footer, LAYOUT_LAYOUTSERVICEHOURLISTFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_book_service_submit, LAYOUT_NEWFRAGMENTBOOKSERVICESUBMIT);
        // The block runs once, when the class is initialised, which happens before any method of
        // the class can read the table, so callers need no particular call order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_hour_list_item, LAYOUT_SERVICEHOURLISTITEM);
    }

    /**
     * Builds the binding for a single root view. Example: R.layout.fragment_menu maps to local
     * number 33, the view's tag must equal "layout/fragment_menu_0", and a new
     * FragmentMenuBindingImpl is returned. An id missing from the table gives 0 and ends in null.
     * A known id whose view has a null or non-matching tag throws instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered resource id produces the SparseIntArray default of 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only registered layouts go further. For an unknown layout the view's tag is never read,
        // so such a view can't cause an exception here.
        if(localizedLayoutId > 0) {
            // The tag is read once and reused for the null check and for the string comparison in
            // the chosen case.
            final Object tag = view.getTag();
            // This check comes before the switch, so any registered layout whose view has no tag
            // fails with this general message rather than the layout-specific one.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 42 cases either returns a new binding or throws, and none falls through.
            // Every number the lookup table can yield (1 to 42) has a case, so a positive value
            // always ends inside the switch.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCARMAINTENANCE: {
                    // The literal is the receiver of equals, so a tag of any type can be passed
                    // safely. A tag that is not a String, or a String that differs in any
                    // character, fails the match and reaches the throw below.
                    if ("layout/activity_car_maintenance_0".equals(tag)) {
                        return new ActivityCarMaintenanceBindingImpl(component, view);
                    }
                    // The received tag is placed in the message so the mismatch is visible in the
                    // exception text.
                    throw new IllegalArgumentException("The tag for activity_car_maintenance is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEDEALER: {
                    if ("layout/activity_change_dealer_0".equals(tag)) {
                        return new ActivityChangeDealerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_dealer is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYEDITMYPROFILE: {
                    if ("layout/activity_edit_my_profile_0".equals(tag)) {
                        return new ActivityEditMyProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_edit_my_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFRIENDINVITATION: {
                    if ("layout/activity_friend_invitation_0".equals(tag)) {
                        return new ActivityFriendInvitationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_friend_invitation is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYHANDBOOKS: {
                    if ("layout/activity_handbooks_0".equals(tag)) {
                        return new ActivityHandbooksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_handbooks is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLOCATIONADDRESS: {
                    if ("layout/activity_location_address_0".equals(tag)) {
                        return new ActivityLocationAddressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_address is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYPROFILE: {
                    if ("layout/activity_my_profile_0".equals(tag)) {
                        return new ActivityMyProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYPROFILEERROR: {
                    if ("layout/activity_my_profile_error_0".equals(tag)) {
                        return new ActivityMyProfileErrorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_profile_error is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYPROFILELOADING: {
                    if ("layout/activity_my_profile_loading_0".equals(tag)) {
                        return new ActivityMyProfileLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_profile_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYSHOPACCESSORYDETAILS: {
                    if ("layout/activity_my_shop_accessory_details_0".equals(tag)) {
                        return new ActivityMyShopAccessoryDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_shop_accessory_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYSHOPBASKET: {
                    if ("layout/activity_my_shop_basket_0".equals(tag)) {
                        return new ActivityMyShopBasketBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_shop_basket is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYSHOPCHECKOUT: {
                    if ("layout/activity_my_shop_checkout_0".equals(tag)) {
                        return new ActivityMyShopCheckoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_shop_checkout is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMYSHOPTHANKYOU: {
                    if ("layout/activity_my_shop_thank_you_0".equals(tag)) {
                        return new ActivityMyShopThankYouBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_my_shop_thank_you is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNEWSOFFERSTABS: {
                    if ("layout/activity_news_offers_tabs_0".equals(tag)) {
                        return new ActivityNewsOffersTabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_news_offers_tabs is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCHACCESSORY: {
                    if ("layout/activity_search_accessory_0".equals(tag)) {
                        return new ActivitySearchAccessoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search_accessory is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSERVICEDETAILS: {
                    if ("layout/activity_service_details_0".equals(tag)) {
                        return new ActivityServiceDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSERVICERATE: {
                    if ("layout/activity_service_rate_0".equals(tag)) {
                        return new ActivityServiceRateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service_rate is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSERVICEVISITS: {
                    if ("layout/activity_service_visits_0".equals(tag)) {
                        return new ActivityServiceVisitsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_service_visits is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYUPDATEMILEAGE: {
                    if ("layout/activity_update_mileage_0".equals(tag)) {
                        return new ActivityUpdateMileageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_mileage is invalid. Received: " + tag);
                }
                case  LAYOUT_AGENDALISTITEM: {
                    if ("layout/agenda_list_item_0".equals(tag)) {
                        return new AgendaListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for agenda_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CURRENTSERVICEITEM: {
                    if ("layout/current_service_item_0".equals(tag)) {
                        return new CurrentServiceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for current_service_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DEALERDAYITEM: {
                    if ("layout/dealer_day_item_0".equals(tag)) {
                        return new DealerDayItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dealer_day_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITPROFILEPHOTOLAYOUT: {
                    if ("layout/edit_profile_photo_layout_0".equals(tag)) {
                        return new EditProfilePhotoLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for edit_profile_photo_layout is invalid. Received: " + tag);
                }
                // fragment_book_service_submit and new_fragment_book_service_submit are separate
                // layouts with their own local numbers (24 and 41), tags and binding classes. A
                // view inflated from one is rejected by the other's case.
                case  LAYOUT_FRAGMENTBOOKSERVICESUBMIT: {
                    if ("layout/fragment_book_service_submit_0".equals(tag)) {
                        return new FragmentBookServiceSubmitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_book_service_submit is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOOKINGCALENDAR: {
                    if ("layout/fragment_booking_calendar_0".equals(tag)) {
                        return new FragmentBookingCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booking_calendar is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOOKINGFINALIZE: {
                    if ("layout/fragment_booking_finalize_0".equals(tag)) {
                        return new FragmentBookingFinalizeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booking_finalize is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBOOKINGHOURS: {
                    if ("layout/fragment_booking_hours_0".equals(tag)) {
                        return new FragmentBookingHoursBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_booking_hours is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARSCARITEM: {
                    if ("layout/fragment_cars_car_item_0".equals(tag)) {
                        return new FragmentCarsCarItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cars_car_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCURRENTSERVICES: {
                    if ("layout/fragment_current_services_0".equals(tag)) {
                        return new FragmentCurrentServicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_current_services is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDEALERMAPVIEW: {
                    if ("layout/fragment_dealer_mapview_0".equals(tag)) {
                        return new FragmentDealerMapviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dealer_mapview is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTDEALERSEARCH: {
                    if ("layout/fragment_dealer_search_0".equals(tag)) {
                        return new FragmentDealerSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dealer_search is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHISTORICALSERVICES: {
                    if ("layout/fragment_historical_services_0".equals(tag)) {
                        return new FragmentHistoricalServicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_historical_services is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMENU: {
                    if ("layout/fragment_menu_0".equals(tag)) {
                        return new FragmentMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYDEALER: {
                    if ("layout/fragment_my_dealer_0".equals(tag)) {
                        return new FragmentMyDealerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_dealer is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHACCESSORY: {
                    if ("layout/fragment_search_accessory_0".equals(tag)) {
                        return new FragmentSearchAccessoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_accessory is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSHOP: {
                    if ("layout/fragment_shop_0".equals(tag)) {
                        return new FragmentShopBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTUPDATEMILEAGE: {
                    if ("layout/fragment_update_mileage_0".equals(tag)) {
                        return new FragmentUpdateMileageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_update_mileage is invalid. Received: " + tag);
                }
                case  LAYOUT_HISTORICALSERVICEITEM: {
                    if ("layout/historical_service_item_0".equals(tag)) {
                        return new HistoricalServiceItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for historical_service_item is invalid. Received: " + tag);
                }
                // The tag, the resource name and the binding class all use the spelling
                // "checkoout". Because the match is exact, renaming one of them but not the tag
                // entry in InnerLayoutIdLookup and the resource itself makes this case throw.
                case  LAYOUT_LAYOUTCHECKOOUTPRICES: {
                    if ("layout/layout_checkoout_prices_0".equals(tag)) {
                        return new LayoutCheckooutPricesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_checkoout_prices is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTSERVICEHOURLISTFOOTER: {
                    if ("layout/layout_service_hour_list_footer_0".equals(tag)) {
                        return new LayoutServiceHourListFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_service_hour_list_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_NEWFRAGMENTBOOKSERVICESUBMIT: {
                    if ("layout/new_fragment_book_service_submit_0".equals(tag)) {
                        return new NewFragmentBookServiceSubmitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for new_fragment_book_service_submit is invalid. Received: " + tag);
                }
                case  LAYOUT_SERVICEHOURLISTITEM: {
                    if ("layout/service_hour_list_item_0".equals(tag)) {
                        return new ServiceHourListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for service_hour_list_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP. The null
        // result tells the caller that this mapper has no binding for that layout.
        return null;
    }

    /**
     * Variant for a layout whose root yields several views. It returns null for a null or empty
     * array and for an unregistered layout id. For a registered layout it only checks that the
     * first view has a tag, throwing RuntimeException if it doesn't, and then also returns null.
     * No layout in this mapper is bound from a view array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The length test comes first so that views[0] below can't throw
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view method. An unregistered id gives 0 and goes
        // straight to the final return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is read. The tags of views[1] onward are never
            // examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this method that does not throw ends here with null.
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its R.layout id. Example: "layout/fragment_shop_0"
     * yields R.layout.fragment_shop, while null or an unregistered string such as
     * "layout/fragment_shop_1" yields 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early for null means InnerLayoutIdLookup is not touched, so its static map is
        // not built just to answer a null tag.
        if (tag == null) {
            return 0;
        }
        // The first read of InnerLayoutIdLookup.sKeys runs that nested class's static block, so
        // the map is built lazily on the first lookup of a non-null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only when it is non-null. A miss returns 0, the same "not found"
        // value that INTERNAL_LAYOUT_ID_LOOKUP gives for unknown ids.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Gives the name of a numeric binding-variable id. Example: 19 gives "item" and 0 gives
     * "_all". Any id outside 0 to 31, including a negative one, gives null, because
     * SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // The result is passed on without a null check, so callers must handle null for unknown
        // ids.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new one-element list on every call, holding the library's base-adapters mapper, so
     * the caller can consult that mapper alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The name is fully qualified because this class has the same simple name,
        // DataBinderMapperImpl. Java does not allow importing a class whose simple name matches
        // the class being declared.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder for the variable-name table. As a nested static class, its initialiser runs on the
     * first read of sKeys, not when DataBinderMapperImpl itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * Holds 32 entries with contiguous keys 0 to 31, and the capacity matches that count. The
         * names are in ascending character-code order, with "_all" first.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(32);

        static {
            // Id 0 maps to "_all", so a lookup for 0 returns that name rather than null.
            sKeys.put(0, "_all");
            sKeys.put(1, "account");
            sKeys.put(2, "campaign");
            sKeys.put(3, "car");
            sKeys.put(4, "carService");
            sKeys.put(5, "categorySize");
            sKeys.put(6, "color");
            sKeys.put(7, "dealer");
            sKeys.put(8, "email");
            sKeys.put(9, "empty");
            sKeys.put(10, "error");
            sKeys.put(11, "firstName");
            sKeys.put(12, "friendData");
            sKeys.put(13, "fullName");
            sKeys.put(14, "hour");
            sKeys.put(15, "hours");
            sKeys.put(16, "isNewServiceBooking");
            sKeys.put(17, "isPreferredTimeHidden");
            sKeys.put(18, "isVisible");
            sKeys.put(19, "item");
            sKeys.put(20, "lastName");
            sKeys.put(21, "listSize");
            sKeys.put(22, "listener");
            sKeys.put(23, "loading");
            sKeys.put(24, "model");
            sKeys.put(25, "normal");
            sKeys.put(26, "phoneNumber");
            sKeys.put(27, "photo");
            sKeys.put(28, "profile");
            sKeys.put(29, "selection");
            sKeys.put(30, "state");
            // Last entry. Its key, 31, is the highest id convertBrIdToString can name. Larger ids
            // return null.
            sKeys.put(31, "view");
        }
    }

    /**
     * Holder for the map from tag to resource id, the inverse of the tag checks in getDataBinder.
     * Each key is exactly the string that the matching switch case compares against. Like
     * InnerBrLookup, it is initialised only on first use.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 42 entries, the same count as INTERNAL_LAYOUT_ID_LOOKUP, and each layout
         * registered there has one tag here.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

        static {
            // Each value is the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps from. So the
            // id returned by getLayoutId for a tag, passed to getDataBinder with a view carrying
            // that tag, reaches the case that accepts the tag.
            sKeys.put("layout/activity_car_maintenance_0", R.layout.activity_car_maintenance);
            sKeys.put("layout/activity_change_dealer_0", R.layout.activity_change_dealer);
            sKeys.put("layout/activity_edit_my_profile_0", R.layout.activity_edit_my_profile);
            sKeys.put("layout/activity_friend_invitation_0", R.layout.activity_friend_invitation);
            sKeys.put("layout/activity_handbooks_0", R.layout.activity_handbooks);
            sKeys.put("layout/activity_location_address_0", R.layout.activity_location_address);
            sKeys.put("layout/activity_my_profile_0", R.layout.activity_my_profile);
            sKeys.put("layout/activity_my_profile_error_0", R.layout.activity_my_profile_error);
            sKeys.put("layout/activity_my_profile_loading_0", R.layout.activity_my_profile_loading);
            sKeys.put("layout/activity_my_shop_accessory_details_0", R.layout.activity_my_shop_accessory_details);
            sKeys.put("layout/activity_my_shop_basket_0", R.layout.activity_my_shop_basket);
            sKeys.put("layout/activity_my_shop_checkout_0", R.layout.activity_my_shop_checkout);
            sKeys.put("layout/activity_my_shop_thank_you_0", R.layout.activity_my_shop_thank_you);
            sKeys.put("layout/activity_news_offers_tabs_0", R.layout.activity_news_offers_tabs);
            sKeys.put("layout/activity_search_accessory_0", R.layout.activity_search_accessory);
            sKeys.put("layout/activity_service_details_0", R.layout.activity_service_details);
            sKeys.put("layout/activity_service_rate_0", R.layout.activity_service_rate);
            sKeys.put("layout/activity_service_visits_0", R.layout.activity_service_visits);
            sKeys.put("layout/activity_update_mileage_0", R.layout.activity_update_mileage);
            sKeys.put("layout/agenda_list_item_0", R.layout.agenda_list_item);
            sKeys.put("layout/current_service_item_0", R.layout.current_service_item);
            sKeys.put("layout/dealer_day_item_0", R.layout.dealer_day_item);
            sKeys.put("layout/edit_profile_photo_layout_0", R.layout.edit_profile_photo_layout);
            sKeys.put("layout/fragment_book_service_submit_0", R.layout.fragment_book_service_submit);
            sKeys.put("layout/fragment_booking_calendar_0", R.layout.fragment_booking_calendar);
            sKeys.put("layout/fragment_booking_finalize_0", R.layout.fragment_booking_finalize);
            sKeys.put("layout/fragment_booking_hours_0", R.layout.fragment_booking_hours);
            sKeys.put("layout/fragment_cars_car_item_0", R.layout.fragment_cars_car_item);
            sKeys.put("layout/fragment_current_services_0", R.layout.fragment_current_services);
            sKeys.put("layout/fragment_dealer_mapview_0", R.layout.fragment_dealer_mapview);
            sKeys.put("layout/fragment_dealer_search_0", R.layout.fragment_dealer_search);
            sKeys.put("layout/fragment_historical_services_0", R.layout.fragment_historical_services);
            sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
            sKeys.put("layout/fragment_my_dealer_0", R.layout.fragment_my_dealer);
            sKeys.put("layout/fragment_search_accessory_0", R.layout.fragment_search_accessory);
            sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
            sKeys.put("layout/fragment_update_mileage_0", R.layout.fragment_update_mileage);
            sKeys.put("layout/historical_service_item_0", R.layout.historical_service_item);
            sKeys.put("layout/layout_checkoout_prices_0", R.layout.layout_checkoout_prices);
            sKeys.put("layout/layout_service_hour_list_footer_0", R.layout.layout_service_hour_list_footer);
            sKeys.put("layout/new_fragment_book_service_submit_0", R.layout.new_fragment_book_service_submit);
            // Last of the 42 tag entries. A layout added to the switch but left out here can still
            // be bound from a view, but getLayoutId returns 0 for its tag.
            sKeys.put("layout/service_hour_list_item_0", R.layout.service_hour_list_item);
        }
    }
}
