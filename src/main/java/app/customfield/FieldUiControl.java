package app.customfield;

/**
 * Each constant carries the string name of its UI component.
 */
public enum FieldUiControl {

    /**
     * Pick list UI component
     */
    PICK_LIST("pick_list"),

    /**
     * Boolean UI component
     */
    CHECKBOX("checkbox"),

    /**
     * UI control for string
     */
    TEXT_BOX("text_field"),

    /**
     * UI control for multiple e-mail fields
     */
    MULTI_EMAIL_FIELD("multi_email_field"),

    /**
     * UI control for list data type
     */
    LIST("list"),

    /**
     * UI control for multi select boolean data type
     */
    MULTI_SELECT_BOOLEAN_LIST("multi_select_boolean_list"),

    /**
     * UI control for multiple domain fields
     */
    MULTI_DOMAIN_FIELD("multi_domain_field"),

    /**
     * UI control for Custom data type
     */
    CUSTOM("custom");

    private String UIControl;

    FieldUiControl(String UIControl) {
        this.UIControl = UIControl;
    }

    public String getUIControl() {
        return UIControl;
    }
}
