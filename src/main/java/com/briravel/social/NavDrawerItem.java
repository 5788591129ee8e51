package com.briravel.social;

/**
 * One row of the navigation drawer: its title and its icon resource.
 */
public class NavDrawerItem {
	private String title;
	private int icons;

	public NavDrawerItem(String title, int icons) {
		this.title = title;
		this.icons = icons;
	}

	public String getTitle() {
		return title;
	}

	public int getIcons() {
		return icons;
	}
}
