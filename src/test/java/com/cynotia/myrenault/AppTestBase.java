package com.cynotia.myrenault;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.cynotia.myrenault.model.webservice.domain.Token;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.taskmanager.TQueue;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.TaskThread;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app as Android does (the manifest's Application, the launcher activity, the activities the
 * app starts) against a fresh backend stand-in for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static final String USER = "demo@example.com";
	protected static final String PASSWORD = "Demo1234!";
	private static final long TIMEOUT_MILLIS = 30000;

	protected BackendServer backend;

	/**
	 * Host part: ButterKnife's click debouncing sets a static flag again from a task posted to the main
	 * looper; a test's looper is dropped with its tasks, so each test (and each tap, see {@link #allowClicks()})
	 * starts with clicks enabled, as a user's tap some time after the one before.
	 */
	@Before
	public void enableClicks() {
		allowClicks();
	}

	public static void allowClicks() {
		try {
			java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Before
	public void startBackend() {
		backend = BackendServer.start(Integer.getInteger("backend.port", BackendServer.DEFAULT_PORT));
	}

	@After
	public void stopBackend() throws Exception {
		if (TaskManager.DEFAULT != null) {
			endTaskQueue(TaskManager.DEFAULT);
		}
		backend.stop();
		// Host part: each test is a new process. Glide's singleton would keep the last one's context and
		// cache folder, Material's SnackbarManager a "current" snackbar that holds later ones back, and
		// FileProvider the last one's folders.
		setStatic("com.bumptech.glide.Glide", "glide", null);
		setStatic("com.google.android.material.snackbar.SnackbarManager", "snackbarManager", null);
		setStatic("androidx.core.content.FileProvider", "sCache", new java.util.HashMap<>());
	}

	/**
	 * Host part: the process ends with the test, and its threads with it. The queue's pool is never shut
	 * down by the app (its thread-pool initializer has nothing to clean), so its workers are ended here;
	 * a task still running would post its result into the next test.
	 */
	private static void endTaskQueue(TaskManager manager) throws Exception {
		java.lang.reflect.Field runner = TaskManager.class.getDeclaredField("runner");
		runner.setAccessible(true);
		java.lang.reflect.Field queue = TaskThread.class.getDeclaredField("tQueue");
		queue.setAccessible(true);
		TaskThread thread = (TaskThread) runner.get(manager);
		manager.stop();
		if (thread != null) {
			ExecutorService pool = ((TQueue) queue.get(thread)).getWorkerThreadPool();
			pool.shutdownNow();
			pool.awaitTermination(10, TimeUnit.SECONDS);
		}
	}

	/** Host part: sets a static field of the app's or a library's class, as a new process would have it. */
	protected static void setStatic(String type, String name, Object value) throws ReflectiveOperationException {
		java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Host part: Android creates the manifest's content providers as the app starts (Robolectric only on first use). */
	@SuppressWarnings("unchecked")
	public static void createProviders() throws Exception {
		ProviderInfo[] providers = app().getPackageManager()
				.getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
		for (ProviderInfo provider : providers) {
			Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
		}
	}

	/** The activity with MAIN/LAUNCHER in the manifest (after the providers), created, started and resumed. */
	public static Activity launch() throws Exception {
		createProviders();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
		ResolveInfo info = app().getPackageManager().resolveActivity(launch, 0);
		launch.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
		return start(launch).get();
	}

	@SuppressWarnings("unchecked")
	public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs the main looper (its clock and what the app's threads post to it) until the condition holds. */
	public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return true;
	}

	/** Waits for the app to start an activity and starts it as Android would; returns null if none came. */
	public static Activity nextActivity(long timeoutMillis) throws ClassNotFoundException {
		Intent[] started = new Intent[1];
		runUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMillis);
		return started[0] == null ? null : start(started[0]).get();
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T expectActivity(Class<T> type) throws ClassNotFoundException {
		Activity next = nextActivity(TIMEOUT_MILLIS);
		assertTrue("expected " + type.getSimpleName() + " but got " + next, type.isInstance(next));
		return (T) next;
	}

	protected static void waitFor(String what, BooleanSupplier condition) {
		assertTrue("timed out waiting for " + what, runUntil(condition, TIMEOUT_MILLIS));
	}

	/** Signs the seeded user in on the device as the login screen does: a token from the backend, stored in an account. */
	protected static void signIn() throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(app().getString(R.string.services_url) + "api/token").openConnection();
		http.setDoOutput(true);
		String form = "grant_type=password&client_id=test&username=" + URLEncoder.encode(USER, "UTF-8")
				+ "&password=" + URLEncoder.encode(PASSWORD, "UTF-8");
		try (OutputStream out = http.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		Token token = new Gson().fromJson(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8), Token.class);
		AccountManagerWrapper.createAccount(app(), USER, PASSWORD, app().getString(R.string.authenticator_account_type), token);
	}
}
