/*
 * Carries one law's list data between whoever fills it and the list adapters, with a getter and
 * setter per field and no logic.
 */
package com.telvefen.bean;

/**
 * One law of a result or saved-laws list.
 */
public class LawBean {
	private String id;
	private String title;
	private String releaseUnit;
	/**
	 * Kept as text exactly as supplied; nothing here parses or formats it.
	 */
	private String releaseTime;
	private String abolishState;
	private String textPath;
	/**
	 * An int rather than a boolean; this class attaches no meaning to its values and defaults to
	 * 0.
	 */
	private int isCollect;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReleaseUnit() {
		return releaseUnit;
	}

	public void setReleaseUnit(String releaseUnit) {
		this.releaseUnit = releaseUnit;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getAbolishState() {
		return abolishState;
	}

	public void setAbolishState(String abolishState) {
		this.abolishState = abolishState;
	}

	public String getTextPath() {
		return textPath;
	}

	public void setTextPath(String textPath) {
		this.textPath = textPath;
	}

	public int getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
}
