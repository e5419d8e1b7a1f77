/*
 * Holds a token and a name, which Gson reads from JSON under the serialized names and which
 * Android components pass to each other as a Parcelable; createAccount turns the pair into a
 * Folder2.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public final class AuthToken implements Parcelable {
	@SerializedName("token")
	private String token;
	@SerializedName("name")
	private String name;

	/**
	 * Reads token and then name, in the same order writeToParcel writes them; changing the order
	 * on either side would swap the two strings.
	 */
	public AuthToken(Parcel in) {
		token = in.readString();
		name = in.readString();
	}

	public static final Creator<AuthToken> CREATOR = new Creator<AuthToken>() {
		@Override
		public AuthToken createFromParcel(Parcel in) {
			return new AuthToken(in);
		}

		@Override
		public AuthToken[] newArray(int size) {
			return new AuthToken[size];
		}
	};

	public final Folder2 createAccount() {
		// Passes name as the first argument and token as the second.
		return Folder2.create(name, token);
	}

	public final String getToken() {
		return token;
	}

	public final String folderTitle() {
		return name;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(token);
		dest.writeString(name);
	}
}
