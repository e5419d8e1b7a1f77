package com.tallatia.tallatia.app.presentation.features.note;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser.js.JsScriptKey;
import callbacks.CallbackWrapper;
import logging.Logger;
import app.note.ui.NoteViewerFragment;

import com.tallatia.tallatia.app.presentation.features.web.ui.UIConfigModeWebView;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.AppUtils;

public class NoteRichTextEditor extends UIConfigModeWebView {

    public static final int DEFAULT_STATE = 0;

    // Set once the editor page has finished loading
    public boolean pageLoaded = false;
    /**
     * Checked only for null; when html changes it is cast to a CallbackWrapper whose target is
     * taken as a NoteViewerFragment.
     */
    public OnTextChangeListener textChangeListener;
    public OnLinkClickListener linkClickListener;
    /**
     * Read by EditorJsInterface, which casts it to NoteViewerFragment.
     */
    public RichTextWebViewCallbacks callbacks;
    /**
     * Last html known on this side: set by setHtml before the page applies it, and by each
     * re-callback URL.
     */
    public String html;


    public NoteRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // JavaScript is needed for every RE call and for the bridge.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new EditorWebViewClient());
        // Loaded asynchronously; the scripts issued below wait in runJavascript until
        // onPageFinished reports this URL.
        loadUrl("file:///android_asset/editor.html");
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.gravity,
        });
        // -1 when no gravity is set, which matches no case. Only single values and CENTER are
        // matched, so a combination such as LEFT|TOP sends nothing.
        int gravity = array.getInt(0, -1);
        switch (gravity) {
            case Gravity.CENTER_HORIZONTAL:
                runJavascript("javascript:RE.setTextAlign(\"center\")");
                break;
            case Gravity.LEFT:
                runJavascript("javascript:RE.setTextAlign(\"left\")");
                break;
            case Gravity.RIGHT:
                runJavascript("javascript:RE.setTextAlign(\"right\")");
                break;
            case Gravity.TOP:
                runJavascript("javascript:RE.setVerticalAlign(\"top\")");
                break;
            case Gravity.BOTTOM:
                runJavascript("javascript:RE.setVerticalAlign(\"bottom\")");
                break;
            case Gravity.CENTER_VERTICAL:
                runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
                break;
            case Gravity.CENTER:
                runJavascript("javascript:RE.setVerticalAlign(\"middle\")");
                runJavascript("javascript:RE.setTextAlign(\"center\")");
                break;
        }
        array.recycle();
        // Registers the bridge under the name JsScriptKey provides; the page reaches
        // EditorJsInterface through it.
        addJavascriptInterface(new EditorJsInterface(this), JsScriptKey.JS_INTERFACE_KEY.getTag());
        // Adds the editor stylesheet asset to the page head once the page has loaded.
        runJavascript("javascript:(function() {" +
                "    var head  = document.getElementsByTagName(\"head\")[0];" +
                "    var link  = document.createElement(\"link\");" +
                "    link.rel  = \"stylesheet\";" +
                "    link.type = \"text/css\";" +
                "    link.href = \"notes_rich_text_editor_styles.css\";" +
                "    link.media = \"all\";" +
                "    head.appendChild(link);" +
                "}) ();");
    }

    /**
     * If the page is loaded, the script runs immediately. Otherwise,
     * it is retried after 100 ms.
     */
    /**
     * Runs a script in the editor page (see runJavascript).
     */
    public final void runScript(final String script) {
        runJavascript(script);
    }

    /**
     * Each retry re-checks pageLoaded, so a script waits in 100 ms steps for as long as the page
     * is not ready, then runs with its result ignored.
     */
    public final void runJavascript(final String script) {
        // Check Content ready state first
        if (pageLoaded) {
            evaluateJavascript(script, null);
        } else {
            postDelayed(new Runnable() {
                @Override
                public final void run() {
                    runJavascript(script);
                }
            }, 100);
        }
    }

    /**
     * Sends the drawable to the page as a base64 PNG data URL instead of passing it to the
     * WebView's own background. Drawables without an intrinsic size report -1 and are drawn into a
     * 1x1 bitmap.
     */
    @Override
    public void setBackground(Drawable background) {
        Bitmap bitmap;
        if (background instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) background).getBitmap();
        } else {
            int width = background.getIntrinsicWidth();
            if (width <= 0) width = 1;
            int height = background.getIntrinsicHeight();
            if (height <= 0) height = 1;
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            background.draw(canvas);
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        final String encodedImage = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        // Only the bitmap made here is recycled; a BitmapDrawable's bitmap stays in use by that
        // drawable.
        if (!(background instanceof BitmapDrawable)) bitmap.recycle();
        runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + encodedImage + ")');");
    }

    /**
     * Unlike the image setters, a color goes to the WebView itself, not to the page.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // decodeResource returns null for resources that are not bitmaps, such as XML drawables;
        // those go through the drawable path in setBackground.
        Bitmap image = BitmapFactory.decodeResource(this.getContext()
                .getResources(), resid);
        if (image == null) {
            setBackground(this.getContext().getResources().getDrawable(resid));
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        final String imageEncoded = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        // The decoded bitmap belongs to this method, so it is recycled once encoded.
        image.recycle();
        runJavascript("javascript:RE.setBackgroundImage('url(data:image/png;base64," + imageEncoded
                + ")');");
    }

    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setEditorFontColor(int color) {
        // Masking drops the alpha byte, so 0x80336699 becomes #336699 and no transparency reaches
        // the page.
        String hex = String.format("#%06X", (0xFFFFFF & color));
        runJavascript("javascript:RE.setBaseTextColor('" + hex + "');");
    }

    public void setEditorFontSize(int fontSize) {
        runJavascript("javascript:RE.setBaseFontSize('" + fontSize + "px');");
    }

    public void setEditorHeight(int height) {
        runJavascript("javascript:RE.setHeight('" + height + "px');");
    }

    public void setEditorWidth(int width) {
        runJavascript("javascript:RE.setWidth('" + width + "px');");
    }

    public void setFontSize(int size) {
        // Out-of-range sizes are only logged; the value is still sent to the page.
        if (size > 7 || size < 1)
            Logger.logDebug("RichEditor", "Font size should have a value between 1-7");
        runJavascript("javascript:RE.setFontSize('" + size + "');");
    }

    public void setHeading(int heading) {
        runJavascript("javascript:RE.setHeading('" + heading + "');");
    }

    /**
     * Sets the html contents of the element.
     *
     * @param contents the html to be displayed.
     */
    public void setHtml(String contents) {
        // A null argument sends empty content.
        if (contents == null) {
            contents = "";
        }
        try {
            // URL-encoding leaves no quote or backslash in the string, so the content cannot end
            // the JavaScript literal. UTF-8 is always supported, so the catch does not fire.
            runJavascript("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8") + "');");
        } catch (UnsupportedEncodingException ignore) {
            // No handling
        }
        // Cached even before the page has applied the content, so getHtml returns it at once.
        html = contents;
    }

    public void setInputEnabled(Boolean inputEnabled) {
        // A null argument is written as the word null.
        runJavascript("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    public void setOnDecorationChangeListener(OnDecorationChangeListener listener) {
    }

    public void setOnInitialLoadListener(InitialLoadListener listener) {
    }

    public void setOnLinkClickListener(OnLinkClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }

    /**
     * Sets a listener that will be called when text is changed.
     */
    public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Padding applies to both the WebView and the editor page, in pixels.
        super.setPadding(left, top, right, bottom);
        runJavascript("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right
                + "px', '" + bottom + "px');");
    }

    /**
     * Start and end are passed as left and right, whatever the layout direction.
     */
    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        // Call the normal padding implementation
        setPadding(start, top, end, bottom);
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again; it's becomes it\'s. A null placeholder is sent as the text null.
     */
    public void setPlaceholder(String placeholder) {
        // Escape the text so it stays inside the JavaScript string literal
        String escaped = placeholder == null ? null
                : placeholder.replace("\\", "\\\\").replace("'", "\\'");
        runJavascript("javascript:RE.setPlaceholder('" + escaped + "');");
    }

    public void setRichTextWebViewCallbacksListener(RichTextWebViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setTextBackgroundColor(int color) {
        // prepareInsert is sent before the color call.
        runJavascript("javascript:RE.prepareInsert();");
        String hex = String.format("#%06X", (0xFFFFFF & color));
        runJavascript("javascript:RE.setTextBackgroundColor('" + hex + "');");
    }

    public void setTextColor(int color) {
        runJavascript("javascript:RE.prepareInsert();");
        String hex = String.format("#%06X", (0xFFFFFF & color));
        runJavascript("javascript:RE.setTextColor('" + hex + "');");
    }

    /**
     * The url goes into the CSS url() as given, without escaping.
     */
    public void setBackground(String url) {
        runJavascript("javascript:RE.setBackgroundImage('url(" + url + ")');");
    }

    /**
     * Returns the cached copy, not a fresh read from the page.
     */
    public String getHtml() {
        return html;
    }

    public interface InitialLoadListener {
    }

    public interface OnDecorationChangeListener {
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    public interface OnTextChangeListener {
    }

    public interface RichTextWebViewCallbacks {

    }

    /**
     * Each name is searched for as a substring of the upper-cased re-state payload.
     */
    public enum TextStyle {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTUFYLEFT,
        JUSTIFYRIGHT
    }

    public final class EditorWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            boolean isEditorURL = url.equalsIgnoreCase("file:///android_asset/editor.html");
            // pageLoaded follows the last finished page: true only for the editor asset, false
            // after any other URL.
            pageLoaded = isEditorURL;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any other non-blank URL goes to the link listener and the two editor schemes are
            // handled below; every path returns true, so the WebView never navigates away from the
            // editor.
            if (AppUtils.isNotBlank(url) && linkClickListener != null
                    && TextUtils.indexOf(url, "re-callback://") != 0
                    && TextUtils.indexOf(url, "re-state://") != 0) {
                linkClickListener.onLinkClick(url);
            }
            // Decode the URL to ascii text, with URL sequences (%xx) decoded to Unicode characters
            String decode = Uri.decode(url);
            // Check to see if the link is a callback
            if (TextUtils.indexOf(url, "re-callback://") == 0) {
                // Callback detected: the rest of the URL is the current html
                String stateDecoded = decode.replaceFirst("re-callback://", "");
                // The decoded rest of a re-callback URL becomes the cached html.
                html = stateDecoded;
                if (textChangeListener != null) {
                    // Assumes the listener is a CallbackWrapper around a NoteViewerFragment; any
                    // other listener type throws ClassCastException here.
                    NoteViewerFragment fragment = (NoteViewerFragment) ((CallbackWrapper) textChangeListener).target;
                    // An empty document is only logged; the presenter is still told.
                    if (stateDecoded.length() == 0) {
                        Logger.log("NoteViewer: setOnTextChangeListener() Description Character count = " + stateDecoded.length());
                    }
                    fragment.presenter.onDescriptionChanged(stateDecoded);
                }
                // Returning true keeps the WebView from loading the callback URL.
                return true;
            }
            else if (TextUtils.indexOf(url, "re-state://") == 0) {
                // Upper-cased with a fixed locale so style names compare the same under every
                // device locale.
                String stateDecoded = decode.replaceFirst("re-state://", "")
                        .toUpperCase(Locale.ENGLISH);
                List<NoteRichTextEditor.TextStyle> types = new ArrayList<>();
                // Collect the styles named in the state string
                for (NoteRichTextEditor.TextStyle type : NoteRichTextEditor.TextStyle.values()) {
                    if (TextUtils.indexOf(stateDecoded, type.name()) != -1) {
                        types.add(type);
                    }
                }
                // Return true so that the callback is not actually sent to the WebView
                return true;
            }

            // Else, we don't recognize the scheme used, so nothing to do here.
            return true;
        }
    }
}
