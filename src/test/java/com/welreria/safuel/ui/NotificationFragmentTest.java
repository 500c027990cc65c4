/*
 * Drives the notification page. The push checkbox stores AppPreference and subscribes to or
 * unsubscribes from Constants.PARSE_PUSH_CHANNEL, and going offline disables it with an error
 * shown. Empty fields get field errors and no toast. Registering and logging in show welcome
 * toasts and close the form, while a failed log-in or register shows an error toast and leaves the
 * form open.
 */
package com.welreria.safuel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.parse.PushService;
import com.welreria.safuel.Harness;
import com.welreria.safuel.MainActivity;
import com.welreria.safuel.R;
import com.welreria.safuel.prefs.AppPreference;
import com.welreria.safuel.prefs.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
	private MainActivity activity;

	/**
	 * Keeps the activity in the field so tests can read its preferences and push subscriptions.
	 */
	private View open(boolean connected) {
		activity = Harness.start(connected);
		return Harness.page(activity, 2).getView();
	}

	/**
	 * Fills both fields and opens the form if it is closed. It then checks that the form is
	 * showing and its opener hidden, clicks the given button and idles so the result callback has
	 * run.
	 */
	private static void submit(View page, int button, String email, String password) {
		((EditText) page.findViewById(R.id.etEmail)).setText(email);
		((EditText) page.findViewById(R.id.etPassword)).setText(password);
		View showLogin = page.findViewById(R.id.btnShowLogin);
		// A successful submit closes the form, so the opener is clicked only when it is visible; a
		// refused submit leaves the form open.
		if (showLogin.isShown()) {
			showLogin.performClick();
		}
		assertEquals(View.VISIBLE, page.findViewById(R.id.llLoginRegister).getVisibility());
		assertFalse(showLogin.isShown());
		page.findViewById(button).performClick();
		Harness.idle();
	}

	@Test
	public void pushToggleSavesThePreferenceAndSubscribes() {
		View page = open(true);
		assertEquals(View.GONE, page.findViewById(R.id.tvConnectionError).getVisibility());

		// The first click turns push on and the second turns it off, and the preference and
		// subscription must follow each time.
		page.findViewById(R.id.cbNotifications).performClick();
		Harness.idle();
		assertTrue(new AppPreference(activity).getPushNotification());
		assertTrue(PushService.getSubscriptions(activity).contains(Constants.PARSE_PUSH_CHANNEL));

		page.findViewById(R.id.cbNotifications).performClick();
		Harness.idle();
		assertFalse(new AppPreference(activity).getPushNotification());
		assertFalse(PushService.getSubscriptions(activity).contains(Constants.PARSE_PUSH_CHANNEL));
	}

	@Test
	public void offlineDisablesTheToggle() {
		View page = open(false);
		assertFalse(page.findViewById(R.id.cbNotifications).isEnabled());
		assertEquals(View.VISIBLE, page.findViewById(R.id.tvConnectionError).getVisibility());
	}

	@Test
	public void emptyFieldsAreRefused() {
		View page = open(true);
		submit(page, R.id.btnLogin, "", "");
		assertNotNull(((EditText) page.findViewById(R.id.etEmail)).getError());
		assertNotNull(((EditText) page.findViewById(R.id.etPassword)).getError());
		// No toast at all shows that validation stops before any sign-in call is made.
		assertNull(ShadowToast.getLatestToast());
		assertEquals(View.VISIBLE, page.findViewById(R.id.llLoginRegister).getVisibility());
	}

	@Test
	public void registerThenLogInAndTheirErrors() {
		View page = open(true);
		submit(page, R.id.btnRegister, "ann@example.com", "secret");
		assertEquals("Welcome to SA Fuel!!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, page.findViewById(R.id.llLoginRegister).getVisibility());

		// The same address and password now succeed as a log-in, giving the returning-user toast.
		submit(page, R.id.btnLogin, "ann@example.com", "secret");
		assertEquals("Welcome back to SA Fuel!!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, page.findViewById(R.id.llLoginRegister).getVisibility());

		// A wrong password fails with a toast beginning "Error with Login.".
		submit(page, R.id.btnLogin, "ann@example.com", "wrong");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error with Login."));
		// Registering an address already registered fails even with a new password.
		submit(page, R.id.btnRegister, "ann@example.com", "other");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error with Register."));
		// After a failure the form stays open for another try.
		assertEquals(View.VISIBLE, page.findViewById(R.id.llLoginRegister).getVisibility());
	}
}
