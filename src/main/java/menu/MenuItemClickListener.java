package menu;

import io.reactivex.functions.Consumer;
import ui.splash.SplashScreenEvents;

/**
 * Timer callback that acts on its target when the tick arrives; kind selects the action and the
 * target must be of the type that action expects.
 */
public final class MenuItemClickListener implements Consumer<Object> {
    /** Asks the splash screen (a SplashScreenEvents) to show its retry state. */
    public static final int KIND_SPLASH_RETRY = 3;

    public final int kind;

    public final Object target;

    public MenuItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object tick) {
        switch (kind) {
            case KIND_SPLASH_RETRY:
                ((SplashScreenEvents) target).onRetry();
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
