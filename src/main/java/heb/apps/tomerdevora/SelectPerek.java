/*
 * Builds a portrait, screen-on menu with one button for each name from Perek.getPereks(), then an
 * about button, all stacked in a scroll view inside the layout's RelativeLayout, with a banner ad
 * pinned to the bottom. Every list button shares one click listener, which opens ShowTextActivity
 * and passes the button's view id as the text id. The about button instead opens a dialog whose
 * HTML links are made tappable. onDestroy releases the ad view that onCreate created.
 */
package heb.apps.tomerdevora;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class SelectPerek extends Activity {
	private LinearLayout ll;
	/**
	 * One listener serves every list button, because it reads the text id from the clicked view
	 * rather than capturing a loop index.
	 */
	private View.OnClickListener onBtClick;
	private AdView adView;
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_select_shaar);
			RelativeLayout rl = (RelativeLayout)findViewById(R.id.rl);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			onBtClick = new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					Intent secAct = new Intent(SelectPerek.this,ShowTextActivity.class);
					// ShowTextActivity loads text/<id>.txt and titles the screen with
					// Perek.getPerek(id-1), so the third name (i=2, id 3) opens text/3.txt under
					// getPerek(2).
					secAct.putExtra(ShowTextActivity.EXTRA_TEXT_ID,v.getId());
					startActivity(secAct);
					
				}
			};
			
			// The scroll view keeps a long list reachable, and ll stacks the buttons vertically
			// inside it.
			ScrollView sv = new ScrollView(this);
			sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			ll = new LinearLayout(this);
			ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			ll.setOrientation(LinearLayout.VERTICAL);
			sv.addView(ll);
			
			String[] btNames = Perek.getPereks();
			for(int i=0;i<btNames.length;i++) {
				Button bt = new Button(this);
				bt.setText(btNames[i]);
				// Ids start at 1 because ShowTextActivity treats id 0 as the introduction, so each
				// name maps to id i+1.
				bt.setId(i+1);// i=0 is instuction
				bt.setOnClickListener(onBtClick);
				ll.addView(bt);
			}
			
			
			//הגדרתBT מיוחד
					Button bt = new Button(this);
					// This button gets no id and does not use onBtClick, so it never starts
					// ShowTextActivity; it is added after the loop so that it sits last in the
					// list.
					bt.setText("אודות");
					bt.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							AlertDialog d = new AlertDialog.Builder(SelectPerek.this)
							     .setPositiveButton(android.R.string.ok, null)
							     .setMessage(Html.fromHtml("" +
							     		"הלימוד באפליקצייה זו מוקדש לעילוי נשמת פלוני אלמוני" +
							     		"<br><a href='https://apps.example/'>עוד אפליקציות שלנו...</a>" +
							     		"<br><br>יש לך רעיון לאפליקצייה יהודית? מצאת באג? שאלה? אל תהסס/י ליצור עימנו קשר! כן ניתן ליצור עימנו קשר כדי להקדיש את הלימוד באפליקציות לעילוי נשמה, לרפואה ולהצלחה:" +
							     		"<br><a href='https://forms.example/contact'>יצירת קשר...</a>" +
							     		"<br><br>על מנת לעזור לנו להמשיך ולהפיץ אפליקציות יהודיות למען זיכוי הרבים נודה על כל תרומה: <a href='https://apps.example/donations'>לתרומות...</a>" +
							     		"<br><br>אהבת את האפליקצייה? נשמח אם תדרג/י אותנו:" +
							     		"<br><a href='https://play.google.com/store/apps/details?id=heb.apps.tomerdevora'>דרג/י אותנו</a>" +
							     		""))
							     .create();
							d.show();
							// Make the textview clickable. Must be called after show()
							((TextView)d.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
						}
					});
					
			ll.addView(bt);		
			//סוף הגדרת bt
	
		rl.addView(sv);
			//פרסומות
			adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
			// The banner is added to rl after the scroll view, so it is drawn above it and held to
			// the bottom edge by ALIGN_PARENT_BOTTOM.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl.addView(adView,lp);
			AdRequest adRequest = new AdRequest();
			// Requests sent from the emulator are marked as test requests.
			adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
			adView.loadAd(adRequest);
			
		}

	@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.select_parashah, menu);
			return true;
		}	
	
		@Override
		public void onDestroy() {
			// Destroy the AdView.
			if (adView != null) {
				// The ad view is destroyed before super.onDestroy so that its resources are
				// released together with the activity.
				adView.destroy();
			}
			super.onDestroy();
		}
}
