package app.di;

import app.callbacks3.UserRepositoryImpl;

/**
 * Entry points of the per-user graph (AppComponent.ScreenComponent) that screens read directly.
 */
public interface UserEntryPoint {
  /** The graph's memoized user repository, handed to presenters as their settings store. */
  UserRepositoryImpl getRepository();
}
