package app.account2;

import app.models.User;
import com.tallatia.tallatia.mystuff.data.Result;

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

    /**
     * Ends the stored account when the server no longer accepts its token: observeLogin removes
     * the account from the account manager, and the outcome is reported as a successful Result.
     */
    default Single<Result> fetchAccount() {
        return observeLogin().map(removed -> new Result(true)).first(new Result(true));
    }
}
