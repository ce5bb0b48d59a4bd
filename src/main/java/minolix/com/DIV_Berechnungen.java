/*
 * Keeps five shared lists in one instance that is created on first use: string lists fb, fball,
 * favorite and history, and an integer list fbi. Every caller of getInstance sees and changes the
 * same data. The setters append to their list and never replace it. The getters return the lists
 * themselves, so a caller that changes a returned list changes the shared state.
 */
package minolix.com;

import java.util.ArrayList;
import java.util.List;

public class DIV_Berechnungen {

	// getter
	public List<String> getfb() {
		return fb;
	}

	public List<String> getfball() {
		return fball;
	}

	public List<String> getFavorite() {
		return favorite;
	}

	public List<String> getHistory() {
		return history;
	}

	public List<Integer> getFbi() {
		return fbi;
	}

	// setter
	public void setfb(String fb) {
		this.fb.add(fb);
	}

	public void setfball(String fba) {
		this.fball.add(fba);
	}

	public void setFbi(int i) {
		this.fbi.add(i);
	}

	public void setFavorite(String fav) {
		this.favorite.add(fav);
	}

	public void setHistory(String history) {
		this.history.add(history);
	}

	// Listen als Klassenobjekt der Klasse DIV_Berechnungen
	List<String> fb = new ArrayList<String>();
	List<Integer> fbi = new ArrayList<Integer>();
	List<String> favorite = new ArrayList<String>();
	List<String> history = new ArrayList<String>();
	List<String> fball = new ArrayList<String>();

	// Singleton: einzige Instanz und privater Konstruktor
	private static DIV_Berechnungen instance;

	private DIV_Berechnungen() {
	}

	/**
	 * The method is synchronized, so two threads that call it at once cannot each see null and
	 * create separate instances. Once the instance exists, every later call returns that same
	 * object.
	 */
	public static synchronized DIV_Berechnungen getInstance() {
		if (instance == null) {
			instance = new DIV_Berechnungen();
		}
		return instance;
	}
}
