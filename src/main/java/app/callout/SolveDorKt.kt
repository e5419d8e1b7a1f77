/*
 * Maps each guided call-out step, identified by an ItemGroup's groupName and identifier, to its
 * display settings: counter text, top margins, view visibilities, gravity, step index, highlight
 * padding and anchor spacing. Every function is a stateless ItemGroup extension with the same
 * two-level dispatch: it matches groupName against a group constant, then identifier against that
 * group's step constants, returns early on a hit, and otherwise falls through to one shared
 * default. In eight of the ten functions, each of the eleven groups has a two-identifier special
 * pair, and every function handles that pair the same way, so adding a group means updating each
 * function in step. No function keeps state or needs a call order; resource values are read from
 * the Context or Resources passed in on every call.
 */
package app.callout

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import com.tallatia.tallatia.R
import com.tallatia.tallatia.app.data.models.ItemGroup
import logging.Logger2

/**
 * Group name for the REFERRING_FRIENDS_R44 steps, compared by exact String equality against
 * ItemGroup.groupName; STARTED and DONE below are this group's special pair, and no other
 * identifier of this group is matched anywhere in this file.
 */
const val REFERRING_FRIENDS_R44_MOBILE: String = "referring_friends_r44_mobile"

const val REFERRING_FRIENDS_R44_MOBILE_STARTED: String = "referring_friends_started_r44_mobile"

const val REFERRING_FRIENDS_R44_MOBILE_DONE: String = "referring_friends_done_r44_mobile"

/**
 * ADVANCED_SEARCH_ORG and ADVANCED_SEARCH below are handled identically in every function: START
 * and DONE form the special pair, and SELECT_ADVANCED is matched only by getHighlightPadding,
 * where it gets zero padding.
 */
const val ADVANCED_SEARCH_ORG_MOBILE: String = "advanced_search_org_mobile"

const val ADVANCED_SEARCH_ORG_MOBILE_START: String = "advanced_search_org_start_mobile"

const val ADVANCED_SEARCH_ORG_MOBILE_DONE: String = "advanced_search_org_done_mobile"

const val ADVANCED_SEARCH_ORG_MOBILE_SELECT_ADVANCED: String =
    "advanced_search_org_select_advanced_mobile"

/**
 * Twin of the ADVANCED_SEARCH_ORG group; a change to one group's branches usually has a
 * counterpart in the other, since every function gives them the same results.
 */
const val ADVANCED_SEARCH_MOBILE: String = "advanced_search_mobile"

const val ADVANCED_SEARCH_MOBILE_START: String = "advanced_search_start_mobile"

const val ADVANCED_SEARCH_MOBILE_DONE: String = "advanced_search_done_mobile"

const val ADVANCED_SEARCH_MOBILE_SELECT_ADVANCED: String = "advanced_search_select_advanced_mobile"

/**
 * Unlike most groups, this group's special pair is STARTED plus SHARE_WITH_FRIENDS rather than a
 * DONE step. OPTIONS is matched only by getAnchorMargin, INVITE_BUTTON only by
 * getHighlightPadding, and PERMISSIONS by both.
 */
const val INVITE_FRIENDS_WITH_LINK_MOBILE: String = "invite_friends_with_link_mobile"

const val INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED: String = "invite_friends_with_link_started_mobile"

const val INVITE_FRIENDS_WITH_LINK_MOBILE_OPTIONS: String = "invite_friends_with_link_options_mobile"

const val INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS: String =
    "invite_friends_with_link_share_with_friends_mobile"

const val INVITE_FRIENDS_WITH_LINK_MOBILE_INVITE_BUTTON: String =
    "invite_friends_with_link_invite_button_mobile"

const val INVITE_FRIENDS_WITH_LINK_MOBILE_PERMISSIONS: String =
    "invite_friends_with_link_permissions_mobile"

/**
 * GET_STARTED and DONE are this group's pair; ROLL, FOLDER_NAME and SUBFOLDER_NAME map to step
 * index 1, and PLUS_BUTTON maps to step 2. ROLL and PLUS_BUTTON also get uniform highlight
 * padding.
 */
const val WEBSITE_CREATION: String = "website_creation"

const val WEBSITE_CREATION_ROLL: String = "website_creation_roll"

const val WEBSITE_CREATION_GET_STARTED: String = "website_creation_get_started"

const val WEBSITE_CREATION_DONE: String = "website_creation_done"

const val WEBSITE_CREATION_PLUS_BUTTON: String = "website_creation_plus_button"

const val WEBSITE_CREATION_FOLDER_NAME: String = "website_creation_folder_name"

const val WEBSITE_CREATION_SUBFOLDER_NAME: String = "website_creation_subfolder_name"

/**
 * This group has only its pair, INTRO and DONE, so every step in it gets the special-pair results.
 */
const val GET_STARTED_FOUND_FRIENDS: String = "get_started_found_friends"

const val GET_STARTED_FOUND_FRIENDS_INTRO: String = "get_started_found_friends_intro"

const val GET_STARTED_FOUND_FRIENDS_DONE: String = "get_started_found_friends_done"

/**
 * FIRST_ITEM and GETTING_ORGANIZED are the pair. WITH_A_LINK and ENTER_OR_PASTE_A_LINK are step 1
 * and PIZZA_WHEEL is step 2; PIZZA_WHEEL and WITH_A_LINK get highlight padding, and
 * ENTER_OR_PASTE_A_LINK gets the slide-up-menu anchor margin.
 */
const val GET_STARTED_R25: String = "get_started_r25"

const val GET_STARTED_R25_FIRST_ITEM: String = "get_started_r25_first_item"

const val GET_STARTED_R25_GETTING_ORGANIZED: String = "get_started_r25_getting_organized"

const val GET_STARTED_R25_PIZZA_WHEEL: String = "get_started_r25_pizza_wheel"

const val GET_STARTED_R25_ENTER_OR_PASTE_A_LINK: String = "get_started_r25_enter_or_paste_a_link"

const val GET_STARTED_R25_WITH_A_LINK: String = "get_started_r25_with_a_link"

/**
 * FIRST_ITEM and GETTING_ORGANIZED are the pair. WITH_A_LINK, ENTER_OR_PASTE_A_LINK and
 * ENTER_FOLDER are step 1, and PLUS_MENU is step 2.
 */
const val GET_STARTED_R31_TEMPLATES: String = "get_started_r31_templates"

const val GET_STARTED_R31_TEMPLATES_FIRST_ITEM: String = "get_started_r31_templates_first_item"

/**
 * The two literals are joined at compile time, which a const val allows, so the value equals the
 * single literal get_started_r31_templates_getting_organized and matches in when branches like any
 * other constant.
 */
const val GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED: String =
    "get_started_r31_templates_" + "getting_organized"

const val GET_STARTED_R31_TEMPLATES_ENTER_OR_PASTE_A_LINK: String =
    "get_started_r31_templates_enter_or_paste_a_link"

const val GET_STARTED_R31_TEMPLATES_ENTER_FOLDER: String = "get_started_r31_templates_enter_folder"

const val GET_STARTED_R31_TEMPLATES_WITH_A_LINK: String = "get_started_r31_templates_with_a_link"

const val GET_STARTED_R31_TEMPLATES_PLUS_MENU: String = "get_started_r31_templates_plus_menu"

/**
 * FIRST_FOLDER and GETTING_ORGANIZED are the pair. START_ADDING_THINGS and PLUS_MENU are step 2,
 * and the other five identifiers are step 1.
 */
const val GET_STARTED_R32_NO_TEMPLATES: String = "get_started_r32_no_templates"

const val GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER: String =
    "get_started_r32_no_templates_first_folder"

/**
 * Compile-time concatenation as above; the value is the plain joined string.
 */
const val GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED: String =
    "get_started_r32_no_templates_" + "getting_organized"

const val GET_STARTED_R32_NO_TEMPLATES_NAME_YOUR_FOLDER: String =
    "get_started_r32_no_templates_name_your_folder"

const val GET_STARTED_R32_NO_TEMPLATES_SELECT_FOLDER: String =
    "get_started_r32_no_templates_select_folder"

const val GET_STARTED_R32_NO_TEMPLATES_LOOK_INSIDE: String =
    "get_started_r32_no_templates_look_inside"

const val GET_STARTED_R32_NO_TEMPLATES_WITH_A_LINK: String =
    "get_started_r32_no_templates_with_a_link"

/**
 * Also a compile-time concatenation; the R25 and R31 counterparts are single literals but compare
 * the same way.
 */
const val GET_STARTED_R32_NO_TEMPLATES_ENTER_OR_PASTE_A_LINK: String =
    "get_started_r32_no_templates_" + "enter_or_paste_a_link"

const val GET_STARTED_R32_NO_TEMPLATES_START_ADDING_THINGS: String =
    "get_started_r32_no_templates_start_adding_things"

const val GET_STARTED_R32_NO_TEMPLATES_PLUS_MENU: String = "get_started_r32_no_templates_plus_menu"

/**
 * COLOR and LESSCOLOR below are parallel groups: CUSTOMIZE and DONE form the pair, and
 * IMAGE_SEARCH is matched only by getAnchorMargin, where it takes the bottom-sheet margin.
 */
const val FOLDER_BACKGROUND_COLOR_MOBILE: String = "folder_background_color_mobile"

const val FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE: String =
    "folder_background_color_customize_mobile"

const val FOLDER_BACKGROUND_COLOR_MOBILE_DONE: String = "folder_background_color_done_mobile"

const val FOLDER_BACKGROUND_COLOR_MOBILE_IMAGE_SEARCH: String =
    "folder_background_color_image_search_mobile"

/**
 * Twin of the FOLDER_BACKGROUND_COLOR group, with identical results in every function.
 */
const val FOLDER_BACKGROUND_LESSCOLOR_MOBILE: String = "folder_background_lesscolor_mobile"

const val FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE: String =
    "folder_background_lesscolor_customize_mobile"

const val FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE: String = "folder_background_lesscolor_done_mobile"

const val FOLDER_BACKGROUND_LESSCOLOR_MOBILE_IMAGE_SEARCH: String =
    "folder_background_lesscolor_image_search_mobile"

/**
 * Produces the counter text shown on a call-out. For each group's special pair it returns an empty
 * string. Any other identifier leaves the inner when without returning, and control also leaves
 * the outer when because neither needs an else branch, so execution reaches the formatted counter.
 * A groupName that equals no constant, including one that differs only in letter case, goes
 * straight to the counter.
 */
fun ItemGroup.getCallOutText(context: Context): String {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return ""
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return ""
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return ""
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return ""
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return ""
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return ""
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                // The trailing comma after the last condition is allowed by Kotlin and adds no
                // extra match; this branch still matches only CUSTOMIZE and DONE.
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return ""
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return ""
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return ""
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return ""
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return ""
                }
            }
        }
    }
    // Both values are lowered by one before they are passed as format arguments to
    // label_guided_call_out_count. For example, order 3 and totalInGroup 5 pass 2 and 4, and order
    // 1 passes 0.
    return context.getString(
        R.string.label_guided_call_out_count, this.order - 1,
        this.totalInGroup - 1
    )
}

/**
 * Chooses the call-out layout's top margin in whole pixels. Each special pair takes
 * guided_call_out_get_layout_top_margin, and every other step, including unknown groups, takes the
 * _2 variant. getDimensionPixelOffset converts the dimension to pixels and truncates it, so 12.8px
 * becomes 12.
 */
fun ItemGroup.getLayoutTopMargin(context: Context): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin)
                }
            }
        }
    }
    // Reached by every step not returned above, for example WEBSITE_CREATION_ROLL, any
    // SELECT_ADVANCED step or FOLDER_BACKGROUND_COLOR_MOBILE_IMAGE_SEARCH.
    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_get_layout_top_margin_2)
}

/**
 * Returns View.GONE for each special pair, which is also the set that gets empty text from
 * getCallOutText, and View.VISIBLE otherwise. It covers exactly the same identifiers as
 * getLinkVisibility with the opposite results, so for any step exactly one of the two visibilities
 * is VISIBLE; a pair change made here needs the same change there.
 */
fun ItemGroup.getDismissVisibility(): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return View.GONE
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return View.GONE
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return View.GONE
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return View.GONE
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return View.GONE
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return View.GONE
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return View.GONE
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return View.GONE
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return View.GONE
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return View.GONE
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return View.GONE
                }
            }
        }
    }
    // Default for every non-pair step and for unmatched group names.
    return View.VISIBLE
}

/**
 * Picks the count text's top margin in truncated pixels. Each special pair, whose counter text is
 * empty, takes guided_call_out_maybe_later_text_top_margin, and all other steps take
 * guided_call_out_count_text_top_margin.
 */
fun ItemGroup.getCountTextTopMargin(context: Context): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_maybe_later_text_top_margin)
                }
            }
        }
    }
    // Default for every step that shows the counter, since it covers exactly the steps whose
    // getCallOutText result is non-empty.
    return context.resources.getDimensionPixelOffset(R.dimen.guided_call_out_count_text_top_margin)
}

/**
 * Shows the pointer only for the first identifier of each group's special pair. The second member,
 * such as GET_STARTED_FOUND_FRIENDS_DONE or INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS,
 * and every non-pair step fall through to View.GONE. Unlike the other pair-aware functions, each
 * inner when here lists one identifier.
 */
fun ItemGroup.getPointerVisibility(): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO -> {
                    return View.VISIBLE
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED -> {
                    return View.VISIBLE
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM -> {
                    return View.VISIBLE
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM -> {
                    return View.VISIBLE
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER -> {
                    return View.VISIBLE
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE -> {
                    return View.VISIBLE
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE -> {
                    return View.VISIBLE
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED -> {
                    return View.VISIBLE
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START -> {
                    return View.VISIBLE
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START -> {
                    return View.VISIBLE
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED -> {
                    return View.VISIBLE
                }
            }
        }
    }
    // Hidden for every step not matched above, including the second member of each pair.
    return View.GONE
}

/**
 * Returns Gravity.CENTER for each special pair and -1 for everything else. Because -1 is a
 * different value from Gravity.CENTER, a caller can compare the result to tell the two cases
 * apart.
 */
fun ItemGroup.getGravity(): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                // Listing DONE before INTRO changes nothing: either value matches this branch, the
                // same as in the other functions.
                GET_STARTED_FOUND_FRIENDS_DONE, GET_STARTED_FOUND_FRIENDS_INTRO -> {
                    return Gravity.CENTER
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return Gravity.CENTER
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return Gravity.CENTER
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return Gravity.CENTER
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return Gravity.CENTER
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return Gravity.CENTER
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return Gravity.CENTER
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return Gravity.CENTER
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return Gravity.CENTER
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return Gravity.CENTER
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return Gravity.CENTER
                }
            }
        }
    }
    // Every non-pair step and any unmatched group name gets -1 rather than a Gravity constant.
    return -1
}

/**
 * Assigns each step an index from 0 to 2. Each special pair is 0, and only the WEBSITE_CREATION
 * and three GET_STARTED groups name steps 1 and 2 explicitly. Every other identifier, including
 * SELECT_ADVANCED, IMAGE_SEARCH and the INVITE OPTIONS, PERMISSIONS and INVITE_BUTTON steps, falls
 * through to the default of 1.
 */
fun ItemGroup.getStepIndex(): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return 0
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return 0
                }

                // These three explicit 1s equal the default. Removing them would change no result,
                // but it would tie them to the default if that value ever changes.
                WEBSITE_CREATION_ROLL, WEBSITE_CREATION_FOLDER_NAME, WEBSITE_CREATION_SUBFOLDER_NAME -> {
                    return 1
                }

                // PLUS_BUTTON is the only step in this group with index 2.
                WEBSITE_CREATION_PLUS_BUTTON -> {
                    return 2
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return 0
                }

                // Both link steps share index 1.
                GET_STARTED_R25_WITH_A_LINK, GET_STARTED_R25_ENTER_OR_PASTE_A_LINK -> {
                    return 1
                }

                // PIZZA_WHEEL is the only R25 step with index 2.
                GET_STARTED_R25_PIZZA_WHEEL -> {
                    return 2
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return 0
                }

                // ENTER_FOLDER joins the two link steps at index 1; it is matched in no other
                // function, so it gets the defaults everywhere else.
                GET_STARTED_R31_TEMPLATES_WITH_A_LINK, GET_STARTED_R31_TEMPLATES_ENTER_OR_PASTE_A_LINK, GET_STARTED_R31_TEMPLATES_ENTER_FOLDER -> {
                    return 1
                }

                // PLUS_MENU is the only R31 step with index 2.
                GET_STARTED_R31_TEMPLATES_PLUS_MENU -> {
                    return 2
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return 0
                }

                // This group has two steps at index 2, unlike the other groups, which have at most
                // one.
                GET_STARTED_R32_NO_TEMPLATES_START_ADDING_THINGS, GET_STARTED_R32_NO_TEMPLATES_PLUS_MENU -> {
                    return 2
                }

                // Five identifiers share index 1. LOOK_INSIDE appears only in this branch, so it
                // gets the defaults in every other function.
                GET_STARTED_R32_NO_TEMPLATES_NAME_YOUR_FOLDER, GET_STARTED_R32_NO_TEMPLATES_SELECT_FOLDER, GET_STARTED_R32_NO_TEMPLATES_WITH_A_LINK, GET_STARTED_R32_NO_TEMPLATES_LOOK_INSIDE, GET_STARTED_R32_NO_TEMPLATES_ENTER_OR_PASTE_A_LINK -> {
                    return 1
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return 0
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return 0
                }
            }
        }
    }
    // Default index for non-pair steps not listed above and for unmatched group names.
    return 1
}

/**
 * Builds the highlight padding as a new RectF whose left, top, right and bottom fields carry
 * per-side amounts in pixels. Because a new object is created on every call, a caller can change
 * the result without affecting other calls. Steps not listed get all zeros.
 */
fun ItemGroup.getHighlightPadding(resources: Resources): RectF {
    // Read once before the dispatch because most matched branches use it. getDimension returns
    // unrounded float pixels, so fractional values keep their precision here.
    val extraMargin = resources.getDimension(R.dimen.overlay_view_extra_margin)
    when (this.groupName) {
        WEBSITE_CREATION -> {
            when (this.identifier) {
                // Equal padding on all four sides, so for extraMargin 4px the highlight grows by
                // 4px in every direction.
                WEBSITE_CREATION_ROLL, WEBSITE_CREATION_PLUS_BUTTON -> {
                    return RectF(extraMargin, extraMargin, extraMargin, extraMargin)
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_PIZZA_WHEEL, GET_STARTED_R25_WITH_A_LINK -> {
                    return RectF(extraMargin, extraMargin, extraMargin, extraMargin)
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_WITH_A_LINK, GET_STARTED_R31_TEMPLATES_PLUS_MENU -> {
                    return RectF(extraMargin, extraMargin, extraMargin, extraMargin)
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                // Four R32 steps share uniform padding; NAME_YOUR_FOLDER, LOOK_INSIDE and
                // ENTER_OR_PASTE_A_LINK are not listed and get zeros.
                GET_STARTED_R32_NO_TEMPLATES_PLUS_MENU, GET_STARTED_R32_NO_TEMPLATES_WITH_A_LINK, GET_STARTED_R32_NO_TEMPLATES_SELECT_FOLDER, GET_STARTED_R32_NO_TEMPLATES_START_ADDING_THINGS -> {
                    return RectF(extraMargin, extraMargin, extraMargin, extraMargin)
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                // This explicit zero RectF matches the default below, so both SELECT_ADVANCED
                // steps would get the same result without these branches.
                ADVANCED_SEARCH_ORG_MOBILE_SELECT_ADVANCED -> {
                    return RectF(0.0f, 0.0f, 0.0f, 0.0f)
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_SELECT_ADVANCED -> {
                    return RectF(0.0f, 0.0f, 0.0f, 0.0f)
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_PERMISSIONS -> {
                    // An asymmetric padding: nothing on the left and right, eight margins on top
                    // and one margin at the bottom. For extraMargin 4px this gives (0, 32, 0, 4).
                    return RectF(0.0f, extraMargin * 8, 0.0f, extraMargin)
                }

                INVITE_FRIENDS_WITH_LINK_MOBILE_INVITE_BUTTON -> {
                    // This second dimension is read only inside this branch, so other steps never
                    // load it.
                    val extraMargin3 = resources.getDimension(R.dimen.overlay_view_extra_margin_3_dp)
                    return RectF(extraMargin3, extraMargin3, extraMargin3, extraMargin3)
                }
            }
        }
    }
    // Zero padding for every step not matched above, including each special pair.
    return RectF(0.0f, 0.0f, 0.0f, 0.0f)
}

/**
 * Returns the spacing between anchor and call-out in whole pixels. Each special pair gets 0, a few
 * steps take a dedicated dimension, and everything else takes
 * guided_call_out_margin_between_anchor_and_callOut. Each dimension is read with getDimension and
 * then toInt, which truncates toward zero, so 10.7px becomes 10.
 */
fun ItemGroup.getAnchorMargin(resources: Resources): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return 0
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                // GET_STARTED_FOUND_FRIENDS has its own branch above, so its intro and closing
                // steps also get 0.
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return 0
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return 0
                }

                // In R25 the link-entry step uses the slide-up-menu dimension, whereas the R31 and
                // R32 link-entry steps below use the dialog-fragment dimension.
                GET_STARTED_R25_ENTER_OR_PASTE_A_LINK -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_slide_up_menu_and_callOut)
                        .toInt()
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return 0
                }

                // Same dimension as the R32 link-entry step below.
                GET_STARTED_R31_TEMPLATES_ENTER_OR_PASTE_A_LINK -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_dialog_fragment_and_callOut)
                        .toInt()
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return 0
                }

                GET_STARTED_R32_NO_TEMPLATES_ENTER_OR_PASTE_A_LINK -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_dialog_fragment_and_callOut)
                        .toInt()
                }

                // R32 is the only group that uses both special dimensions, one for link entry and
                // one for naming a folder.
                GET_STARTED_R32_NO_TEMPLATES_NAME_YOUR_FOLDER -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_slide_up_menu_and_callOut)
                        .toInt()
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return 0
                }

                // Both folder-background groups use the bottom-sheet dimension for IMAGE_SEARCH;
                // their pair steps get 0 above.
                FOLDER_BACKGROUND_COLOR_MOBILE_IMAGE_SEARCH -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_anchor_and_callOut_bottom_sheet)
                        .toInt()
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return 0
                }

                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_IMAGE_SEARCH -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_anchor_and_callOut_bottom_sheet)
                        .toInt()
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return 0
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    return 0
                }

                // Truncation happens before the multiplication, so a 4.5px margin yields 4 * 9 =
                // 36 rather than 40. This is the same dimension that getHighlightPadding scales by
                // eight on top and one at the bottom for this step.
                INVITE_FRIENDS_WITH_LINK_MOBILE_PERMISSIONS -> {
                    return resources.getDimension(R.dimen.overlay_view_extra_margin).toInt() * 9
                }

                // OPTIONS is matched only here; it takes the default in every other function.
                INVITE_FRIENDS_WITH_LINK_MOBILE_OPTIONS -> {
                    return resources.getDimension(R.dimen.guided_call_out_margin_anchor_and_callOut_60dp)
                        .toInt()
                }
            }
        }
    }
    // Default spacing for every step not matched above and for unmatched group names.
    return resources.getDimension(R.dimen.guided_call_out_margin_between_anchor_and_callOut).toInt()
}

/**
 * Returns View.VISIBLE for each special pair and View.GONE for everything else, which is the exact
 * opposite of getDismissVisibility over the same identifiers.
 */
fun ItemGroup.getLinkVisibility(): Int {
    when (this.groupName) {
        GET_STARTED_FOUND_FRIENDS -> {
            when (this.identifier) {
                GET_STARTED_FOUND_FRIENDS_INTRO, GET_STARTED_FOUND_FRIENDS_DONE -> {
                    return View.VISIBLE
                }
            }
        }

        WEBSITE_CREATION -> {
            when (this.identifier) {
                WEBSITE_CREATION_GET_STARTED, WEBSITE_CREATION_DONE -> {
                    return View.VISIBLE
                }
            }
        }

        GET_STARTED_R25 -> {
            when (this.identifier) {
                GET_STARTED_R25_FIRST_ITEM, GET_STARTED_R25_GETTING_ORGANIZED -> {
                    return View.VISIBLE
                }
            }
        }

        GET_STARTED_R31_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R31_TEMPLATES_FIRST_ITEM, GET_STARTED_R31_TEMPLATES_GETTING_ORGANIZED -> {
                    return View.VISIBLE
                }
            }
        }

        GET_STARTED_R32_NO_TEMPLATES -> {
            when (this.identifier) {
                GET_STARTED_R32_NO_TEMPLATES_FIRST_FOLDER, GET_STARTED_R32_NO_TEMPLATES_GETTING_ORGANIZED -> {
                    return View.VISIBLE
                }
            }
        }

        FOLDER_BACKGROUND_COLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_COLOR_MOBILE_CUSTOMIZE, FOLDER_BACKGROUND_COLOR_MOBILE_DONE -> {
                    return View.VISIBLE
                }
            }
        }

        FOLDER_BACKGROUND_LESSCOLOR_MOBILE -> {
            when (this.identifier) {
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_CUSTOMIZE,
                FOLDER_BACKGROUND_LESSCOLOR_MOBILE_DONE,
                    -> {
                    return View.VISIBLE
                }
            }
        }

        REFERRING_FRIENDS_R44_MOBILE -> {
            when (this.identifier) {
                REFERRING_FRIENDS_R44_MOBILE_STARTED, REFERRING_FRIENDS_R44_MOBILE_DONE -> {
                    return View.VISIBLE
                }
            }
        }

        ADVANCED_SEARCH_ORG_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_ORG_MOBILE_START, ADVANCED_SEARCH_ORG_MOBILE_DONE -> {
                    return View.VISIBLE
                }
            }
        }

        ADVANCED_SEARCH_MOBILE -> {
            when (this.identifier) {
                ADVANCED_SEARCH_MOBILE_START, ADVANCED_SEARCH_MOBILE_DONE -> {
                    return View.VISIBLE
                }
            }
        }

        INVITE_FRIENDS_WITH_LINK_MOBILE -> {
            when (this.identifier) {
                INVITE_FRIENDS_WITH_LINK_MOBILE_STARTED, INVITE_FRIENDS_WITH_LINK_MOBILE_SHARE_WITH_FRIENDS -> {
                    // Logs the item's image value before returning, and only for the invite
                    // group's pair. Kotlin string concatenation renders a null value as the text
                    // null, so this line does not throw when image is missing.
                    Logger2.log("url = " + this.image)
                    return View.VISIBLE
                }
            }
        }
    }
    // Hidden for every non-pair step and unmatched group name.
    return View.GONE
}
