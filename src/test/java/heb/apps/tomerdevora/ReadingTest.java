/*
 * Robolectric tests that walk from the home screen to the chapter list and into a chapter's
 * reading screen. They also check that stored reading settings, and the defaults when none are
 * stored, shape the text view. A further test checks that leaving a chapter mid-scroll lets the
 * home screen reopen it at the same place. Activities are linked as the system would link them:
 * each step takes the intent that the previous activity started and builds the next activity from
 * it.
 */
package heb.apps.tomerdevora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdView;

import heb.apps.tomerdevora.settings.MemorySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5 to 7: the chapter list, the reading screen and the last location. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the activity that {@code from} started last, as the system would. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// Takes the pending started intent off the shadow's queue and fails unless it names the
		// expected activity class.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent);
	}

	/** Creates a reading screen whose text is tall enough to scroll, then shows it. */
	private static ShowTextActivity showTall(ActivityController<ShowTextActivity> controller) {
		// Only create runs here so that the minimum height is set before layout; with 5000 pixels
		// of text the scroll view has range to move, whereas ScrollView clamps scrollTo to its
		// range.
		ShowTextActivity reader = controller.create().get();
		((TextView) reader.findViewById(R.id.textView1)).setMinHeight(5000);
		controller.start().resume().visible();
		idle();
		return reader;
	}

	@Test
	public void chapterListOpensAChapter() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.button_book1).performClick();
		SelectPerek list = next(home, SelectPerek.class).setup().get();
		ViewGroup buttons = (ViewGroup) list.findViewById(1).getParent();
		// Ten chapter buttons with ids 1 to 10 plus one last button, which opens a dialog with
		// four links.
		assertEquals(11, buttons.getChildCount());
		for (int id = 1; id <= 10; id++) {
			// The button with id n shows the title at index n minus one, so id 7 shows
			// Perek.getPerek(6).
			assertEquals(Perek.getPerek(id - 1), ((Button) buttons.getChildAt(id - 1)).getText().toString());
			assertEquals(id, buttons.getChildAt(id - 1).getId());
		}
		buttons.getChildAt(10).performClick();
		assertEquals(4, ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getUrls().length);
		RelativeLayout rl = list.findViewById(R.id.rl);
		AdView banner = (AdView) rl.getChildAt(1);
		// The banner, second child of the root layout, must be pinned to the bottom of its parent.
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, menuOf(list).size());

		list.findViewById(7).performClick();
		ShowTextActivity reader = next(list, ShowTextActivity.class).setup().get();
		assertEquals(Perek.getPerek(6), reader.getTitle().toString());
		String text = ((TextView) reader.findViewById(R.id.textView1)).getText().toString();
		// The reading text opens with the chapter's title, then a newline, then the chapter body.
		assertTrue(text.startsWith(Perek.getPerek(6) + "\nפרק זה עוסק בתפארת"));
	}

	private static Menu menuOf(Activity activity) {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	@Test
	public void readingScreenUsesSettingsAndOpensSite() {
		// Settings are stored through a throwaway activity before the reader exists, so the reader
		// sees them when it is created.
		MemorySettings ms = new MemorySettings(Robolectric.buildActivity(Activity.class).get());
		ms.setFont("SIL Ezra");
		ms.setTextSize(24);
		ms.setSaveNigthMode(true);
		ms.setSaveAlignText(true);
		Intent intent = new Intent().putExtra(ShowTextActivity.EXTRA_TEXT_ID, 2);
		ShowTextActivity reader = Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
		TextView tv = reader.findViewById(R.id.textView1);
		assertEquals("fonts/SIL Ezra.ttf", shadowOf(tv.getTypeface()).getFontDescription().getFamilyName());
		// Text size is stored in sp, so the view's pixel size is 24 times scaledDensity, for
		// example 48 px at scaledDensity 2.
		assertEquals(24 * reader.getResources().getDisplayMetrics().scaledDensity, tv.getTextSize(), 0.01);
		assertEquals(Color.parseColor("#F5FFFA"), tv.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) reader.getWindow().getDecorView().getBackground()).getColor());
		// Aligned text turns on left gravity in place of the default start gravity checked in the
		// next test.
		assertEquals(Gravity.LEFT | Gravity.TOP, tv.getGravity());

		Menu menu = menuOf(reader);
		assertEquals("לאתר שלנו", menu.findItem(1).getTitle().toString());
		reader.onOptionsItemSelected(menu.findItem(1));
		Intent site = shadowOf(reader).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://apps.example/", site.getDataString());
	}

	@Test
	public void readingScreenDefaultsWithNothingStored() {
		Intent intent = new Intent().putExtra(ShowTextActivity.EXTRA_TEXT_ID, 1);
		ShowTextActivity reader = Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
		TextView tv = reader.findViewById(R.id.textView1);
		assertEquals("fonts/freesanssubset.ttf", shadowOf(tv.getTypeface()).getFontDescription().getFamilyName());
		assertEquals(18 * reader.getResources().getDisplayMetrics().scaledDensity, tv.getTextSize(), 0.01);
		assertEquals(Gravity.START | Gravity.TOP, tv.getGravity());
		assertTrue(tv.getCurrentTextColor() != Color.parseColor("#F5FFFA"));
	}

	@Test
	public void lastLocationReopensWhereTheReaderStopped() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.button_book1).performClick();
		// Peeks rather than pops, so the same intent can later be passed to receiveResult as the
		// request the home screen made.
		Intent toList = shadowOf(home).peekNextStartedActivity();
		SelectPerek list = next(home, SelectPerek.class).setup().get();
		list.findViewById(4).performClick();
		ShowTextActivity reader = showTall(next(list, ShowTextActivity.class));
		ScrollView sv = reader.findViewById(R.id.scrollView);
		// Scrolling to 300 and then pressing back is what records the chapter with id 4 and offset
		// 300.
		sv.scrollTo(0, 300);
		reader.onBackPressed();
		idle();
		assertTrue(reader.isFinishing());
		// Returns to the home screen from the chapter list with a cancelled result, as the system
		// would when the list closes, before the last-location button is read.
		shadowOf(home).receiveResult(toList, Activity.RESULT_CANCELED, null);

		Button lastLocation = home.findViewById(R.id.button_lastLocation);
		// Button id 4 maps to Perek.getPerek(3), so the label names that chapter.
		assertEquals("המיקום האחרון שלי: " + Perek.getPerek(3), lastLocation.getText().toString());
		lastLocation.performClick();
		ShowTextActivity reopened = showTall(next(home, ShowTextActivity.class));
		assertEquals(Perek.getPerek(3), reopened.getTitle().toString());
		// The reopened reader must restore the offset of 300 once it is laid out tall enough to
		// hold it.
		assertEquals(300, ((ScrollView) reopened.findViewById(R.id.scrollView)).getScrollY());
	}
}
