package heb.apps.tomerdevora.settings;

/**
 * One settings row: a main text and a sub text under it.
 */
public class ListItem {
	private String mainText;
	private String subText;

	public ListItem(String mainText, String subText) {
		this.mainText = mainText;
		this.subText = subText;
	}

	public String getMainText() {
		return mainText;
	}

	public String getSubText() {
		return subText;
	}
}
