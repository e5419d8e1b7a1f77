/*
 * Enumerates fourteen folder actions. The organization invite and organization member actions each
 * come in a plain form and a PAYMENT_ON_FILE form.
 */
package app.mystuff.folder2

/**
 * Kinds of folder actions.
 */
enum class FolderAction {
    MANAGE_MEMBERS,

    SHARE_FOLDER,

    AI_CREATOR,

    CREATE_CALENDAR_EVENT,

    ORGANIZE_FOLDER,

    CREATE_GOOGLE_DOC,

    SYNC_FROM_GOOGLE,

    SUB_FOLDER,

    LIMITED_ACCESS,

    INVITE_ORG,

    INVITE_ORG_PAYMENT_ON_FILE,

    MANAGE_ORG_MEMBERS,

    MANAGE_ORG_MEMBERS_PAYMENT_ON_FILE,

    GENERIC
}
