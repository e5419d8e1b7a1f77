package app.device;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.mystuff.data.ApiResponse;

import k00.g_2;

import l20.z_2;

import o30.i_2;
import o30.o_2;
import o30.t_2;

/**
 * Device registration endpoint; the form body carries the push token and, when given, the obsolete
 * tokens to replace.
 */
public interface DeviceRegistrationApi {

    @o_2("/api/v1/devices/")
    @NonNull
    g_2<ApiResponse> registerDevice(@i_2("op-id") @NonNull String opId,
                                    @i_2("op-name") @NonNull String opName,
                                    @t_2("locale") @NonNull String locale,
                                    @o30.a_2 z_2 body);
}
