/*
 * Shows a five-row settings list (text size, font, night mode, text alignment and help) whose
 * values come from and go to MemorySettings. SettingsListAdapter draws the rows and, each time it
 * draws one, calls the listener registered for that position with the row's ViewHolder. Those
 * listeners attach the click and check handlers and keep the size and font subtitle views, so the
 * choice dialogs can refresh them. Each choice is written to MemorySettings at once, and
 * ShowTextActivity reads the values when it is next created.
 */
package heb.apps.tomerdevora.settings;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import heb.apps.tomerdevora.HelpDialog;
import heb.apps.tomerdevora.R;
import heb.apps.tomerdevora.settings.SettingsListAdapter.ViewHolder;
import heb.apps.tomerdevora.settings.SettingsListAdapter.onLoadListever;

import java.util.ArrayList;

public class SettingsActivity extends ListActivity {


	private MemorySettings ms;
	private ArrayAdapter<CharSequence> adapterFonts,
			adapterSizes;
	/**
	 * Both are set only inside onLoad callbacks; the dialogs that use them open from clicks on
	 * those same drawn rows, so the views are always assigned by then.
	 */
	private TextView tv_font, tv_size;
	/**
	 * Each name is also part of the asset path fonts/<name>.ttf in ShowTextActivity;
	 * "freesanssubset" is the default that MemorySettings.getFont returns.
	 */
	String[] fonts = { "Alef", "SIL Ezra", "tahoma", "freesanssubset",
			"DroidSansHebrew" };
	private String[] sizesStr = { "קטן מאד", "קטן", "בינוני", "גדול",
			"גדול מאד" };
	/**
	 * Parallel to sizesStr by index; 18, the MemorySettings default, pairs with sizesStr[2].
	 */
	private int[] sizesInt = { 12, 15, 18, 21, 24 };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setBackgroundDrawableResource(R.drawable.back);
		ms = new MemorySettings(this);
		ArrayList<ListItem> listItems = new ArrayList<ListItem>();
		// יצירת רשימת ההגדרות
		listItems.add(new ListItem("גודל טקסט", getTextSize(ms.getTextSize())));
		listItems.add(new ListItem("גופן טקסט", ms.getFont()));
		listItems.add(new ListItemCheckBox("מצב לילה",
				"טקסט לבן על גבי רקע שחור", ms.getSaveNigthMode()));
		listItems.add(new ListItemCheckBox("יישור טקסט",
				"סמן כאשר הטקסטים מוצגים הפוך", ms.getSaveAlignText()));
		listItems.add(new ListItem("עזרה", "עזרה עבור האפליקציה"));
		// הגדרת אדפטר ומתן הגדרות האדפטר לרשימה
		SettingsListAdapter sla = new SettingsListAdapter(this,
				android.R.layout.list_content, listItems);
		// The positions given to setOnItemLoadListever below must match the order in which
		// listItems was built, because the adapter matches listeners to rows by position only.
		setListAdapter(sla);
		// הגדרת מאזינים/אירועים/אובייקטים לפריטים ברשימה


		sla.setOnItemLoadListever(0, new onLoadListever() {

			@Override
			public void onLoad(ViewHolder holder) {
				// Reassigned each time the row is drawn, so it always points at the row view
				// currently on screen.
				tv_size = holder.subText;
				holder.relativeLayout.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { spinnerSizeShow(); }

				});
			}
		});


		sla.setOnItemLoadListever(1, new onLoadListever() {

			@Override
			public void onLoad(ViewHolder holder) {
				tv_font = holder.subText;
				holder.relativeLayout
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								spinnerFontShow();
							}

						});// .setOnClickListener

			}
		});

		sla.setOnItemLoadListever(2, new onLoadListever() {

			@Override
			public void onLoad(ViewHolder holder) {

				// The adapter clears the box's listener and restores its state before calling
				// onLoad, so restoring the state does not write the setting; only a later toggle
				// does.
				holder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								ms.setSaveNigthMode(isChecked);

							}
						});
			}
		});

		sla.setOnItemLoadListever(3, new onLoadListever() {

			@Override
			public void onLoad(ViewHolder holder) {

				holder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								ms.setSaveAlignText(isChecked);

							}
						});
			}
		});

		sla.setOnItemLoadListever(4, new onLoadListever() {

			@Override
			public void onLoad(ViewHolder holder) {
				holder.relativeLayout
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) { HelpDialog hd = new HelpDialog(SettingsActivity.this); hd.create().show(); }
						});
			}
		});

	}

	/**
	 * Looks up the label whose sizesInt entry equals size, for example 21 → sizesStr[3]; a size
	 * not in the table, such as 20, gives null.
	 */
	private String getTextSize(int size) {
		String res = null;
		for (int i = 0; i < sizesInt.length; i++) {
			if (sizesInt[i] == size)
				res = sizesStr[i];
		}
		return res;
	}


	private void spinnerSizeShow() {
		Spannable[] spn = new Spannable[sizesInt.length];
		// index stays 0 when the stored size is not in sizesInt, so the first label is highlighted
		// in that case.
		int index = 0, currSize = ms.getTextSize();
		for (int i = 0; i < sizesInt.length; i++) {
			spn[i] = new SpannableString(sizesStr[i]);
			if (sizesInt[i] == currSize) {
				index = i;
			}
		}
		// The current size is shown in red, across the full length of its label.
		spn[index].setSpan(new ForegroundColorSpan(Color.RED), 0, sizesStr[index].length(), 0);
		adapterSizes = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_list_item_1, spn);

		new AlertDialog.Builder(this).setTitle("גודל טקסט")
				.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
				.setAdapter(adapterSizes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the row's index in adapterSizes and so also indexes sizesInt;
						// the fourth row stores 21.
						ms.setTextSize(sizesInt[which]);
						// עדכן את הסאבטקסט של פריט גודל הטקסט
						tv_size.setText(getTextSize(ms.getTextSize()));
					}
				}).create().show();
	}

	public void spinnerFontShow() {
		Spannable[] spn = new Spannable[fonts.length];
		int index = 0;
		for (int i = 0; i < fonts.length; i++) {
			spn[i] = new SpannableString(fonts[i]);
			// When the stored font is not among fonts, index stays 0 and "Alef" is highlighted.
			if (fonts[i].equals(ms.getFont()))
				index = i;
		}

		spn[index].setSpan(new ForegroundColorSpan(Color.RED), 0,
				fonts[index].length(), 0);

		adapterFonts = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_list_item_1, spn);

		new AlertDialog.Builder(this).setTitle("גופן טקסט")
				.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
				.setAdapter(adapterFonts, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes fonts directly, because adapterFonts was built from that
						// array in the same order.
						String font = fonts[which];
						ms.setFont(font);
						// עדכן את הסאבטקסט של פריט הגופן
						tv_font.setText(font);
					}
				}).create().show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sett, menu);
		return true;
	}

}
