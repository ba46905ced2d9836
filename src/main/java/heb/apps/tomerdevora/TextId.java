/*
 * Pairs a text id with a scroll offset; ShowTextActivity fills one before handing it to
 * LastLocation.set.
 */
package heb.apps.tomerdevora;

public class TextId {
	private int id;
	private int scrollY;

	public TextId() {

	}

	public TextId(int id, int scrollY) {
		setId(id);
		setScrollY(scrollY);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getScrollY() {
		return scrollY;
	}

	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
	}

}
