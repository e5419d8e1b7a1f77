package app.teams

import o30.b_2
import o30.c_2
import o30.e_2
import o30.f_2
import o30.i_2
import o30.p_2
import o30.s_2
import o30.t_2
import workspace.model.Workspace

/**
 * Every call sends op-id and op-name as headers and the language as the locale query value.
 */
interface TeamApi {

    /**
     * Sends the fields form-encoded; null description or avatar token are left out of the form.
     */
    @e_2
    @p_2("/api/v1/teams/{token}")
    suspend fun updateTeam(
        @s_2("token") token: String,
        @c_2("name") name: String,
        @c_2("description") description: String?,
        @c_2("avatar_token") avatarToken: String?,
        @i_2("op-id") opId: String,
        @i_2("op-name") opName: String,
        @t_2("locale") locale: String
    ): Workspace

    @f_2("/api/v1/teams/{token}")
    suspend fun getTeam(
        @s_2("token") token: String,
        @i_2("op-id") opId: String,
        @i_2("op-name") opName: String,
        @t_2("locale") locale: String
    ): Workspace

    /**
     * Member tokens go as repeated members[] fields, one for each member.
     */
    @e_2
    @p_2("/api/v1/teams/{token}/remove_members")
    suspend fun removeMembers(
        @s_2("token") token: String,
        @c_2("members[]") members: List<String>,
        @i_2("op-id") opId: String,
        @i_2("op-name") opName: String,
        @t_2("locale") locale: String
    ): Workspace

    @e_2
    @p_2("/api/v1/teams/{token}/add_members")
    suspend fun addMembers(
        @s_2("token") token: String,
        @c_2("members[]") members: List<String>,
        @i_2("op-id") opId: String,
        @i_2("op-name") opName: String,
        @t_2("locale") locale: String
    ): Workspace

    /**
     * Returns nothing; only success or failure of the call matters.
     */
    @b_2("/api/v1/teams/{token}")
    suspend fun deleteTeam(
        @s_2("token") token: String,
        @i_2("op-id") opId: String,
        @i_2("op-name") opName: String,
        @t_2("locale") locale: String
    )
}
