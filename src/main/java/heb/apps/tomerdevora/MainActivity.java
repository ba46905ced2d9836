/*
 * Drives the home screen, wiring buttons to the chapter picker, settings, an about dialog and a
 * resume-reading action. The saved position flows from LastLocation into intent extras for
 * ShowTextActivity. Whenever a screen started with REQUEST_SHOW_TEXT returns, the resume button's
 * label is re-read from LastLocation. A second private preferences file holds two one-time flags:
 * whether the help dialog has been shown and whether the rating button was tapped. The activity
 * also hosts an ad banner and starts and stops analytics tracking as it becomes visible or hidden.
 */
package heb.apps.tomerdevora;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;

import heb.apps.tomerdevora.settings.SettingsActivity;

public class MainActivity extends Activity {

	private LastLocation ll;
	/**
	 * Private preferences holding the isFirstTime and isDerugClicked flags, kept apart from the
	 * reading-position file.
	 */
	private SharedPreferences secure;

	private Button bt_ll;

	private AdView adView;

	/**
	 * Request code shared by both routes into reading, so onActivityResult knows when to refresh
	 * the resume label.
	 */
	private final static int REQUEST_SHOW_TEXT = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Button bt_book1 = (Button)findViewById(R.id.button_book1 );            
		Button bt_settings = (Button)findViewById(R.id.Button_settings );
		Button bt_about = (Button)findViewById(R.id.button_about );
		// Kept as a field rather than a local because updateLastLocation rewrites its label after
		// a returned result.
		bt_ll = (Button)findViewById(R.id.button_lastLocation );

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // FORCE SCREEN ON!

		ll = new LastLocation(this);
		secure = getSharedPreferences("SECURE",MODE_PRIVATE);

		// Create the adView

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		// Lookup the LinearLayout with the id linear_layout
		LinearLayout layout = (LinearLayout)findViewById(R.id.linear_layout);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

		adView.loadAd(adRequest);

		GoogleAnalytics myInstance = GoogleAnalytics.getInstance(getApplicationContext());
		myInstance.setDebug(true);

		// Must run after secure is assigned, since it reads and writes the first-run flag.
		messageFirstTime();          

		bt_book1.setOnClickListener(new View.OnClickListener() {            
			public void onClick(View view) {                
				Intent secAct = new Intent(MainActivity.this, SelectPerek.class );                
				// Started for a result so that, on return, onActivityResult re-reads the saved
				// position into the resume label.
				startActivityForResult(secAct,REQUEST_SHOW_TEXT);            
			}
		});   

		bt_settings.setOnClickListener(new View.OnClickListener() {            
			public void onClick(View view) {                
				Intent secAct = new Intent(MainActivity.this, SettingsActivity.class );                
				startActivity(secAct);            
			}
		}); 

		bt_about.setOnClickListener(new View.OnClickListener() {            
			public void onClick(View view) {                
				AlertDialog d = new AlertDialog.Builder(MainActivity.this)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(Html.fromHtml(
						"הלימוד באפליקצייה זו מוקדש לעילוי נשמת פלוני בן פלונית<br>"
								+"<a href='https://site.example/'>עוד אפליקציות שלנו...</a>"
								+"<br><br>יש לך רעיון לאפליקצייה יהודית? מצאת באג? שאלה? אל תהסס/י ליצור עימנו קשר! כן ניתן ליצור עימנו קשר כדי להקדיש את הלימוד באפליקציות לעילוי נשמה, לרפואה ולהצלחה:"
								+"<br><a href='https://forms.example/contact'>יצירת קשר...</a>"
								+"<br><br>על מנת לעזור לנו להמשיך ולהפיץ אפליקציות יהודיות למען זיכוי הרבים נודה על כל תרומה:"
								+" <a href='https://site.example/donations'>לתרומות...</a>"
								+"<br><br>אהבת את האפליקצייה? נשמח אם תדרג/י אותנו:"
								+"<br><a href='https://play.google.com/store/apps/details?id=heb.apps.tomerdevora'>דרג/י אותנו</a>"
						))
						.create();

				d.show();
				// Make the textview clickable. Must be called after show()
				((TextView)d.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());      
			}
		}); 

		bt_ll.setOnClickListener(new View.OnClickListener() {            
			public void onClick(View view) {                
				Intent secAct = new Intent(MainActivity.this, ShowTextActivity.class );                
				// The saved id and scroll offset travel to the text screen as extras; with nothing
				// saved yet they are id 1 and offset 0.
				TextId txtId = ll.get();
				secAct.putExtra(ShowTextActivity.EXTRA_TEXT_ID, txtId.getId());
				secAct.putExtra(ShowTextActivity.EXTRA_SCROLL_Y, txtId.getScrollY());
				startActivityForResult(secAct,REQUEST_SHOW_TEXT);            
			}
		});


		// Sets the label once at startup; after this only onActivityResult refreshes it.
		updateLastLocation();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Other request codes are ignored, and resultCode and data are not inspected, so the label
		// refreshes even when the screen was cancelled.
		if (requestCode == REQUEST_SHOW_TEXT)
		{
			updateLastLocation();

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// set bt_ll's text to the last-location perek
	private void updateLastLocation() {

		// Saved ids count from one while Perek counts from zero: id 3 shows the title at index 2,
		// the third chapter.
		int id = ll.get().getId();
		if (id == 0){
			// id 0: show the default text
			bt_ll.setText(getResources().getString(R.string.last_location));
		}
		else{
			bt_ll.setText("המיקום האחרון שלי: "+Perek.getPerek(id-1));  
		}
	}

	@Override
	public void onBackPressed() {


		// Back shows the rating prompt until its rating button has been tapped once; after that,
		// back exits directly.
		if (!secure.getBoolean("isDerugClicked", false)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("יציאה");
			builder.setMessage("נהנים מהאפליקצייה? אנא הקדישו לנו מספר שניות ודרגו אותנו, תודה רבה.");
			builder.setIcon(android.R.drawable.btn_star_big_on);
			builder.setPositiveButton(Html.fromHtml("<font color='#FFA400'>דרג/י אותנו</font>"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The flag is stored before the store page opens, so the prompt stops
					// appearing whether or not a rating is actually left.
					secure.edit().putBoolean("isDerugClicked", true).commit();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=heb.apps.tomerdevora"));
					startActivity(i);
					dialog.cancel();
				}
			});
			builder.setNeutralButton("יציאה", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					finish();
					// Ends the whole process after finishing, not just this activity.
					System.exit(0);
				}
			});     
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			finish();
			System.exit(0);
		}

	}

	public void messageFirstTime(){
		// The flag defaults to true, so the help dialog appears on the first launch and the flag
		// is cleared right after showing it.
		if(secure.getBoolean("isFirstTime", true)){
			HelpDialog hd = new HelpDialog(this);
			hd.create().show();
			secure.edit().putBoolean("isFirstTime", false).commit();            
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		// Paired with the call in onStop so each visible period of the activity is tracked.
		EasyTracker.getInstance().activityStart(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}



}
