package app.telrania.camera;

import io.reactivex.functions.Action;

/**
 * {@link Action} implementation that does nothing
 */
public final class EmptyAction implements Action {

    @Override
    public void run() throws Exception {

    }

}
