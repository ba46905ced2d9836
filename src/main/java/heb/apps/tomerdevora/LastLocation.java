/*
 * Saves and restores a reading position, a text id plus a vertical scroll offset, in a private
 * preferences file so it outlasts the process.
 */
package heb.apps.tomerdevora;

import android.content.Context;
import android.content.SharedPreferences;

public class LastLocation {
	
	private static final String KEY_ID = "ll_id";
	private static final String KEY_SCROLL_Y = "ll_y";	
	
	private SharedPreferences sp;
	
	public LastLocation(Context context){
		sp = context.getSharedPreferences("MEMORY", Context.MODE_PRIVATE);
	}
	
	public void set(TextId textId)
	{
		sp.edit().putInt(KEY_ID, textId.getId()).commit();
		sp.edit().putInt(KEY_SCROLL_Y, textId.getScrollY()).commit();
	}
	
	public TextId get()
	{
		// When nothing has been saved yet, the id falls back to 1 and the scroll to 0.
		TextId ll = new TextId();
			
		ll.setId(sp.getInt(KEY_ID, 1));
		ll.setScrollY(sp.getInt(KEY_SCROLL_Y, 0));
			
		return ll;
	}

}
