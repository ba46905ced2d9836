/*
 * Holds the book's ten chapter titles in order and gives them out either as the whole array or one
 * title at a time.
 */
package heb.apps.tomerdevora;

public class Perek {

	private static final String[] pereks = { "פרק א - האדם ראוי שיתדמה לקונו",
		 "פרק ב - כמה גופי פעולות שהם עיקר ההנהגה",
		 "פרק ג - האיך ירגיל האדם עצמו במדת החכמה",
		 "פרק ד - האיך ירגיל האדם עצמו במדת הבינה",
		 "פרק ה - כיצד ירגיל האדם עצמו במדת החסד",
		 "פרק ו - היאך ירגיל אדם עצמו במדת הגבורה",
		 "פרק ז - היאך ירגיל האדם עצמו במדות התפארת",
		 "פרק ח - היאך ירגיל האדם עצמו במדות נצח הוד יסוד",
		 "פרק ט - היאך ירגיל האדם עצמו במדות המלכות",
		 "פרק י - להתחבר עם הספירות לפי הזמן",
		 };
	
	/**
	 * Returns the shared array itself, so a caller that changes an element changes it for every
	 * later caller.
	 */
	public static String[] getPereks(){
		return pereks;
	}
	
	// zero-based index; callers pass id - 1
	public static String getPerek(int index){
		return pereks[index];
	}
}
