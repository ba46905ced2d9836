/*
 * Robolectric tests of the settings list. Rows 0 and 1 open choice dialogs for text size and font,
 * in which the current entry is red; rows 2 and 3 are check rows for night mode and alignment; row
 * 4 opens help. Each check is made both on the row's visible text or box and on the stored value
 * read back through MemorySettings.
 */
package heb.apps.tomerdevora.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import heb.apps.tomerdevora.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: the settings list, its dialogs and check rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private SettingsActivity settings;
	private MemorySettings ms;

	private void open() {
		settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Built after the activity, so it reads back the values that the screen stores.
		ms = new MemorySettings(settings);
	}

	private View row(int position) {
		ListView list = settings.getListView();
		// Scrolls as a finger would, so that rows leaving the screen are recycled.
		while (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.scrollListBy(position < list.getFirstVisiblePosition() ? -50 : 50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Child views are indexed from the first visible row, so position 3 with row 1 at the top
		// is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private String subText(int position) {
		return ((TextView) row(position).findViewById(R.id.sub_text)).getText().toString();
	}

	/** Taps a row and returns the index of the red entry in the dialog that it opens. */
	private int tapAndFindRed(int position) {
		row(position).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Stays -1 if no entry carries a red foreground span; if several do, the last red one
		// wins.
		int red = -1;
		for (int i = 0; i < dialog.getListView().getCount(); i++) {
			Spanned item = (Spanned) dialog.getListView().getItemAtPosition(i);
			for (ForegroundColorSpan span : item.getSpans(0, item.length(), ForegroundColorSpan.class)) {
				if (span.getForegroundColor() == Color.RED) red = i;
			}
		}
		return red;
	}

	@Test
	public void eachRowStoresAndShowsItsChoice() {
		open();
		assertEquals("בינוני", subText(0));
		// The stored size starts on the third entry, and clicking entry 4 stores 24 and relabels
		// the row.
		assertEquals(2, tapAndFindRed(0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		assertEquals(24, ms.getTextSize());
		assertEquals("גדול מאד", subText(0));

		assertEquals(3, tapAndFindRed(1));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("Alef", ms.getFont());
		assertEquals("Alef", subText(1));

		row(2).performClick();
		assertTrue(((CheckBox) row(2).findViewById(R.id.check_box)).isChecked());
		assertTrue(ms.getSaveNigthMode());
		row(3).performClick();
		assertTrue(ms.getSaveAlignText());
		row(3).performClick();
		assertFalse(ms.getSaveAlignText());

		row(4).performClick();
		assertEquals("עזרה ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	@Config(qualifiers = "w320dp-h160dp")
	public void checkRowsKeepTheirBoxAndStateWhenScrolledOnASmallScreen() {
		// Turns night mode on before the screen is opened, so row 2 must start checked.
		new MemorySettings(Robolectric.buildActivity(SettingsActivity.class).get()).setSaveNigthMode(true);
		open();
		row(3).performClick();
		// Only rows 2 and 3 show a box, and recycled rows must not keep a box that belongs
		// elsewhere.
		int[] visibility = { View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE };
		for (int position = 0; position < 5; position++) {
			assertEquals(visibility[position], row(position).findViewById(R.id.check_box).getVisibility());
		}
		assertTrue(((CheckBox) row(3).findViewById(R.id.check_box)).isChecked());
		assertTrue(((CheckBox) row(2).findViewById(R.id.check_box)).isChecked());
		assertTrue(ms.getSaveNigthMode());
		assertTrue(ms.getSaveAlignText());

		// Clears alignment again, so the jumps below show that it stays off while night mode stays
		// on.
		row(3).performClick();
		// Jumps as a key or fast scroll would, so a box moves from one check row to the other.
		for (int position : new int[] { 4, 0, 2 }) {
			settings.getListView().setSelection(position);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ms.getSaveNigthMode());
		assertFalse(ms.getSaveAlignText());
	}

	@Test
	public void unlistedStoredSizeHasNoLabelAndHighlightsTheFirst() {
		// 30 matches no size entry, so the row label is empty and the dialog marks entry 0 red.
		new MemorySettings(Robolectric.buildActivity(SettingsActivity.class).get()).setTextSize(30);
		open();
		assertEquals("", subText(0));
		assertEquals(0, tapAndFindRed(0));
	}
}
