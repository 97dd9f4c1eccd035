/*
 * Tests the my-dealer page of the main screen and the change-dealer screen against a backend seed
 * of three dealers. The tests cover showing the user's dealer, routing to it once location is
 * switched on, the no-dealer state, changing the dealer with a confirmation, filtering by service,
 * the map tab, and a change the backend refuses. Main is driven through an ActivityController, so
 * tests can pause, stop, restart and resume it around a child screen started for a result. Backend
 * state is read and changed by reflective calls into the store. Static helpers poll the view tree
 * for fragments, rows, dialogs and texts, and ContactDealerTest reuses several of them.
 */
package com.cynotia.myrenault.dealers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.HostPlayServices;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentMyDealerBinding;
import com.cynotia.myrenault.ui.adapters.MainPagerAdapter;
import com.cynotia.myrenault.ui.screen.bottom_bar.dealer.MyDealerFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.dealers.change.ChangeDealerActivity;
import com.cynotia.myrenault.ui.screen.dealers.list.DealersFragment;
import com.cynotia.myrenault.ui.screen.dealers.map.DealersMapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The my dealer page; finding, filtering and changing the dealer. */
public class DealersTest extends AppTestBase {

    /**
     * Kept so tests can move main through its lifecycle while a child screen is on top.
     */
    private ActivityController<MainActivity> mainScreen;

    @Test
    public void dealerPageShowsTheUsersDealer() throws Exception {
        MainActivity main = openMain();
        MyDealerFragment page = dealerPage(main);
        waitFor("my dealer", () -> texts(page.getView()).contains("Motor Centre Warsaw"));
        List<String> shown = texts(page.getView());
        assertTrue(shown.toString(), shown.contains("+48 22 100 10 10"));
        assertTrue(shown.toString(), shown.contains("Pulawska 100, 02-595 Warsaw, Mazowieckie"));
        // Accepts either seeded hours range or a closed label, since the hours line shown can
        // vary.
        assertTrue(shown.toString(), String.join("|", shown).contains("08:00 - 18:00") || String.join("|", shown).contains("09:00 - 14:00")
                || String.join("|", shown).toLowerCase().contains("closed"));
        FragmentMyDealerBinding binding = DataBindingUtil.getBinding(page.getView());
        // The seeded dealer offers four services.
        assertEquals(4, binding.fragmentMyDealerServicesList.getAdapter().getItemCount());
        // Loading the page also saves the dealer's id in the account store under local_dealer_id.
        assertEquals("D-WAW-01", AccountManagerWrapper.getValue(app(), "local_dealer_id"));
        // the phone and e-mail can be tapped (call, mail)
        TextView phone = null;
        // Finds the TextView showing the phone number, keeping the last match. Its text holds a
        // URL span whose tel link is the number without spaces.
        for (TextView t : all(page.getView(), TextView.class)) if ("+48 22 100 10 10".contentEquals(t.getText())) phone = t;
        URLSpan[] links = ((Spanned) phone.getText()).getSpans(0, phone.length(), URLSpan.class);
        assertEquals("tel:+48221001010", links[0].getURL());
    }

    @Test
    public void navigateAsksForLocationThenOpensTheRoute() throws Exception {
        MainActivity main = openMain();
        MyDealerFragment page = dealerPage(main);
        waitFor("my dealer", () -> texts(page.getView()).contains("Motor Centre Warsaw"));
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With location off, navigating first sends the user to the location source settings.
        shadowOf(location).setLocationEnabled(false);
        FragmentMyDealerBinding binding = DataBindingUtil.getBinding(page.getView());
        binding.fragmentMyDealerButtonNavigateTo.performClick();

        Intent settings = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Main is stopped while settings is on top, location is switched on, and main is
        // restarted. The settings screen's result is RESULT_CANCELED, yet with location now on the
        // page goes on to start the route.
        mainScreen.pause().stop();
        shadowOf(location).setLocationEnabled(true);
        mainScreen.restart();
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        mainScreen.resume();

        Intent route = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route is an ACTION_VIEW URL whose destination is the dealer's coordinates.
        assertTrue(route.getDataString(), route.getDataString().startsWith("http://maps.google.com/maps?daddr=52.19,21.018"));
    }

    @Test
    public void withoutADealerThePageOffersToChooseOne() throws Exception {
        ((com.google.gson.JsonObject) storeCall("userByLogin", USER)).remove("preferredDealer");
        // With the preferred dealer removed from the stored user just before, the page shows its
        // no-dealer stub, whose button opens the change screen.
        MainActivity main = openMain();
        MyDealerFragment page = dealerPage(main);
        FragmentMyDealerBinding binding = DataBindingUtil.getBinding(page.getView());
        waitFor("no dealer stub", () -> binding.fragmentMyDealerStubNoDealer.getVisibility() == View.VISIBLE);
        assertTrue(texts(page.getView()).contains("You have not chosen a dealer yet."));
        binding.fragmentMyDealerStubNoDealerButton.performClick();
        ChangeDealerActivity change = expectActivity(ChangeDealerActivity.class);
        RecyclerView list = dealerList(change);
        waitFor("dealer list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // No row carries the check mark, because the user has no current dealer.
        for (View row : rows(list)) {
            assertEquals(View.GONE, row.findViewById(R.id.layout_search_dealer_item_content_check).getVisibility());
        }
    }

    @Test
    public void changingTheDealerStoresItAndThePageShowsIt() throws Exception {
        MainActivity main = openMain();
        MyDealerFragment page = dealerPage(main);
        waitFor("my dealer", () -> texts(page.getView()).contains("Motor Centre Warsaw"));
        FragmentMyDealerBinding binding = DataBindingUtil.getBinding(page.getView());
        binding.fragmentMyDealerButtonChangeDealer.performClick();

        // Peeked so the intent stays queued for expectActivity and can later serve as the request
        // in returnResult.
        Intent request = shadowOf(app()).peekNextStartedActivity();
        mainScreen.pause().stop();
        ChangeDealerActivity change = expectActivity(ChangeDealerActivity.class);
        RecyclerView list = dealerList(change);
        waitFor("dealer list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Gives the rows 300 ms to bind before their texts and check marks are read.
        runUntil(() -> false, 300);
        // the current dealer comes first and is marked
        assertTrue(texts(rows(list).get(0)).contains("Motor Centre Warsaw"));
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.layout_search_dealer_item_content_check).getVisibility());

        clickRow(list, "Auto Krakow");
        // Choosing another dealer opens a confirmation dialog under CONFIRM_DEALER_TAG.
        DialogFragment confirm = dialog(change, ChangeDealerActivity.CONFIRM_DEALER_TAG);
        assertTrue(texts(confirm.getDialog().getWindow().getDecorView()).contains("Do you want to set Auto Krakow as your dealer?"));
        confirm.getDialog().findViewById(R.id.dialog_ok).performClick();

        // Confirming stores the new dealer id both in the backend and in the account store, and
        // the screen finishes with RESULT_OK.
        waitFor("change screen closes", change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("D-KRK-01", ((com.google.gson.JsonObject) storeCall("userByLogin", USER)).get("preferredDealer").getAsString());
        assertEquals("D-KRK-01", AccountManagerWrapper.getValue(app(), "local_dealer_id"));

        // Main gets the result and the page reloads to show the new dealer.
        returnResult(mainScreen, request, change);
        waitFor("new dealer on the page", () -> texts(page.getView()).contains("Auto Krakow"));
    }

    @Test
    public void tappingTheCurrentDealerAsksNothing() throws Exception {
        ChangeDealerActivity change = openChangeDealer();
        RecyclerView list = dealerList(change);
        waitFor("dealer list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Tapping the current dealer opens no confirmation: after 500 ms no fragment holds the
        // confirm tag.
        clickRow(list, "Motor Centre Warsaw");
        runUntil(() -> false, 500);
        assertEquals(null, change.getSupportFragmentManager().findFragmentByTag(ChangeDealerActivity.CONFIRM_DEALER_TAG));
    }

    @Test
    public void filterByServiceKeepsOnlyDealersOfferingIt() throws Exception {
        ChangeDealerActivity change = openChangeDealer();
        RecyclerView list = dealerList(change);
        waitFor("dealer list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        // The filter menu item opens a dialog listing the four services.
        shadowOf(change).clickMenuItem(R.id.menu_action_dealer_filter);
        DialogFragment filter = dialog(change, "FilterDealerServicesTag");
        ListView options = find(filter.getDialog().getWindow().getDecorView(), ListView.class);
        assertEquals(4, options.getAdapter().getCount());
        int bodyShop = -1;
        // Only the ListView's attached children are searched, so the service must be among the
        // rows laid out.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i)).contains("Body shop")) bodyShop = i;
        }
        assertTrue("Body shop offered", bodyShop >= 0);
        // performItemClick marks the item as a tap would; the dialog's OK then applies the filter.
        options.performItemClick(options.getChildAt(bodyShop), bodyShop, options.getAdapter().getItemId(bodyShop));
        filter.getDialog().findViewById(R.id.dialog_ok).performClick();

        // Two of the three dealers offer a body shop, so the list shrinks to two and the dealer
        // without one is dropped.
        waitFor("filtered list", () -> list.getAdapter().getItemCount() == 2);
        runUntil(() -> false, 300);
        List<String> rows = rowTexts(list);
        assertTrue(rows.toString(), rows.contains("Baltic Cars Gdansk"));
        assertFalse(rows.toString(), rows.contains("Auto Krakow"));
    }

    /**
     * Runs with the HostPlayServices shadow. The test reads the pins and the camera, and taps a
     * pin, through CreatorImpl's static helpers.
     */
    @Test
    @Config(shadows = HostPlayServices.class)
    public void theMapTabHoldsTheMapAndADealersCardChoosesThatDealer() throws Exception {
        ChangeDealerActivity change = openChangeDealer();
        RecyclerView list = dealerList(change);
        waitFor("dealer list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        TabLayout tabs = change.findViewById(R.id.change_dealer_tab);
        tabs.getTabAt(1).select();
        DealersMapFragment[] map = new DealersMapFragment[1];
        waitFor("map tab", () -> {
            for (Fragment f : change.getSupportFragmentManager().getFragments()) {
                if (f instanceof DealersMapFragment && f.getView() != null) map[0] = (DealersMapFragment) f;
            }
            return map[0] != null;
        });
        assertTrue(map[0].getChildFragmentManager().findFragmentById(R.id.fragment_dealers_map) instanceof SupportMapFragment);

        // the map draws a pin at each dealer and centres on the current one (Warsaw)
        LatLng krakow = new LatLng(50.02, 19.93);
        // Waits for three pins, one per dealer. The camera is centred on the current dealer at
        // zoom 17.
        waitFor("the dealers' pins", () -> CreatorImpl.markers().size() == 3);
        assertTrue(CreatorImpl.markers().containsAll(Arrays.asList(new LatLng(52.19, 21.018), krakow, new LatLng(54.4, 18.57))));
        assertEquals(new LatLng(52.19, 21.018), CreatorImpl.camera().target);
        assertEquals(17f, CreatorImpl.camera().zoom, 0f);

        // Tapping a pin puts that dealer's card in the map fragment's info slot. Clicking the card
        // asks for the same confirmation as the list does.
        assertTrue(CreatorImpl.tapMarker(krakow));
        runUntil(() -> false, 300);
        Fragment card = map[0].getChildFragmentManager().findFragmentById(R.id.fragment_dealers_map_info);
        assertTrue(texts(card.getView()).contains("Auto Krakow"));
        card.getView().performClick();
        DialogFragment confirm = dialog(change, ChangeDealerActivity.CONFIRM_DEALER_TAG);
        assertTrue(texts(confirm.getDialog().getWindow().getDecorView()).contains("Do you want to set Auto Krakow as your dealer?"));
    }

    @Test
    public void aRefusedChangeKeepsTheScreenAndTellsWhy() throws Exception {
        ChangeDealerActivity change = openChangeDealer();
        RecyclerView list = dealerList(change);
        waitFor("dealer list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        ((com.google.gson.JsonArray) storeCall("arr", "dealers")).remove(1); // Auto Krakow disappears from the server meanwhile
        // The dealer was removed from the store's array after the list loaded, so the list still
        // offers it but the backend refuses the change.
        clickRow(list, "Auto Krakow");
        dialog(change, ChangeDealerActivity.CONFIRM_DEALER_TAG).getDialog().findViewById(R.id.dialog_ok).performClick();
        // Waits for any non-empty text in the window, other than the current dealer's name, that
        // equals the snackbar's text. The screen stays open and the stored dealer is unchanged.
        waitFor("error snackbar", () -> texts(change.getWindow().getDecorView()).stream().anyMatch(t -> t.length() > 0
                && !t.equals("Motor Centre Warsaw") && isSnackbarText(change, t)));
        assertFalse(change.isFinishing());
        assertEquals("D-WAW-01", ((com.google.gson.JsonObject) storeCall("userByLogin", USER)).get("preferredDealer").getAsString());
    }

    // ---- helpers ----

    /** Reads the stand-in's state (its store's look-ups are package-private). */
    private <T> T storeCall(String method, String arg) throws Exception {
        // Looks up a method by name on the store's class, taking one String argument, and calls it
        // while synchronized on the store. The cast to T is unchecked, so a wrong type fails only
        // where the caller uses the result.
        java.lang.reflect.Method m = backend.getStore().getClass().getDeclaredMethod(method, String.class);
        m.setAccessible(true);
        synchronized (backend.getStore()) {
            @SuppressWarnings("unchecked") T result = (T) m.invoke(backend.getStore(), arg);
            return result;
        }
    }

    private MainActivity openMain() throws Exception {
        mainScreen = openMainOnDealerPage();
        return mainScreen.get();
    }

    /** Signed in, from the launcher to the main screen's dealer page; the controller lets the test pause and resume it as Android does. */
    static ActivityController<MainActivity> openMainOnDealerPage() throws Exception {
        // Signs in, runs the launcher and waits for the next activity it starts. That activity is
        // built through a controller so the test can drive its lifecycle, and the pager is then
        // turned to the dealer page.
        signIn();
        launch();
        Intent[] next = new Intent[1];
        waitFor("main screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        ActivityController<MainActivity> controller = (ActivityController<MainActivity>) start(next[0]);
        assertTrue(controller.get() instanceof MainActivity);
        ViewPager pager = controller.get().findViewById(R.id.main_view_pager);
        pager.setCurrentItem(MainPagerAdapter.INDEX_DEALER);
        return controller;
    }

    /** Android's part when a screen started for a result finishes: the caller comes back and gets the result. */
    static void returnResult(ActivityController<MainActivity> caller, Intent request, Activity finished) {
        // Follows the order of a returning screen: main restarts, receives the result, and only
        // then resumes, so result handling runs before onResume.
        caller.restart();
        shadowOf(caller.get()).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        caller.resume();
    }

    private ChangeDealerActivity openChangeDealer() throws Exception {
        MainActivity main = openMain();
        MyDealerFragment page = dealerPage(main);
        waitFor("my dealer", () -> texts(page.getView()).contains("Motor Centre Warsaw"));
        FragmentMyDealerBinding binding = DataBindingUtil.getBinding(page.getView());
        binding.fragmentMyDealerButtonChangeDealer.performClick();
        return expectActivity(ChangeDealerActivity.class);
    }

    /**
     * Polls until a MyDealerFragment with a view exists; if there are several, the last one found
     * is used.
     */
    static MyDealerFragment dealerPage(FragmentActivity main) {
        MyDealerFragment[] page = new MyDealerFragment[1];
        waitFor("dealer page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyDealerFragment && f.getView() != null) page[0] = (MyDealerFragment) f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Polls for the list tab's fragment with a view, then returns its recycler view of dealers.
     */
    private static RecyclerView dealerList(ChangeDealerActivity change) {
        DealersFragment[] list = new DealersFragment[1];
        waitFor("list tab", () -> {
            for (Fragment f : change.getSupportFragmentManager().getFragments()) {
                if (f instanceof DealersFragment && f.getView() != null) list[0] = (DealersFragment) f;
            }
            return list[0] != null;
        });
        return list[0].getView().findViewById(R.id.fragment_search_dealer_recycler_view);
    }

    /** The row of each adapter position (scrolled into view first, as the user would). */
    static List<View> rows(RecyclerView list) {
        // Scrolls to each adapter position and waits for its view holder before taking the row's
        // view.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            waitFor("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static List<String> rowTexts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) out.addAll(texts(row));
        return out;
    }

    /**
     * Clicks the first row whose texts include the name, then runs the looper for 200 ms. The
     * failure lists every row's texts.
     */
    private static void clickRow(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (texts(row).contains(name)) {
                row.performClick();
                runUntil(() -> false, 200);
                return;
            }
        }
        throw new AssertionError(name + " not in the list: " + rowTexts(list));
    }

    /**
     * Waits until the fragment under the tag is a DialogFragment whose dialog has been created,
     * then returns it.
     */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        waitFor("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Compares against the single text view found by the snackbar's Material id in this activity.
     */
    private static boolean isSnackbarText(Activity activity, String text) {
        View v = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Skips null and non-visible views, so a hidden subtree adds nothing; texts are collected
     * depth-first.
     */
    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Collects every view of the type depth-first, the root included.
     */
    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Returns the first match in depth-first order, the root included, or null when there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
