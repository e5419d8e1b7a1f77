package app.discovery;

import com.tallatia.tallatia.mystuff.data.SuggestedLink;
import com.tallatia.tallatia.mystuff.data.SuggestionQueue;

import k00.g_2;

import l20.g0_2;

import o30.f_2;
import o30.i_2;
import o30.o_2;
import o30.s_2;
import o30.t_2;

/**
 * Remote endpoints for link suggestions. The two calls spell their operation headers differently
 * ("op-id" against "op_id").
 */
public interface SuggestionApi {
    @f_2("/api/v3/suggestion_info/{snapshot_id}")
    g_2<SuggestedLink> getSuggestionInfo(
        @s_2("snapshot_id") String snapshotId, 
        @i_2("op-id") String opId, 
        @i_2("op-name") String opName, 
        @t_2("locale") String locale);

    /**
     * The body is a JSON object built by SuggestionStoreImpl.fetchDiscovery with "source" and
     * "index" keys.
     */
    @o_2("/api/v3/discovery")
    g_2<SuggestionQueue> postDiscovery(
        @o30.a_2 g0_2 body, 
        @i_2("op_id") String opId, 
        @i_2("op_name") String opName, 
        @t_2("locale") String locale);
}
