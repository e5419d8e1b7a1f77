package app.customfield;

/**
 * Each constant carries the lower-case string form that toString and getDataType return.
 */
public enum FieldDataType {
    /**
     * Enum Data Type value.
     */
    ENUM("enum"),

    /**
     * Boolean Data Type value.
     */
    BOOLEAN("boolean"),

    /**
     * String Data Type value.
     */
    STRING("string"),

    /**
     * E-Mail list Data Type value.
     */
    EMAIL_LIST("email_list"),

    /**
     * Domain list Data Type value.
     */
    DOMAIN_LIST("domain_list"),

    /**
     * Single E-Mail Data Type value.
     */
    SINGLE_EMAIL("single_email"),

    /**
     * Multi select enum Data Type value.
     */
    MULTI_SELECT_ENUM("multi_select_enum"),

    /**
     * RGB Array Data Type value.
     */
    RGB_ARRAY("rgb_array"),

    /**
     * Custom Data Type value.
     */
    CUSTOM("custom");


    /**
     * The string form may differ from the constant name, so compare through getDataType rather
     * than name().
     */
    private String dataType;

    FieldDataType(String dataType) {
        this.dataType = dataType;
    }

    @Override public String toString() {
        return dataType;
    }

    public String getDataType() {
        return dataType;
    }
}
