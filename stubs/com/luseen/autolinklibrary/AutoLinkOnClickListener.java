// Stand-in for the com.luseen autolinklibrary (not served by the registry here): only the members the app calls, doing the work.
package com.luseen.autolinklibrary;

/**
 * Receives a click on a link found by an {@link AutoLinkTextView}, with the mode that matched it
 * and the matched text.
 */
public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
