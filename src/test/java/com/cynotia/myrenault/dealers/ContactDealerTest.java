/*
 * Drives the contact-a-dealer flow, opened from the dealer page of the main screen, through its
 * steps: subject, dealer, mileage for some subjects, contact details and message. The flow's
 * single next button moves each step on. Around every click the helpers run the main looper for
 * fixed short spans so the step's fragment can settle. Outcomes are read from the messages array
 * in the signed-in user's record, which the backend store returns through a reflective call made
 * while holding the store's lock. The main screen's controller and the flow's request intent are
 * kept in fields so that a finished flow's result can be handed back to main.
 */
package com.cynotia.myrenault.dealers;

import static com.cynotia.myrenault.dealers.DealersTest.dealerPage;
import static com.cynotia.myrenault.dealers.DealersTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.FragmentMyDealerBinding;
import com.cynotia.myrenault.ui.adapters.MainPagerAdapter;
import com.cynotia.myrenault.ui.screen.booking.contact_dealer.flow.ContactFlowActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.dealer.MyDealerFragment;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Contacting a dealer through the flow's steps. */
public class ContactDealerTest extends AppTestBase {

    /**
     * Kept so main can be stopped when the flow covers it and restarted to take the flow's result.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    /**
     * The intent that started the flow, used as the request when the result is handed back.
     */
    private Intent request;

    @Test
    public void aMessageGoesToTheSubjectsEndpointAndMainConfirmsIt() throws Exception {
        ContactFlowActivity flow = openFlow();
        // Technical support brings in the mileage step, which the general enquiry test does
        // without.
        chooseSubject(flow, "Technical support");
        next(flow);
        // The dealer step shows the user's dealer before next is pressed.
        waitForText(flow, "Motor Centre Warsaw");
        next(flow);
        EditText mileage = waitForView(flow, R.id.fragment_update_mileage_input);
        mileage.setText("23456");
        next(flow);
        // The details step shows the user's e-mail address.
        waitForText(flow, "demo@example.com");
        next(flow);
        EditText message = waitForView(flow, R.id.contact_dealer_message);
        message.setText("The radio stays silent.");
        Spinner language = flow.findViewById(R.id.contact_dealer_message_language);
        // Index 1 is chosen because index 0 is refused as "no language", as the checks test shows.
        waitFor("languages", () -> language.getAdapter() != null && language.getAdapter().getCount() > 1);
        language.setSelection(1);
        next(flow);

        // Sending closes the flow with RESULT_OK. The stored message then carries the subject's
        // form name, the dealer id, the text and the mileage as a string.
        waitForClose(flow);
        assertEquals(Activity.RESULT_OK, shadowOf(flow).getResultCode());
        JsonObject sent = lastMessage();
        assertEquals("TechnicalSupport", sent.get("form").getAsString());
        assertEquals("D-WAW-01", sent.get("dealer").getAsString());
        assertEquals("The radio stays silent.", sent.get("message").getAsString());
        assertEquals("23456", sent.get("mileage").getAsString());

        // Main restarts with the flow's result and then shows a confirmation naming the dealer.
        DealersTest.returnResult(mainScreen, request, flow);
        waitFor("confirmation", () -> texts(main.getWindow().getDecorView()).contains("Your message has been sent to Motor Centre Warsaw."));
    }

    @Test
    public void aSubjectWithoutCarSkipsMileageAndUsesItsOwnEndpoint() throws Exception {
        ContactFlowActivity flow = openFlow();
        chooseSubject(flow, "General enquiry");
        next(flow);
        waitForText(flow, "Motor Centre Warsaw");
        next(flow);
        waitForText(flow, "demo@example.com");
        next(flow);
        EditText message = waitForView(flow, R.id.contact_dealer_message);
        message.setText("When are you open?");
        Spinner language = flow.findViewById(R.id.contact_dealer_message_language);
        waitFor("languages", () -> language.getAdapter() != null && language.getAdapter().getCount() > 1);
        language.setSelection(1);
        next(flow);
        waitForClose(flow);
        assertEquals("ContactForm", lastMessage().get("form").getAsString());
    }

    /**
     * Each check stops the flow on its own step. No subject, a zero mileage, a blank message and
     * no chosen language each show their message, and no message reaches the backend.
     */
    @Test
    public void eachStepsChecksShowTheirMessages() throws Exception {
        ContactFlowActivity flow = openFlow();
        waitFor("subjects", () -> subjects(flow).getAdapter() != null && subjects(flow).getAdapter().getItemCount() > 0);
        next(flow);
        expectDialog(flow, "Please choose how you want to be contacted.");

        chooseSubject(flow, "Technical support");
        next(flow);
        waitForText(flow, "Motor Centre Warsaw");
        next(flow);
        EditText mileage = waitForView(flow, R.id.fragment_update_mileage_input);
        mileage.setText("0");
        next(flow);
        View layout = flow.findViewById(R.id.fragment_update_mileage_input_layout);
        // Accepts the error either as a visible text inside the layout or as the TextInputLayout's
        // error value.
        waitFor("mileage error", () -> texts(layout).contains("Please enter a valid mileage.")
                || "Please enter a valid mileage.".equals(String.valueOf(((com.google.android.material.textfield.TextInputLayout) layout).getError())));
        mileage.setText("23456");
        next(flow);
        waitForText(flow, "demo@example.com");
        next(flow);
        EditText message = waitForView(flow, R.id.contact_dealer_message);
        // A message of only spaces counts as empty.
        message.setText("   ");
        next(flow);
        expectDialog(flow, "Please enter a message.");
        message.setText("Hello");
        Spinner language = flow.findViewById(R.id.contact_dealer_message_language);
        waitFor("languages", () -> language.getAdapter() != null && language.getAdapter().getCount() > 1);
        language.setSelection(0);
        next(flow);
        expectDialog(flow, "Please choose a preferred language.");
        assertFalse(flow.isFinishing());
        assertEquals(0, messages().size());
    }

    @Test
    public void invalidContactDetailsStopTheDetailsStep() throws Exception {
        // Clearing the stored user's mobile phone before the flow opens makes the details step
        // show the invalid-details dialog instead of moving on.
        user().addProperty("mobilePhone", "");
        ContactFlowActivity flow = openFlow();
        chooseSubject(flow, "General enquiry");
        next(flow);
        waitForText(flow, "Motor Centre Warsaw");
        next(flow);
        waitForText(flow, "demo@example.com");
        next(flow);
        expectDialog(flow, "Some of your details are not valid. Please check them.");
        assertEquals(0, messages().size());
    }

    // ---- helpers ----

    private ContactFlowActivity openFlow() throws Exception {
        // Opens main on the dealer page, waits for the dealer to load and presses the contact
        // button.
        mainScreen = DealersTest.openMainOnDealerPage();
        main = mainScreen.get();
        MyDealerFragment page = dealerPage(main);
        waitFor("my dealer", () -> texts(page.getView()).contains("Motor Centre Warsaw"));
        FragmentMyDealerBinding binding = DataBindingUtil.getBinding(page.getView());
        binding.fragmentMyDealerButtonContactDealer.performClick();
        // peekNextStartedActivity leaves the intent queued, so expectActivity can still start the
        // flow from it. Main is paused and stopped first, as when the flow covers it.
        request = shadowOf(app()).peekNextStartedActivity();
        mainScreen.pause().stop();
        return expectActivity(ContactFlowActivity.class);
    }

    private static RecyclerView subjects(Activity flow) {
        return flow.findViewById(R.id.fragment_contact_dealer_recycler_view_subject);
    }

    /**
     * Clicks the first attached row whose texts include the name; rows outside the attached
     * children are not searched. It waits for at least one child row. Since the runUntil condition
     * is never true, the looper then runs for the whole 200 ms so the choice takes effect.
     */
    private static void chooseSubject(Activity flow, String name) {
        RecyclerView list = subjects(flow);
        waitFor("subjects", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                runUntil(() -> false, 200);
                return;
            }
        }
        throw new AssertionError(name + " not offered: " + texts(list));
    }

    /**
     * Runs the looper for 300 ms before the click, so the current step's button settles, and again
     * afterwards, so the next step starts. In between it waits for the button to be visible and
     * enabled.
     */
    private static void next(Activity flow) {
        runUntil(() -> false, 300);
        View button = flow.findViewById(R.id.activity_contact_dealer_button);
        waitFor("next button", () -> button.getVisibility() == View.VISIBLE && button.isEnabled());
        button.performClick();
        runUntil(() -> false, 300);
    }

    /**
     * isShown needs the view and all its ancestors visible, so a view of a step not yet shown is
     * not returned.
     */
    private static <T extends View> T waitForView(Activity flow, int id) {
        waitFor("view " + flow.getResources().getResourceEntryName(id), () -> flow.findViewById(id) != null && flow.findViewById(id).isShown());
        return flow.findViewById(id);
    }

    /**
     * On timeout, adds the texts of every shown dialog to the failure, so a step that refused to
     * send reports why.
     */
    private static void waitForClose(ContactFlowActivity flow) {
        if (!runUntil(flow::isFinishing, 15000)) {
            List<String> dialogs = new java.util.ArrayList<>();
            for (Fragment f : flow.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    dialogs.addAll(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
                }
            }
            throw new AssertionError("the flow stays open; dialogs: " + dialogs);
        }
    }

    /**
     * Compares trimmed texts for equality, so a longer line that merely contains the text does not
     * match. Only the flow's step container is searched.
     */
    private static void waitForText(Activity flow, String text) {
        if (!runUntil(() -> visibleTexts(flow).stream().anyMatch(t -> t.trim().equals(text)), 15000)) {
            throw new AssertionError(text + " not shown: " + visibleTexts(flow));
        }
    }

    private static List<String> visibleTexts(Activity flow) {
        return texts(flow.findViewById(R.id.activity_contact_dealer_container));
    }

    /**
     * Polls for a dialog fragment whose window shows the text, keeping the last match. It
     * dismisses that dialog so the next attempt can proceed, then lets 200 ms pass.
     */
    private static void expectDialog(ContactFlowActivity flow, String text) {
        DialogFragment[] shown = new DialogFragment[1];
        waitFor("dialog " + text, () -> {
            for (Fragment f : flow.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && texts(((DialogFragment) f).getDialog().getWindow().getDecorView()).contains(text)) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        shown[0].dismiss();
        runUntil(() -> false, 200);
    }

    /** The stand-in's record of the signed-in user (its store's look-ups are package-private). */
    private JsonObject user() throws Exception {
        // Finds userByLogin by name on the store's class and makes it callable. The call runs
        // while synchronized on the store object.
        java.lang.reflect.Method m = backend.getStore().getClass().getDeclaredMethod("userByLogin", String.class);
        m.setAccessible(true);
        synchronized (backend.getStore()) {
            return (JsonObject) m.invoke(backend.getStore(), USER);
        }
    }

    private JsonArray messages() throws Exception {
        return user().getAsJsonArray("messages");
    }

    /**
     * The newest message is the last in the array; at least one must exist.
     */
    private JsonObject lastMessage() throws Exception {
        JsonArray all = messages();
        assertTrue("a message was stored", all.size() > 0);
        return all.get(all.size() - 1).getAsJsonObject();
    }
}
