/*
 * Says whether something is allowed, along with a token, and passes between Android components as
 * a Parcelable.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class TokenAllowance implements Parcelable {
    @SerializedName("allowed")
    boolean allowed;

    @SerializedName("token")
    String token;

    public boolean isAllowed() {
        return allowed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false; the creator reads it back
        // before the token, matching this order.
        dest.writeByte((byte) (allowed ? 1 : 0));
        dest.writeString(token);
    }

    public static final Creator<TokenAllowance> CREATOR = new Creator<TokenAllowance>() {
        @Override
        public TokenAllowance createFromParcel(Parcel in) {
            // Builds through the implicit no-arg constructor and sets the package-private fields
            // directly, so no Parcel constructor is needed.
            TokenAllowance x = new TokenAllowance();
            x.allowed = in.readByte() != 0;
            x.token = in.readString();
            return x;
        }

        @Override
        public TokenAllowance[] newArray(int size) {
            return new TokenAllowance[size];
        }
    };
}
