/*
 * Carries a single string value through a Parcel. writeToParcel writes it, and CREATOR builds a
 * new instance with the implicit no-argument constructor and reads the value back from the same
 * position.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmailVerifyAction extends DeepLink {
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }

    public static final Parcelable.Creator<EmailVerifyAction> CREATOR = new Parcelable.Creator<>() {
        public EmailVerifyAction createFromParcel(Parcel in) {
            final EmailVerifyAction result = new EmailVerifyAction();
            result.value = in.readString();
            return result;
        }

        public EmailVerifyAction[] newArray(int size) {
            return new EmailVerifyAction[size];
        }
    };
}
