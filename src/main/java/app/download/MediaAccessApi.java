package app.download;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.TokenAllowance;

import k00.g_2;

import o30.f_2;
import o30.i_2;
import o30.s_2;
import o30.t_2;

public interface MediaAccessApi
{
    /**
     * The token is a path segment, opId and opName go out as request headers, and locale is a
     * query parameter.
     */
    @f_2("/api/v1/media-access/check/{token}")
    g_2<TokenAllowance> checkMediaAccess(@s_2("token") @NonNull String token, @i_2("op-id") @NonNull String opId,
            @i_2("op-name") @NonNull String opName, @t_2("locale") @NonNull String locale);
}
