package slideshow;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;

import java.util.LinkedHashMap;

/**
 * The keys keep insertion order, so iteration follows array positions 0 to 3.
 */
public final class SlideAnimationTypes {

    public static final LinkedHashMap<String, String> animationLabels = new LinkedHashMap<>();

    /**
     * Name prefix of images the app writes straight into its own files dir (see WebBrowserFragment);
     * a provider URI with a name so prefixed is read from that dir rather than the app-name folder.
     */
    public static final String TALLATIA_NO_DELETE_FILE = "no_delete_";

    static {
        // This runs on class load and needs Tallatia.instance to be set already. The string array
        // must have at least four entries or loading fails with ArrayIndexOutOfBoundsException.
        animationLabels.put("NO_EFFECT", Tallatia
                .instance
                .getApplicationContext()
                .getResources()
                .getStringArray(R.array.slide_show_animation_types)[0]);
        animationLabels.put("CROSS_DISSOLVE", Tallatia
                .instance
                .getApplicationContext()
                .getResources()
                .getStringArray(R.array.slide_show_animation_types)[1]);
        animationLabels.put("FADE_IN_OUT", Tallatia
                .instance
                .getApplicationContext()
                .getResources()
                .getStringArray(R.array.slide_show_animation_types)[2]);
        animationLabels.put("MOTION_ZOOM", Tallatia
                .instance
                .getApplicationContext()
                .getResources()
                .getStringArray(R.array.slide_show_animation_types)[3]);
    }
}
