package app.account2;

import app.models.User;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Login state, auth token and stored user for a single app account.
 */
public interface AccountRepository
{
    Single createAccount(User user);

    boolean isLoggedIn();

    Observable observeLogin();

    String getAuthToken();

    User getUser();

    void saveUser(User user);
}
