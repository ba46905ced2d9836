/*
 * A settings row that also carries a check box's selected state, which callers can change after
 * construction.
 */
package heb.apps.tomerdevora.settings;

/**
 * A settings row with a check box.
 */
public class ListItemCheckBox extends ListItem {
	private boolean selected;

	public ListItemCheckBox(String mainText, String subText, boolean selected) {
		super(mainText, subText);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Lets list code tell check rows from plain rows.
	 */
	public static boolean isThisClass(ListItem listItem) {
		return listItem instanceof ListItemCheckBox;
	}
}
