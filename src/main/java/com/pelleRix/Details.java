/*
 * A mutable holder for one item row. Setters fill the ID and seven string columns, and getters
 * read back the title, image, sound, actual sound and language text. The ID, category and video
 * file have setters only.
 */
package com.pelleRix;

/**
 * One row of tbl_items as SecondActivity shows it.
 */
public class Details {
	/**
	 * Defaults to 0 until setID is called.
	 */
	private int ID;
	private String Title, Category, Image, Sound, ActualSound, LanguageText, Video_file;

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getSound() {
		return Sound;
	}

	public void setSound(String sound) {
		Sound = sound;
	}

	/**
	 * An asset path, or "1" when the item has no actual sound.
	 */
	public String getActualSound() {
		return ActualSound;
	}

	public void setActualSound(String actualSound) {
		ActualSound = actualSound;
	}

	public String getLanguageText() {
		return LanguageText;
	}

	public void setLanguageText(String languageText) {
		LanguageText = languageText;
	}

	public void setVideo_file(String video_file) {
		Video_file = video_file;
	}
}
