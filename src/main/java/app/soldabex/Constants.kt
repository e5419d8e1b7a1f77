package app.soldabex

/**
 * Texts the member filters dialog compares against; LABEL_SUBMIT is the title of the toolbar's
 * submit item (menu_member_filters).
 */
object Constants {
    object Labels {
        const val LABEL_SUBMIT = "Submit"
    }
}
