package app.folder;

import com.tallatia.tallatia.mystuff.data.FolderAliases;

import k00.g_2;

import l20.g0_2;

import o30.e_2;
import o30.i_2;
import o30.o_2;
import o30.t_2;

/**
 * Retrofit-style endpoints for folder aliases; each call sends the op-id and op-name headers and a
 * locale query parameter.
 */
public interface FolderAliasApi {

    // single item
    @e_2
    @o_2("/api/v1/folder_aliases/")
    g_2<FolderAliases> createFolderAlias(@o30.c_2("parent_token") String parentToken,
                                         @o30.c_2("folder_token") String folderToken,
                                         @i_2("op-id") String opId,
                                         @i_2("op-name") String opName,
                                         @t_2("locale") String locale);

    // several folders in one request
    @o_2("/api/v1/folder_aliases/create_many")
    g_2<FolderAliases> createFolderAliases(@o30.a_2 g0_2 body,
                                           @i_2("op-id") String opId,
                                           @i_2("op-name") String opName,
                                           @t_2("locale") String locale);
}
