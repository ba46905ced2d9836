/*
 * Robolectric tests of the home activity: its buttons, ad banner and empty options menu, the help
 * dialog shown only on the first start, that dialog's contact button, the about dialog's links,
 * and the rate prompt raised by back. Each test builds the activity fresh and drains the main
 * looper, so posted dialogs and clicks take effect before the assertions run. Stored preferences
 * persist between starts within one test, and the first-start check depends on that.
 */
package heb.apps.tomerdevora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 to 4 and 9: the home screen and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Runs the full create, start, resume and visible lifecycle, then idles so that anything the
	 * activity posted, such as the help dialog, is already shown.
	 */
	private MainActivity startHome() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return home;
	}

	/**
	 * Robolectric's paused looper queues posted work, and this runs all of it now.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void homeScreenShowsButtonsBannerAndMenu() {
		MainActivity home = startHome();
		assertEquals(home.getString(R.string.gates), ((TextView) home.findViewById(R.id.button_book1)).getText().toString());
		assertEquals(home.getString(R.string.str_settings), ((TextView) home.findViewById(R.id.Button_settings)).getText().toString());
		assertEquals(home.getString(R.string.about), ((TextView) home.findViewById(R.id.button_about)).getText().toString());
		LinearLayout layout = home.findViewById(R.id.linear_layout);
		// The banner is expected as the layout's last child.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		Menu menu = new RoboMenu(home);
		assertTrue(home.onCreateOptionsMenu(menu));
		// The activity accepts the menu but adds no items to it.
		assertEquals(0, menu.size());
	}

	@Test
	public void helpShowsOnFirstStartOnly() {
		startHome();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertTrue(shadowOf(help).getMessage().toString().startsWith("ברוכים הבאים!\nבמסך הבית:"));
		// Clears the shadow's record of dialogs, so a null result after the second start proves
		// that no new dialog was made.
		help.dismiss();
		ShadowAlertDialog.reset();
		startHome();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void helpContactOpensEmailChooser() {
		MainActivity home = startHome();
		// The help dialog's negative button is the contact action.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getScheme());
		assertEquals("contact@mail.example", email.getData().getSchemeSpecificPart());
		assertEquals(home.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void aboutDialogHasClickableLinks() {
		MainActivity home = startHome();
		home.findViewById(R.id.button_about).performClick();
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
		// Counts the URL spans in the message, and four links are expected.
		assertEquals(4, message.getUrls().length);
	}

	@Test
	public void rateButtonOpensStoreAndStopsThePrompt() {
		MainActivity home = startHome();
		// Back on the home screen raises the rate prompt instead of finishing the activity.
		home.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=heb.apps.tomerdevora", store.getDataString());
		assertFalse(prompt.isShowing());
		assertFalse(home.isFinishing());
		// Clicking rate must store true under this key in the SECURE preferences file.
		assertTrue(home.getSharedPreferences("SECURE", Context.MODE_PRIVATE).getBoolean("isDerugClicked", false));
	}
}
