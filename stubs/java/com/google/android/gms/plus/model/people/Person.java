// Stand-in for Google+'s Person: the stand-in Google account's profile (no picture).
package com.google.android.gms.plus.model.people;

public final class Person {
	public static final class Name {
		public String getGivenName() { return "Gil"; }

		public String getFamilyName() { return "Plummer"; }
	}

	public static final class Image {
		public String getUrl() { return ""; }
	}

	public String getId() { return "2000001"; }

	public String getDisplayName() { return "Gil Plummer"; }

	public Name getName() { return new Name(); }

	public Image getImage() { return new Image(); }

	public String getUrl() { return ""; }

	public String getBirthday() { return ""; }

	public String getAboutMe() { return ""; }

	public String getBraggingRights() { return ""; }

	public String getTagline() { return ""; }

	public String getRelationshipStatus() { return ""; }

	/**
	 * Always 0 here, which the real Play services gender constants read as male.
	 */
	public int getGender() { return 0; }

	public int getCircledByCount() { return 0; }
}
