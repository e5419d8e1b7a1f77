package app.trash;

import com.tallatia.tallatia.mystuff.data.ApiResponse;
import com.tallatia.tallatia.mystuff.data.RollResponse;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import k00.g_2;

import o30.i_2;
import o30.k_2;
import o30.o_2;
import o30.p_2;
import o30.t_2;

/**
 * Trash endpoints of the server API.
 */
public interface TrashApi {

  /**
   * Longer read timeout of 60, given as a header-style annotation, because bulk collection deletes
   * can be slow.
   */
  @k_2({"READ_TIMEOUT:60"})
  @p_2("/api/v1/trash/delete_collection")
  g_2<ApiResponse> deleteCollection(@o30.a_2 RollTokens options,
                                 @i_2("op-id") String id,
                                 @i_2("op-name") String opName,
                                 @t_2("locale") String locale);


  /**
   * Same 60 read timeout as deleteCollection, posting the whole RollResponse as the body.
   */
  @k_2({"READ_TIMEOUT:60"})
  @o_2("/api/v1/trash")
  g_2<ApiResponse> deleteTrash(@o30.a_2 RollResponse options,
                                  @i_2(value = "op-id") String id,
                                  @i_2("op-name") String reason,
                                  @t_2("locale") String locale);
}
