package app.api;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.FavoriteCandidate;
import com.tallatia.tallatia.app.data.models.FavoriteCandidateCheck;

import com.tallatia.tallatia.mystuff.data.MyStuffPage;

import k00.g_2;

import o30.c_2;
import o30.e_2;
import o30.f_2;
import o30.i_2;
import o30.o_2;
import o30.p_2;
import o30.t_2;

/**
 * Every call sends the operation id and name as headers and the locale as a query parameter.
 */
public interface FolderOptionsApi
{
  @f_2("/api/v2/folder_options/candidates_for_favoriting")
  g_2<FavoriteCandidate> getFavoriteCandidates(@i_2("op-id") @NonNull String opId, @i_2("op-name") @NonNull String opName, @t_2("locale") @NonNull String locale);

  /**
   * Form-encoded POST; every field is required, and getPageInfo is sent as a string.
   */
  @e_2
  @o_2("/api/v2/folder_options/suggested")
  g_2<MyStuffPage> suggestFolderOptions(@c_2("url") @NonNull String url, @c_2("canonical") @NonNull String canonical, @c_2("title") @NonNull String title, @c_2("snippet") @NonNull String snippet, @c_2("get_page_info") @NonNull String getPageInfo, @i_2("op-id") @NonNull String opId, @i_2("op-name") @NonNull String opName, @t_2("locale") @NonNull String locale);

  /**
   * The token goes in the query string rather than the body.
   */
  @p_2("/api/v2/folder_options/favorite_candidate_check")
  g_2<FavoriteCandidateCheck> checkFavoriteCandidate(@t_2("token") @NonNull String token, @i_2("op-id") @NonNull String opId, @i_2("op-name") @NonNull String opName, @t_2("locale") @NonNull String locale);
}
