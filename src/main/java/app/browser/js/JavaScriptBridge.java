/*
 * Lets JavaScript running inside a WebView call into the app: each method marked
 * @JavascriptInterface is reachable from the page script, and most parse or pass on their
 * arguments to an abstract hook that a subclass implements. Page metadata sent by the script is
 * written into the shared PageData singleton before the matching notify hook runs, so subclasses
 * read the singleton rather than getting the values as arguments. For link shading, the URL list
 * from the page goes to the injected WebPageLoader on the io scheduler, and only a non-empty match
 * list comes back, on the main thread, to shadeUserMatchedLinks. Bad JSON from the script is
 * logged or printed and the hook is skipped.
 */
package app.browser.js;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.di.AppComponent;
import app.errors.ErrorCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import shading.api.WebPageLoader;
import app.matches.ShadingMatch;

import api.errors.ErrorResponse;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ContentItem;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import app.models.User;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

/**
 * An anchor used to interface between JavaScript which is injected into the webview and the java code.
 */
public abstract class JavaScriptBridge {
    /**
     * Threshold used by onUrlFiltered: only filtered counts above this zero value show a toast.
     */
    public static final int NO_FLAGS = 0;
    /**
     * Used only to show the filter toast; onUrlFiltered checks it for null before use.
     */
    public final Context context;

    /**
     * Obtained once from the application's DI component in the constructor and used by
     * onUrlListRetreived to look up matches for page URLs.
     */
    public final WebPageLoader searchService;

    public JavaScriptBridge(Context context) {
        this.context = context;
        // The cast throws ClassCastException if the application's component is not a
        // ScreenComponent, so the application singleton must be set up with that component before
        // any bridge is built.
        AppComponent.ScreenComponent screenComponent = (AppComponent.ScreenComponent) Tallatia.instance.getComponent();
        this.searchService = screenComponent.searchServiceProvider.get();
    }

    /**
     * Called by the page script once its DOM is ready; the URLs are passed on to the subclass
     * unchanged.
     */
    @JavascriptInterface
    public void DOMReady(String canonicalUrl, String url) {
        DOMLoaded(canonicalUrl, url);

    }

    public abstract void DOMLoaded(String canonicalUrl, String url);

    /**
     * Always answers true, whatever getUser returns.
     */
    @JavascriptInterface
    public boolean isUserLoggedIn() {
        return true;
    }

    /**
     * Serializes the subclass's user with Gson into a compact JSON object string; when getUser
     * returns null it logs and returns an empty string, so the script must treat "" as no user.
     */
    @JavascriptInterface
    public String getUserData() {
        User tallatiaUser = getUser();
        if (tallatiaUser == null) {
            Log.e("bm.a", "User object is null");
            return "";
        } else {
            Gson gson = new GsonBuilder().create();
            JsonElement jsonTree = gson.toJsonTree(tallatiaUser, User.class);
            String jsonUserData = jsonTree.getAsJsonObject().toString();
            return jsonUserData;
        }
    }

    public abstract User getUser();

    /**
     * Expects a JSON object string; each of the five keys falls back to "" when absent. If parsing
     * fails, the stack trace is printed, PageData is left as it was and notifyBasicPageData is not
     * called.
     */
    @JavascriptInterface
    public void setBasicPageData(String basicPageData) {
        try {
            final JSONObject basicJson = new JSONObject(basicPageData);
            final String title = basicJson.has("title") ? basicJson.getString("title") : "";
            final String snippet = basicJson.has("snippet") ? basicJson.getString("snippet") : "";
            final String shortSnippet = basicJson.has("shortSnippet") ? basicJson.getString("shortSnippet") : "";
            final String url = basicJson.has("url") ? basicJson.getString("url") : "";
            final String canonical = basicJson.has("canonical") ? basicJson.getString("canonical") : "";

            // Only the five basic fields are overwritten; author, siteName, description, images
            // and pageDataExtracted keep whatever an earlier call stored.
            PageData pageData = PageData.getInstance();
            pageData.title = title;
            pageData.snippet = snippet;
            pageData.shortSnippet = shortSnippet;
            pageData.canonicalUrl = canonical;
            pageData.url = url;
            notifyBasicPageData(title, snippet, shortSnippet, url, canonical);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void notifyBasicPageData(String title, String snippet, String shortSnippet, String url, String canonical);

    /**
     * Unlike setBasicPageData, this replaces the full metadata set, with images as given, and sets
     * pageDataExtracted, then fires a notify with no arguments, so listeners must read
     * PageData.getInstance(). The extra field is not touched here.
     */
    @JavascriptInterface
    public void setFullPageData(String title, String siteUrl, String fullSnippets,
                                String shortSnippets, String authorName, String name, String description, String[] images, String canonicalUrl) {


        PageData pageData = PageData.getInstance();


        pageData.canonicalUrl = canonicalUrl;
        pageData.snippet = fullSnippets;
        pageData.shortSnippet = shortSnippets;
        pageData.title = title;
        pageData.url = siteUrl;


        pageData.author = authorName;
        pageData.siteName = name;
        pageData.description = description;
        pageData.images = images;
        pageData.pageDataExtracted = true;
        notifyPageDataExtracted();
    }

    public abstract void notifyPageDataExtracted();

    @JavascriptInterface
    public void setPageUrl(String canonicalUrl, String url) {
        updatePageUrl(canonicalUrl, url);
    }

    public abstract void updatePageUrl(String canonicalUrl, String url);

    @JavascriptInterface
    public void updateSearchQuery(String query) {
        updateAddressBar(query);
    }

    public abstract void updateAddressBar(String query);

    /**
     * Needs a boolean "browserControlsHidden" key; if it is missing or not boolean, getBoolean
     * throws JSONException, which is logged, and shouldHideControls is not called.
     */
    @JavascriptInterface
    public void tallatiaBrowserEvent(String jsonParams) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            boolean areControlBarsHidden = json.getBoolean("browserControlsHidden");
            shouldHideControls(areControlBarsHidden);
        } catch (JSONException e) {
            Log.e("bm.a", "exception caught in acme browser event: " + e.getMessage());
        }
    }

    public abstract void shouldHideControls(boolean areControlBarsHidden);

    /**
     * Builds a MyStuffItem from the share JSON and hands it to shareItem; malformed JSON is only
     * logged.
     */
    @JavascriptInterface
    public void tallatiaShareEvent(String jsonParams) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            // Nested ternary: an absent key and an explicit JSON null both become "", otherwise
            // the string value is used; the next three lines follow the same rule.
            String url = json.has("url") ? !json.isNull("url") ? json.getString("url") : "" : "";
            String imageUrl = json.has("image_url") ? !json.isNull("image_url") ? json.getString("image_url") : "" : "";
            String title = json.has("title") ? !json.isNull("title") ? json.getString("title") : "" : "";
            String description = json.has("description") ? !json.isNull("description") ? json.getString("description") : "" : "";
            MyStuffItem item = new MyStuffItem();
            // A source ContentItem is attached only for a non-blank URL, and image info only for a
            // non-blank image URL; name and description are always set, possibly to "".
            if (AppUtils.isNotBlank(url)) {
                ContentItem contentItem = new ContentItem();
                contentItem.markAsLink();
                contentItem.markAsWebpage();
                contentItem.markAsHtml();
                contentItem.setUrl(url);
                item.setSource(contentItem);
            }
            if (AppUtils.isNotBlank(imageUrl)) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setFullUrl(imageUrl);
                // The same image URL serves as both the full image and the thumbnail.
                imageInfo.setThumbUrl(imageUrl);
                item.setImageInfo(imageInfo);
            }
            item.setName(title);
            item.setDescription(description);

            shareItem(item);

        } catch (JSONException e) {
            Log.e("bm.a", "exception caught in acme browser event: " + e.getMessage());
        }
    }

    public abstract void shareItem(MyStuffItem item);

    /**
     * Stores the host in PageData.extra, then sends the URLs under a freshly generated unique
     * name; the lookup runs on the io scheduler and its callbacks on the main thread.
     */
    @JavascriptInterface
    public void onUrlListRetreived(String host, String[] urls) {
        PageData.getInstance().extra = host;
        searchService.loadWebPages(AppUtils.generateUniqueFileName(), urls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Assumes the success payload is a ShadingMatch; a null or empty match
                        // list shades nothing.
                        ShadingMatch shadingMatch = (ShadingMatch) data;
                        List<String> urls = shadingMatch.getMatches();
                        if (urls != null && urls.size() > 0) {
                            shadeUserMatchedLinks(urls);
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        // On failure the error is only logged and no links are shaded.
                        Log.e("bm.a", "Unable to retrieve matching URL's " + error.getErrorList());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public abstract void shadeUserMatchedLinks(List<String> urls);

    /**
     * With context null it logs and returns. Otherwise a toast shows only for counts above zero,
     * e.g. 3 gives "3 " followed by the localized label, which is read from the application
     * context's resources, not from this.context.
     */
    @JavascriptInterface
    public void onUrlFiltered(int numberFiltered) {
        if (context == null) {
            Log.e("bm.a", "Cannot show toast, context is null");
            return;
        }
        if (numberFiltered > NO_FLAGS) {
            String message = numberFiltered + " " + Tallatia.instance.getApplicationContext().getResources().getString(R.string.label_activity_tallatia_web_filtered_results_message);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Always returns the fixed CSS length "125px" as a string.
     */
    @JavascriptInterface
    public String getActionBarHeight() {
        String actionBarHeight = "125px";
        String response = actionBarHeight;

        return response;
    }

}
