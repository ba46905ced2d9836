package heb.apps.tomerdevora;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import heb.apps.tomerdevora.settings.MemorySettings;

/**
 * Shows one text chosen by EXTRA_TEXT_ID, styled from MemorySettings. It scrolls to EXTRA_SCROLL_Y
 * on open and stores the position on back.
 */
public class ShowTextActivity extends Activity {
	public static final String EXTRA_TEXT_ID = "id";
	public static final String EXTRA_SCROLL_Y = "scrollY";
	private ScrollView sv;
	private TextView tv;
	private MemorySettings ms;
	private TextId thisTextId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_text);
		tv = (TextView)findViewById(R.id.textView1);
		sv = (ScrollView)findViewById(R.id.scrollView);
		//הגדרת אורינטציה
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//השארת המסך דלוק
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ms = new MemorySettings(this);
		
		//הפעילות הקודמת ביקשה להציג את היחיד
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras. An id missing from them reads as 0, which is the
		// introduction.
		int textId = extras.getInt(EXTRA_TEXT_ID);
		thisTextId = new TextId();
		thisTextId.setId(textId);// את ה-scrollY עדכן ב-onBackpressed
		//שינוי כותרת לפי ID
		if (textId==0) { setTitle("הקדמה");
		} else { setTitle(Perek.getPerek(textId-1)); }
		//טעינת התוכן של הקובץ המוכוון
		tv.setText(MyStringBuilder.getRichText(AssetFile.readAssetFile(this, "text/" + textId +".txt")));
		//הגדרת פונט
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/" + ms.getFont() + ".ttf");
		tv.setTypeface(tf);
		//הגדרת גודל טקסט
		tv.setTextSize(ms.getTextSize());
		//אם המצב לילה שמור אז ברירת המחדל היא לבן על שחור
		if(ms.getSaveNigthMode()) {
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
			tv.setTextColor(Color.parseColor("#F5FFFA"));
		}
		//בדיקה אם יש ליישר את הטקסט
		if(ms.getSaveAlignText()) tv.setGravity(Gravity.LEFT);
		
		
		
		
		//גלילה למקום האחרון
		final int scrollY = extras.getInt(EXTRA_SCROLL_Y,0);
		// Posted so it runs after layout. Before layout the content has no height and the scroll
		// would stay at 0.
		sv.post(new Runnable() {		
			@Override
			public void run() {
				sv.scrollTo(0, scrollY);
				
			}
		});
		
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_text, menu);
		menu.add(Menu.NONE, 1, Menu.NONE, "לאתר שלנו");
		return true;
	}
	
	// יציאה עם שמירת המקום
		@Override
		public void onBackPressed() {
			final LastLocation ll = new LastLocation(this);
			// Posted so the offset is read after pending layout. finish() runs only here, and
			// super.onBackPressed() is never called.
			tv.post(new Runnable() {
				
				@Override
				public void run() {
					//אם יש גלילה אפשרית שמור אותו, אחרת שמור 0
						thisTextId.setScrollY(sv.getScrollY());
					
					ll.set(thisTextId);
					finish();
				}
			});
		}
		
		
		// פתיחת האתר בדפדפן
				@Override
				public boolean onOptionsItemSelected(MenuItem item) {
					
						Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://apps.example/"));
						startActivity(i);
				
					return super.onOptionsItemSelected(item);
				}
		
		
}
