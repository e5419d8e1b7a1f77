package callouts;

/**
 * The guided call-outs (the tips walking a new user through the app). Sign-up and login call
 * {@link #getInstance()} right after the account is stored, so the instance exists before the
 * first screen asks for a call-out.
 */
public final class GuidedCallOutUtils {

    private static GuidedCallOutUtils instance;

    private GuidedCallOutUtils() {
    }

    public static synchronized GuidedCallOutUtils getInstance() {
        if (instance == null) {
            instance = new GuidedCallOutUtils();
        }
        return instance;
    }
}
