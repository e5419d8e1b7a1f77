// Stand-in for the com.luseen autolinklibrary (not served by the registry here): only the members the app calls, doing the work.
package com.luseen.autolinklibrary;

/**
 * The kinds of text an {@link AutoLinkTextView} turns into clickable links.
 */
public enum AutoLinkMode {
    MODE_HASHTAG("Hashtag"),
    MODE_MENTION("Mention"),
    MODE_URL("Url"),
    MODE_PHONE("Phone"),
    MODE_EMAIL("Email"),
    MODE_CUSTOM("Custom");

    private final String name;

    AutoLinkMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
