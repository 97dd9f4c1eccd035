package com.cynotia.myrenault.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.cynotia.myrenault.AppTestBase;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.main.BackendCalls;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.ui.screen.news_offers.details.main.NewsOffersDetailActivity;
import com.cynotia.myrenault.ui.screen.notification.main.AgendaActivity;
import com.cynotia.myrenault.ui.screen.service.edit.EditServiceActivity;
import com.cynotia.myrenault.ui.screen.service.rating.ServiceRateActivity;
import com.cynotia.myrenault.ui.screen.service.visits.ServiceVisitsActivity;
import com.cynotia.myrenault.ui.screen.shake_and_win.main.CompetitionActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.notifications.RenaultGcmService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Push messages delivered as Play services delivers them (the c2dm broadcast), and the push token. */
public class PushTest extends AppTestBase {

	/** The app's process as Android starts it for a push: the manifest's content providers (Firebase's) first. */
	@Before
	public void startProcess() throws Exception {
		createProviders();
	}

	/**
	 * Host part: each test is a new process. Firebase keeps its connection to the messaging service in a
	 * static, and the app its processors (with the first context) in another.
	 */
	@After
	public void dropProcessStatics() throws Exception {
		setStatic("com.google.firebase.iid.zza", "zzb", null);
		setStatic("com.cynotia.myrenault.util.notifications.GcmNotificationProcessorFactory", "processorMap", new java.util.HashMap<>());
	}

	@Test
	public void aNotePushShowsANotificationThatOpensTheAgendaAtThatNote() throws Exception {
		signIn();
		BackendCalls server = new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
		JsonObject body = new JsonObject();
		body.addProperty("title", "Oil");
		body.addProperty("notes", "Check the oil");
		body.addProperty("dateFromDateTime", "2030-03-04 09:00:00");
		body.addProperty("alertID", 1);
		server.api("POST", "Agenda", body.toString());
		long id = -1;
		for (JsonElement e : server.api("GET", "Agenda", null).getAsJsonArray()) {
			if ("Oil".equals(e.getAsJsonObject().get("title").getAsString())) {
				id = e.getAsJsonObject().get("id").getAsLong();
			}
		}

		deliver("new_notification", id, "Oil");
		Notification shown = notification();
		assertNotNull("no notification", shown);
		assertEquals("Oil", shown.extras.getString(Notification.EXTRA_TEXT));
		Intent open = target(shown);
		assertEquals(AgendaActivity.class.getName(), open.getComponent().getClassName());

		AgendaActivity agenda = (AgendaActivity) start(open).get();
		com.cynotia.myrenault.ui.adapters.NotificationAdapter adapter =
				(com.cynotia.myrenault.ui.adapters.NotificationAdapter) ((androidx.recyclerview.widget.RecyclerView) agenda.findViewById(R.id.list)).getAdapter();
		waitFor("the pushed note expanded", () -> {
			List<AgendaViewData> items = adapter.getNotificationList();
			if (items == null) {
				return false;
			}
			for (AgendaViewData item : items) {
				if ("Oil".equals(item.getTitle())) {
					return item.isExpanded();
				}
			}
			return false;
		});
	}

	@Test
	public void eachMessageTypeOpensItsScreen() throws Exception {
		signIn();
		Map<String, Class<?>> screens = new LinkedHashMap<>();
		screens.put("new_news", NewsOffersDetailActivity.class);
		screens.put("new_promotion", NewsOffersDetailActivity.class);
		screens.put("new_competition", CompetitionActivity.class);
		screens.put("new_notification", AgendaActivity.class);
		screens.put("service_edit", EditServiceActivity.class);
		screens.put("service_list", ServiceVisitsActivity.class);
		screens.put("service_rate", ServiceRateActivity.class);
		for (Map.Entry<String, Class<?>> type : screens.entrySet()) {
			manager().cancelAll();
			deliver(type.getKey(), 1, "Pushed");
			Notification shown = notification();
			assertNotNull("no notification for " + type.getKey(), shown);
			assertEquals(type.getKey(), type.getValue().getName(), target(shown).getComponent().getClassName());
		}
		manager().cancelAll();
		deliver("unknown_type", 1, "Pushed");
		assertEquals(0, shadowOf(manager()).size());
	}

	@Test
	public void noNotificationSignedOutOrWithALogoutPending() throws Exception {
		deliver("new_news", 1, "Pushed");
		assertEquals(0, shadowOf(manager()).size());

		signIn();
		((GenericApplication) app()).getSettingsRepository().putValue("IS_PENDING_LOGOUT", true).commitChanges();
		deliver("new_news", 1, "Pushed");
		assertEquals(0, shadowOf(manager()).size());
	}

	@Test
	public void aNewTokenIsSentWithTheRefreshTokenAndStored() throws Exception {
		signIn();
		// Signing in elsewhere gives the server another client id, so only the account's refresh
		// token tells the server whose token this is.
		new BackendCalls(app().getString(R.string.services_url), USER, PASSWORD);
		service().onNewToken("push-token-1");
		waitFor("the new token stored as the client id",
				() -> "push-token-1".equals(AccountManagerWrapper.getValue(app(), "account_client_id")));
		assertTrue(((GenericApplication) app()).getSettingsRepository().loadBooleanValue("TOKEN_SENDED_TO_SERVER", false));
	}

	// ---- helpers ----

	/** The manifest's service for com.google.firebase.MESSAGING_EVENT, as the system creates it. */
	private static RenaultGcmService service() throws Exception {
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
		String name = app().getPackageManager().resolveService(event, 0).serviceInfo.name;
		assertEquals(RenaultGcmService.class.getName(), name);
		return Robolectric.buildService(RenaultGcmService.class, event).create().get();
	}

	/**
	 * A push as Play services hands it to the app: the c2dm RECEIVE broadcast to the manifest's Firebase
	 * receiver, which binds the MESSAGING_EVENT service; the system makes the service that the manifest
	 * names for that action and hands its binder on.
	 */
	private static void deliver(String type, long id, String title) throws Exception {
		JsonObject data = new JsonObject();
		data.addProperty("id", id);
		data.addProperty("title", title);
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
		RenaultGcmService service = service();
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(event,
				new ComponentName(app(), RenaultGcmService.class), service.onBind(event));
		int before = shadowOf(manager()).size();
		app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName())
				.putExtra("from", "app@fcm")
				.putExtra("google.message_id", "0:" + System.nanoTime()) // each message its own id
				.putExtra("messageType", type)
				.putExtra("messageData", data.toString()));
		runUntil(() -> shadowOf(manager()).size() > before, 5000);
	}

	private static NotificationManager manager() {
		return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static Notification notification() {
		return shadowOf(manager()).getNotification(2);
	}

	/** The screen the notification's tap opens (the last of its back stack). */
	private static Intent target(Notification notification) {
		Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
		return intents[intents.length - 1];
	}
}
