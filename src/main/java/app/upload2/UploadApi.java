package app.upload2;

import app.parcel.ItemHolder;

import com.tallatia.tallatia.app.data.models.ExpiringLink;

import l20.g0_2;

import o30.c_2;
import o30.e_2;
import o30.i_2;
import o30.o_2;
import o30.t_2;

public interface UploadApi
{
    /**
     * Sent as a form-encoded POST; opId and analyticsTag go out as headers and locale as a query
     * parameter.
     */
    @e_2
    @o_2("/api/v1/uploads/sessions")
    k30.b_2<ExpiringLink> createUploadSession(@c_2("file_size") String fileSize, @c_2("save_to_folder_token") String saveToFolderToken,
            @c_2("save_to_folder_name") String saveToFolderName, @c_2("filename") String filename,
            @i_2("op-id") String opId, @i_2("op-name") String analyticsTag, @t_2("locale") String locale);

    /**
     * The body is sent as-is, without form encoding.
     */
    @o_2("/api/v1/items/")
    k30.b_2<ItemHolder> createItem(@o30.a_2 g0_2 body, @i_2("op-id") String opId,
            @i_2("op-name") String opName, @t_2("locale") String locale);
}
