/*
 * Maps each key to one fixed string used with the WebView: snippets that call the page's injected
 * script objects, interface names, and "javascript/..." script paths. JS_PREFIX_KEY is the
 * "javascript:" scheme to put before a snippet. Entries ending in ";" are complete calls, while
 * JS_SHADING_SHADE_URLS_KEY names a function with no argument list and JS_FILTERING_ENABLE ends at
 * an open parenthesis, so callers must append the arguments and the closing ")".
 */
package app.browser.js;

public enum JsScriptKey {
    JS_PREFIX_KEY("javascript:"),
    JS_SHADING_SETUP_KEY("window.inj_tallatia_app.inj_google_shader.setup('android');"),
    JS_SHADING_GET_URLS_KEY("window.inj_tallatia_app.inj_google_shader.getURLs();"),
    /**
     * No parentheses: the caller must add the argument list.
     */
    JS_SHADING_SHADE_URLS_KEY("window.inj_tallatia_app.inj_google_shader.shadeURLs"),
    JS_PAGE_DATA_SET_CLIENT("window.inj_tallatia_app.pagedata.setClient('android');"),
    JS_PAGE_DATA_TITLE_AND_SNIPPET_KEY("window.inj_tallatia_app.pagedata.title_and_snippet();"),
    JS_PAGE_DATA_RESET("window.inj_tallatia_app.pagedata.reset();"),
    JS_PAGE_DATA_FETCH("window.inj_tallatia_app.pagedata.getFullPageData();"),
    JS_FILTERING_SETUP("window.inj_tallatia_app.inj_google_filter.setup('android');"),
    /**
     * Ends after "(" so the caller must add the arguments and ")".
     */
    JS_FILTERING_ENABLE("window.inj_tallatia_app.inj_google_filter.enable("),
    JS_FILTERING_DISABLE("window.inj_tallatia_app.inj_google_filter.disable();"),
    JS_FILTERING_SHOW("window.inj_tallatia_app.inj_google_filter.show();"),
    JS_FILTERING_HIDE("window.inj_tallatia_app.inj_google_filter.hide();"),
    JS_FILTERING_TOGGLE("window.inj_tallatia_app.inj_google_filter.toggle();"),
    JS_BASIC_PAGE_DATA("window.inj_tallatia_app.pagedata.getBasicPageData();"),
    /**
     * This entry and the next are plain names, not scripts or paths.
     */
    JS_INTERFACE_KEY_FOR_VIDEO("_VideoEnabledWebView"),
    JS_INTERFACE_KEY("TallatiaJS"),
    JS_FILE_URL_FETCHER("javascript/url_fetcher.js"),
    JS_FILE_SHADING("javascript/shading.js"),
    JS_FILE_GOOGLE_SEARCH_TEXT("javascript/google_search_text.js"),
    JS_FILE_CSS("javascript/google_search_shading_css.js"),
    JS_FILE_EVENT_QUEUE("javascript/event-queue.js"),
    JS_FILE_Q("javascript/q.js"),
    JS_FILE_DOM_LOAD_LISTENER("javascript/dom_loaded_listener.js"),
    JS_FILE_PLAY_VIDEO("javascript/play_youtube_video.js"),
    JS_FILE_PAGE_DATA("javascript/inj_page_data.js"),
    JS_FILE_PASTE_RICH_TEXT("javascript/paste_rich_text.js"),
    JS_FILE_HIGHLIGHT_RICH_TEXT_BUTTONS("javascript/highlight_rich_text_buttons.js"),
    /**
     * Despite the FILE prefix, the value is a complete javascript: URL calling a function, not a
     * path.
     */
    JS_FILE_UPDATE_BUTTONS_STYLES("javascript:updateActiveStyles()"),
    JS_FILE_PURIFY_MIN("javascript/purify_min.js"),
    JS_FILE_HTML_SCRUBBER("javascript/html_scrubber.js"),
    JS_NOTE_EDITOR("javascript/note_rich_editor.js");

    /**
     * The string returned by getTag for each constant.
     */
    private String mJsTag;

    JsScriptKey(String jsTag) {
        this.mJsTag = jsTag;
    }

    public String getTag() {
        return mJsTag;
    }
}
