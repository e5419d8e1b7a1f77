/*
 * Describes one user preference as the server sends it in JSON (key, display name, data type,
 * default and current values, enumerated choices, dependency map) and carries it between Android
 * components as a Parcelable. Default and current values are untyped Objects, so writeToParcel
 * writes a null flag, then a class name, then the payload, and the Parcel constructor reads the
 * name to pick the matching read call. Both methods must handle fields in the same sequence. The
 * dependency map crosses the parcel as a JSON string through JsonUtils.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.convert.JsonUtils;
import util.AppUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PreferenceItem implements Parcelable {

    @SerializedName ("key")
    private String key;

    @SerializedName ("pretty_name")
    private String prettyName;

    @SuppressWarnings("unused")
    @SerializedName ("description")
    private String description;

    @SuppressWarnings("unused")
    @SerializedName ("data_type")
    private String dataType;
    @SuppressWarnings("unused")
    @SerializedName ("default_value")
    private Object defaultValue;
    @SuppressWarnings("unused")
    @SerializedName ("current_value")
    private Object currentValue;
    public boolean visible = false;

    @SuppressWarnings("unused")
    @SerializedName ("icon_url")
    private String iconUrl;

    @SerializedName("dependency")
    private Map<String, Object> dependency = new LinkedTreeMap<> ();
    @SuppressWarnings("unused")
    @SerializedName ("position")
    private int position;

    @SuppressWarnings("unused")
    @SerializedName ("preferred_ui_control")
    private String preferredUiControl;

    @SuppressWarnings("unused")
    @SerializedName ("platform_to_show_preference")
    private String platformToShowPreference;

    @SerializedName ("enumerated_values")
    private List<EnumeratedValuesItem> enumeratedValues;
    @SuppressWarnings("unused")
    @SerializedName("domains")
    private List<String> domains = new ArrayList<> ();

    /**
     * A client-side flag, parcelled as text just like visible.
     */
    public boolean flatten;

    @Override
    public String toString() {
        // Leaves out description, visible, icon_url and dependency.
        return "PreferencesItem{" +
                "pretty_name = '" + prettyName + '\'' +
                ",platform_to_show_preference = '" + platformToShowPreference + '\'' +
                ",data_type = '" + dataType + '\'' +
                ",default_value = '" + defaultValue + '\'' +
                ",position = '" + position + '\'' +
                ",preferred_ui_control = '" + preferredUiControl + '\'' +
                ",key = '" + key + '\'' +
                ",enumerated_values = '" + enumeratedValues + '\'' +
                ",current_value = '" + currentValue + '\'' +
                ",domains = '" + domains + '\'' +
                ",is_flatten = '" + flatten + '\'' +
                "}";
    }

    public final void setCurrentValue (Object currentValue) {
        this.currentValue = currentValue;
    }
    public final String getPreferredUiControl () {
        return preferredUiControl;
    }

    public final String getPlatformToShowPreference () {
        return platformToShowPreference;
    }

    /**
     * The literal "none" is parcelled with the rest, so the change survives a round trip.
     */
    public final void setPlatformToShowNone () {
        this.platformToShowPreference = "none";
    }



    public PreferenceItem () {
    }

    public final void setPrettyName (String prettyName) {
        this.prettyName = prettyName;
    }

    public final Object getCurrentValue () {
        return currentValue;
    }

    /** Same as getCurrentValue / setCurrentValue. */
    public final Object getValue () {
        return currentValue;
    }

    public final void setValue (Object value) {
        this.currentValue = value;
    }

    public final String getDataType () {
        return dataType;
    }

    public final Object getDefaultValue () {
        return defaultValue;
    }

    public final Map<String, Object> getDependency () {
        return dependency;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    public final String getDescription () {
        return description;
    }

    public List<String> getDomains () {
        return domains;
    }

    public List<EnumeratedValuesItem> getEnumeratedValues () {
        return enumeratedValues;
    }

    public final String getKey () {
        return key;
    }



    public final String getPrettyName () {
        return prettyName;
    }

    /** The pretty name, as the preference rows show it. */
    public final String getTitle () {
        return prettyName;
    }

    public final void setDataType (String dataType) {
        this.dataType = dataType;
    }

    public final void setDescription (String description) {
        this.description = description;
    }

    /**
     * Overwrites whatever key came from JSON; getKey then returns this literal.
     */
    public final void setGroupExcludedFoldersKey () {
        this.key = "group_excluded_folders";
    }


    /**
     * Reads fields strictly in writeToParcel's order. icon_url is neither written nor read, so a
     * rebuilt copy has it null.
     */
    public PreferenceItem(Parcel in) {
       description = in.readString ();
       prettyName = in.readString ();
       platformToShowPreference = in.readString ();
       dataType = in.readString ();
       position = in.readInt ();
       preferredUiControl = in.readString ();
       key = in.readString ();
       enumeratedValues = new ArrayList<> ();
       in.readTypedList (enumeratedValues, EnumeratedValuesItem.CREATOR);
       visible = Boolean.parseBoolean (in.readString ());
       // When this flag is false, no class name or payload follows, and the next read belongs to
       // the default-value flag.
       boolean isValueNotNull = Boolean.parseBoolean (in.readString ());

       // Only String, Integer, Boolean, Double and ArrayList tags are read back; an unknown tag leaves the
       // value null and reads no payload.
       if (isValueNotNull) {
           String className = in.readString ();

           if (className != null && className.equalsIgnoreCase (String.class.getName ())) {
               currentValue = in.readString ();
           } else if (className != null && className.equalsIgnoreCase (Integer.class.getName ())) {
               // The reads match their writes: an Integer travels as an int, and a Boolean travels
               // as text that Boolean.valueOf turns back, with any text other than "true" giving
               // false.
               currentValue = in.readInt ();
           } else if (className != null && className.equalsIgnoreCase (Boolean.class.getName ())) {
               currentValue = Boolean.valueOf (in.readString ());
           } else if (className != null && className.equalsIgnoreCase (Double.class.getName ())) {
               currentValue = in.readDouble ();
           } else if (className != null && className.equalsIgnoreCase (ArrayList.class.getName ())) {
               // The list is assigned before readList fills it in place.
               ArrayList list = new ArrayList ();
               currentValue = list;
               in.readList (list, List.class.getClassLoader ());
           }
       }

        // The default value uses the same flag, class name and payload layout as the current
        // value.
        isValueNotNull = Boolean.parseBoolean (in.readString ());

       if (isValueNotNull) {
           String className = in.readString ();

           if (className != null && className.equalsIgnoreCase (String.class.getName ())) {

               defaultValue = in.readString ();

           } else if (className != null && className.equalsIgnoreCase (Integer.class.getName ())) {
               defaultValue = in.readInt ();
           } else if (className != null && className.equalsIgnoreCase (Boolean.class.getName ())) {
               defaultValue = Boolean.valueOf (in.readString ());
           } else if (className != null && className.equalsIgnoreCase (Double.class.getName ())) {
               defaultValue = in.readDouble ();
           } else if (className != null && className.equalsIgnoreCase (ArrayList.class.getName ())) {
               ArrayList list = new ArrayList ();
               defaultValue = list;
               in.readList (list, List.class.getClassLoader ());
           }
       }

       // The domains field initializer has already run, so readStringList has a list to fill.
       in.readStringList (domains);

       flatten = Boolean.parseBoolean (in.readString ());
       // A blank string keeps the empty LinkedTreeMap set by the field initializer.
       String json = in.readString ();
       if (AppUtils.isNotBlank (json)) {
           dependency = JsonUtils.parseMap (json);

       }
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString (description);
        parcel.writeString (prettyName);
        parcel.writeString (platformToShowPreference);
        parcel.writeString (dataType);
        parcel.writeInt (position);
        parcel.writeString (preferredUiControl);
        parcel.writeString (key);
        parcel.writeTypedList (enumeratedValues);
        parcel.writeString (String.valueOf (visible));
        // A null current value is written as the single text "false" with nothing after it.
        boolean isValueNotNull = currentValue != null;
        parcel.writeString (String.valueOf (isValueNotNull));

        if (isValueNotNull) {

            // Each branch writes the class name and then a payload the constructor reads with the
            // matching call. For example, Integer 3 is written as "java.lang.Integer" followed by
            // the int 3.
            if (currentValue instanceof String) {
                parcel.writeString (String.class.getName ());
                parcel.writeString ((String) currentValue);
            } else if (currentValue instanceof Integer) {
                parcel.writeString (Integer.class.getName ());
                parcel.writeInt ((Integer) currentValue);
            } else if (currentValue instanceof Boolean) {
                parcel.writeString (Boolean.class.getName ());
                parcel.writeString (String.valueOf (currentValue));
            } else if (currentValue instanceof Double) {
                parcel.writeString (Double.class.getName ());
                parcel.writeDouble ((Double) currentValue);
            } else if (currentValue instanceof ArrayList) {
                parcel.writeString (ArrayList.class.getName ());
                // writeList tags each element with its own type, which readList uses on the way
                // back in.
                parcel.writeList ((ArrayList) currentValue);
            }
        }

        isValueNotNull = defaultValue != null;
        parcel.writeString (String.valueOf (isValueNotNull));

        if (isValueNotNull) {

            if (defaultValue instanceof String) {
                parcel.writeString (String.class.getName ());
                parcel.writeString ((String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                parcel.writeString (Integer.class.getName ());
                parcel.writeInt ((Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                parcel.writeString (Boolean.class.getName ());
                parcel.writeString (String.valueOf (defaultValue));
            } else if (defaultValue instanceof Double) {
                parcel.writeString (Double.class.getName ());
                parcel.writeDouble ((Double) defaultValue);
            } else if (defaultValue instanceof ArrayList) {
                parcel.writeString (ArrayList.class.getName ());
                parcel.writeList ((ArrayList) defaultValue);
            }
        }
        parcel.writeStringList (domains);
        parcel.writeString (String.valueOf (flatten));
        // The map crosses the parcel as a JSON string, and the constructor parses it back only
        // when that string is non-blank.
        String json = JsonUtils.toJsonMap (dependency);
        parcel.writeString (json);
    }

    /**
     * Android's Parcelable contract looks up this static field by name to rebuild PreferenceItem
     * objects and arrays.
     */
    public static final Parcelable.Creator<PreferenceItem> CREATOR = new Parcelable.Creator<PreferenceItem> () {
        @Override
        public PreferenceItem createFromParcel(Parcel parcel) {
            return new PreferenceItem (parcel);
        }

        @Override
        public PreferenceItem[] newArray(int size) {
            return new PreferenceItem[size];
        }
    };

}
