/*
 * Turns an inflated layout, identified by its resource id and the tag on its root view, into the
 * data-binding object that wraps it, for the AndroidX data binding runtime, which calls it through
 * the DataBinderMapper contract. The static layoutIds table first turns a resource id into a
 * compact local id from 1 to 165. getDataBinder then checks the root's tag and passes the local id
 * and tag to one of four static factory methods, chosen by blocks of fifty ids. Each factory
 * compares the tag with the folder variants it accepts for that layout, then returns a binding,
 * assembles one from mapped views, or throws. LayoutTagMap gives the reverse lookup from tag to
 * layout id, and collectDependencies adds the base adapter mapper.
 */
package com.tallatia.tallatia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tallatia.tallatia.app.presentation.features.callouts.ui.CallOutFrameLayout;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskBorder;
import com.tallatia.tallatia.app.presentation.features.checklist.ui.ChecklistTaskEditText;
import com.tallatia.tallatia.app.presentation.features.folderview.ui.OfflineStatusImageView;
import com.tallatia.tallatia.common.customviews.TallatiaFontTextView;
import com.tallatia.tallatia.common.customviews.TallatiaGroupFolderImageView;
import com.tallatia.tallatia.common.customviews.TallatiaTimerTextView;
import com.tallatia.tallatia.common.customviews.EditScaleImageView;
import com.tallatia.tallatia.common.customviews.banners.BannerTextView;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactCompletionView;
import com.tallatia.tallatia.common.customviews.contactcompletion.ContactInputEditText;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import com.tallatia.tallatia.home.AutoHidingToolbar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.GalleNexItemBinding;
import app.databinding.CameraBinding;
import app.databinding.HelpFragmentBinding;
import app.databinding.VerifySignUpBinding;
import app.databinding.SearchBarBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SuggestionsItemBinding;
import app.databinding.MembershipDialogBinding;
import app.databinding.GroupFolderMemberBinding;
import app.databinding.PermissionsDialogBinding;
import app.databinding.FolderItemBinding;
import app.databinding.CameraPreviewBinding;
import app.databinding.CardDetailsBinding;
import app.databinding.SignUpPasswordBinding;
import app.databinding.TileCardBinding;
import app.databinding.GalleNexItemBinding2;
import app.databinding.SimpleTextBinding;
import app.databinding.PreferenceTextBinding;
import app.databinding.SyncToRollBinding2;
import app.databinding.PendingUploadsBinding;
import app.databinding.GroupFolderMemberBinding2;
import app.databinding.FragmentPreviewImageBinding;
import app.databinding.AboutAppBinding;
import app.databinding.ChecklistFragmentBinding;
import app.databinding.ImageSearchFragmentBinding;
import app.databinding.PickImageActivityBinding;
import app.databinding.GroupMemberItemBinding;
import app.databinding.TileCardBinding2;
import app.databinding.FeedItemBinding;
import app.databinding.ImageDraweeBinding2;
import app.databinding.EmailLayoutBinding;
import app.databinding.EnumPreferenceBinding;
import app.databinding.SyncToRollBinding4;
import app.databinding.TrendingRefreshBinding;
import app.databinding.ReactionsItemBinding2;
import app.databinding.ResendButtonBinding;
import app.databinding.CallOutBinding2;
import app.databinding.ListOrgsFragmentBinding;
import app.databinding.IncludeFoldersFragmentBinding;
import app.databinding.ItemActionsBinding;
import app.databinding.OrgMemberItemBinding;
import app.databinding.TileCardBinding3;
import app.databinding.ChangeLayoutDialogBinding;
import app.databinding.MediaGridItemBinding;
import app.databinding.BiometricDurationItemBinding;
import app.databinding.InviteRowBinding;
import app.databinding.RadioItemBinding;
import app.databinding.GalleNexItemBaseBinding;
import app.databinding.GalleNexItemBinding3;
import app.databinding.RollCreateSuccessFragmentBinding;
import app.databinding.CallOutFragmentBinding;
import app.databinding.NoteEditorBinding2;
import app.databinding.InviteLinkBinding;
import app.databinding.ComposeSlideUpBinding;
import app.databinding.ActivityFolderInfoBinding;
import app.databinding.MemberItemBinding;
import app.databinding.ToolbarBinding2;
import app.databinding.TileCardItemContentBinding;
import app.databinding.FolderCreateBinding;
import app.databinding.UserSearchItemBinding;
import app.databinding.NoteEditorBinding3;
import app.databinding.MyProfileBinding;
import app.databinding.FolderInfoHeaderBinding;
import app.databinding.MemberItemBinding2;
import app.databinding.FolderMembersBinding;
import app.databinding.FeedItemBinding2;
import app.databinding.ChecklistAddItemBinding;
import app.databinding.ItemDetailsBinding;
import app.databinding.InvitationBonusBinding;
import app.databinding.SplashScreenBinding2;
import app.databinding.HomeActivityBinding2;
import app.databinding.GroupFolderMemberBinding3;
import app.databinding.PendingUploadItemBinding;
import app.databinding.SearchResultItemBinding;
import app.databinding.TileCardItemContentEqualHeightBinding;
import app.databinding.InviteDialogBinding;
import app.databinding.AdvancedSearchBinding;
import app.databinding.MuteNotificationsBinding;
import app.databinding.AlnoViaBinding;
import app.databinding.AddReplyItemBinding;
import app.databinding.SearchCommentItemBinding;
import app.databinding.ListItemBinding;
import app.databinding.ChecklistItemBinding;
import app.databinding.ActivityItemInfoBinding;
import app.databinding.GroupFolderMemberItemBinding;
import app.databinding.FolderItemBinding3;
import app.databinding.PopupImageInfoBinding;
import app.databinding.ListItemCardBinding;
import app.databinding.LinksHandlerConfirmationBinding;
import app.databinding.EditTeamBinding2;
import app.databinding.QuickSaveScreenBinding;
import app.databinding.SuggestionsBinding2;
import app.databinding.ShortcutSelectorItemBinding;
import app.databinding.SearchItemBinding2;
import app.databinding.ChecklistNoteBinding;
import app.databinding.LinksHandlerConfirmationBinding2;
import app.databinding.SortDialogBinding;
import app.databinding.AppShortcutFragmentBinding;
import app.databinding.MembersFragmentBinding;
import app.databinding.GroupFolderMemberBinding4;
import app.databinding.ListItemCardBinding2;
import app.databinding.TileCardBinding4;
import app.databinding.MembersScreenBinding;
import app.databinding.SyncToRollBinding5;
import app.databinding.AppShortsHeaderBinding;
import app.databinding.ListItemCardBinding3;
import app.databinding.ColorCardsBinding;
import app.databinding.SearchHeaderItemBinding;
import app.databinding.ChecklistTaskItemBinding;
import app.databinding.FolderInvitationDialogBinding;
import app.databinding.CommentsFragmentBinding;
import app.databinding.FolderColorBinding;
import app.databinding.ReferralsFragmentBinding;
import app.databinding.GroupFolderMembersItemBinding;
import app.databinding.TileCardBinding5;
import app.databinding.ContainerFrameBinding;
import app.databinding.ListItemCommentAnchorLinkBinding;
import app.databinding.SofFilterBinding;
import app.databinding.FolderItemBinding5;
import app.databinding.ChecklistTitleBinding;
import app.databinding.DialogGroupFolderMembersNameSelectionBinding;
import app.databinding.ConfirmationDialogBinding2;
import app.databinding.FolderBackgroundBinding;
import app.databinding.MembershipBindingImpl;
import app.databinding.TeamDetailsBinding3;
import app.databinding.AuthButtonsBindingImpl;
import app.databinding.HomeFolderItemBinding;
import app.databinding.TileCardBindingImpl;
import app.databinding.MemberPermissionBinding;
import app.databinding.BiometricSettingsBinding3;
import app.databinding.CommentItemBinding4;
import app.databinding.ChecklistColorBinding;
import app.databinding.SignUpPasswordBinding2;
import app.databinding.InviteFolderBinding;
import app.databinding.CreateGoogleDocBinding2;
import app.databinding.FragmentFolderSettingsBrandingBinding;
import app.databinding.MyBrandsFragmentBindingImpl;
import app.databinding.SearchMyStuffFragmentBindingImpl;
import app.databinding.FragmentTeamListBinding;
import app.databinding.FragmentImageViewerBinding;
import app.databinding.CardActionsBinding;
import app.databinding.TileCardWithContentBinding;
import app.databinding.ActivityEmailBinding;
import app.databinding.FragmentWelvoVanBinding2;
import app.databinding.ImageTextBinding2;
import app.databinding.InviteButtonsBinding;
import app.databinding.SolveDorBindingImpl;
import app.databinding.NestedGFConfirmationDialogBindingImpl;
import app.databinding.FolderViewBindingImpl;
import app.databinding.FragmentSelectDateBinding;
import app.databinding.IncludeFoldersBinding;
import app.databinding.FragmentMenuBinding;
import app.databinding.AlnoViaHeaderBinding;
import app.databinding.TileRollItemBinding;
import app.databinding.ContactCompletionViewBinding;
import app.databinding.FragmentGalleNexBinding;
import app.databinding.CardDetailsBinding4;
import app.databinding.GalleNexItemBinding4;
import app.databinding.HomeNavigationBinding;
import app.databinding.NoteLinkDialogBinding;
import app.databinding.CustomBrandBinding;
import app.databinding.SofOrganizeBinding;
import app.databinding.AuthHelperBinding;
import app.databinding.ItemPreviewBinding;
import app.databinding.SoldaBexBinding3;
import app.databinding.BottomNavigationBarBinding;
import app.databinding.QuickSaveCoverBinding;
import app.databinding.TileRollItemEqualHeightBinding;
import app.databinding.CustomActionToolbarBottomBinding;
import app.databinding.GroupFolderFilterBindingImpl;
import app.databinding.GoogleDocNoticeBinding2;
import app.databinding.CardDetailsItemBindingImpl;
import app.databinding.GalleNexItemBinding5;
import app.databinding.FolderItemBinding7;
import app.databinding.BottomNavigationBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.PendingUploadsBinding3;
import app.databinding.FailedUploadsBannerBinding;
import app.databinding.CameraScreenBinding;
import app.databinding.DeleteOrganizationBinding2;
import app.databinding.TabSuggestionsBinding;
import app.databinding.TeamDetailsBinding;
import app.databinding.ScrollEmailBinding;

/**
 * Keeps no instance state: every instance answers from the same static tables, layoutIds and
 * LayoutTagMap.tagToLayoutId, which are filled once when their classes are initialised.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local ids used by the switch statements
   * below. SparseIntArray.get returns 0 for a missing key, and no local id is 0, so a 0 result is
   * how getDataBinder tells that a layout is not handled here. The initial capacity of 165 matches
   * the number of entries put in the static block.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(165);

  static {
    // Local ids run from 1 here to 165 at the end, with no gaps. The id put here, the case label
    // in the matching create method and the block arithmetic in getDataBinder must agree for each
    // layout. For example, action_mode_remove_button gets 1, (1 - 1) / 50 = 0 selects
    // createBindingForFirstGroup, and that method's case 1 builds the binding.
    layoutIds.put(R.layout.action_mode_remove_button, 1);
    layoutIds.put(R.layout.activity_email, 2);
    layoutIds.put(R.layout.activity_folder_info, 3);
    // activity_home gets 4, which is the one case in the first block that wires an included
    // binding to its container by hand.
    layoutIds.put(R.layout.activity_home, 4);
    layoutIds.put(R.layout.activity_item_info, 5);
    layoutIds.put(R.layout.authentication_social_buttons, 6);
    layoutIds.put(R.layout.bottom_sheet_invite_members, 7);
    layoutIds.put(R.layout.bubbling_up_item, 8);
    layoutIds.put(R.layout.bubbling_up_item_checklist, 9);
    layoutIds.put(R.layout.bubbling_up_item_content, 10);
    layoutIds.put(R.layout.bubbling_up_item_note, 11);
    layoutIds.put(R.layout.bubbling_up_more_info, 12);
    layoutIds.put(R.layout.bubbling_up_roll, 13);
    layoutIds.put(R.layout.checklist_add_new_task, 14);
    layoutIds.put(R.layout.checklist_description, 15);
    layoutIds.put(R.layout.checklist_image, 16);
    layoutIds.put(R.layout.checklist_task_item, 17);
    layoutIds.put(R.layout.checklist_title, 18);
    layoutIds.put(R.layout.contact_completion_view, 19);
    layoutIds.put(R.layout.custom_action_toolbar_bottom, 20);
    layoutIds.put(R.layout.dialog_action_mode_editing, 21);
    layoutIds.put(R.layout.dialog_action_mode_inviting, 22);
    layoutIds.put(R.layout.dialog_change_layout, 23);
    layoutIds.put(R.layout.dialog_create_folder, 24);
    layoutIds.put(R.layout.dialog_external_links_confirmation, 25);
    layoutIds.put(R.layout.dialog_group_folder_invitation, 26);
    layoutIds.put(R.layout.dialog_group_folder_members_name_selection, 27);
    layoutIds.put(R.layout.dialog_invite_to_folder, 28);
    layoutIds.put(R.layout.dialog_nested_group_folder_confirmation, 29);
    layoutIds.put(R.layout.dialog_note_insert_link, 30);
    layoutIds.put(R.layout.dialog_pending_uploads, 31);
    layoutIds.put(R.layout.dialog_permissions, 32);
    layoutIds.put(R.layout.dialog_preview_change_image, 33);
    layoutIds.put(R.layout.dialog_resend_invitations, 34);
    layoutIds.put(R.layout.dialog_roll_create_success, 35);
    layoutIds.put(R.layout.dialog_share_folder_options, 36);
    layoutIds.put(R.layout.dialog_sort_types, 37);
    layoutIds.put(R.layout.editing_permission, 38);
    layoutIds.put(R.layout.email_content_layout, 39);
    layoutIds.put(R.layout.failed_uploads_banner_layout, 40);
    layoutIds.put(R.layout.folder_item_object, 41);
    layoutIds.put(R.layout.fragment_about_app, 42);
    layoutIds.put(R.layout.fragment_add_member, 43);
    layoutIds.put(R.layout.fragment_advanced_search, 44);
    layoutIds.put(R.layout.fragment_app_shortcut_selector, 45);
    layoutIds.put(R.layout.fragment_authentication, 46);
    layoutIds.put(R.layout.fragment_biometric_settings, 47);
    layoutIds.put(R.layout.fragment_brand_folder, 48);
    layoutIds.put(R.layout.fragment_bubbling_up, 49);
    // 50 is the last id of the first block: (50 - 1) / 50 = 0, so fragment_tallatia_camera is
    // built in createBindingForFirstGroup, where case 50 lives.
    layoutIds.put(R.layout.fragment_tallatia_camera, 50);
    // 51 opens the second block: (51 - 1) / 50 = 1 selects createBindingForSecondGroup, whose
    // first case is 51.
    layoutIds.put(R.layout.fragment_call_out, 51);
    layoutIds.put(R.layout.fragment_call_out_content_layout, 52);
    layoutIds.put(R.layout.fragment_card_details, 53);
    layoutIds.put(R.layout.fragment_comments, 54);
    layoutIds.put(R.layout.fragment_confirmation, 55);
    layoutIds.put(R.layout.fragment_create_doc, 56);
    layoutIds.put(R.layout.fragment_custom_brand, 57);
    layoutIds.put(R.layout.fragment_delete_organization, 58);
    layoutIds.put(R.layout.fragment_details, 59);
    layoutIds.put(R.layout.fragment_dialog_checklist, 60);
    layoutIds.put(R.layout.fragment_dialog_list_organizations, 61);
    layoutIds.put(R.layout.fragment_dialog_note, 62);
    layoutIds.put(R.layout.fragment_dialog_notifications_settings, 63);
    layoutIds.put(R.layout.fragment_edit_team, 64);
    layoutIds.put(R.layout.fragment_folder_color_picker, 65);
    layoutIds.put(R.layout.fragment_folder_cover, 66);
    layoutIds.put(R.layout.fragment_folder_settings, 67);
    layoutIds.put(R.layout.fragment_folder_view, 68);
    layoutIds.put(R.layout.fragment_group_folder_members_filter, 69);
    layoutIds.put(R.layout.fragment_help, 70);
    layoutIds.put(R.layout.fragment_image_search, 71);
    layoutIds.put(R.layout.fragment_include_folders, 72);
    layoutIds.put(R.layout.fragment_invitation_link, 73);
    layoutIds.put(R.layout.fragment_invite, 74);
    layoutIds.put(R.layout.fragment_members, 75);
    layoutIds.put(R.layout.fragment_membership_billing, 76);
    layoutIds.put(R.layout.fragment_my_brands, 77);
    layoutIds.put(R.layout.fragment_notice_access_doc_google, 78);
    layoutIds.put(R.layout.fragment_pick_aimage, 79);
    layoutIds.put(R.layout.fragment_profile, 80);
    layoutIds.put(R.layout.fragment_quick_drop, 81);
    layoutIds.put(R.layout.fragment_quick_save_screen, 82);
    layoutIds.put(R.layout.fragment_referrals, 83);
    layoutIds.put(R.layout.fragment_search_my_stuff, 84);
    layoutIds.put(R.layout.fragment_select_date, 85);
    layoutIds.put(R.layout.fragment_self_organizing_folders, 86);
    layoutIds.put(R.layout.fragment_set_signup_password, 87);
    layoutIds.put(R.layout.fragment_skip_tutorial, 88);
    layoutIds.put(R.layout.fragment_slide_up_sheet, 89);
    layoutIds.put(R.layout.fragment_splash_screen, 90);
    layoutIds.put(R.layout.fragment_suggestions, 91);
    layoutIds.put(R.layout.fragment_sync_to_roll, 92);
    layoutIds.put(R.layout.fragment_team_details, 93);
    layoutIds.put(R.layout.fragment_team_list, 94);
    layoutIds.put(R.layout.fragment_web_auth_dialog, 95);
    layoutIds.put(R.layout.group_folder_members_search, 96);
    layoutIds.put(R.layout.group_folder_widget_count, 97);
    layoutIds.put(R.layout.group_folder_widget_member, 98);
    layoutIds.put(R.layout.image_grid_view_holder, 99);
    layoutIds.put(R.layout.list_header_folder_info, 100);
    // 101 opens the third block: (101 - 1) / 50 = 2 selects createBindingForThirdGroup.
    layoutIds.put(R.layout.list_item_add_reply, 101);
    layoutIds.put(R.layout.list_item_app_shortcut, 102);
    layoutIds.put(R.layout.list_item_app_shortcut_header, 103);
    layoutIds.put(R.layout.list_item_comment, 104);
    layoutIds.put(R.layout.list_item_comment_anchor_link, 105);
    layoutIds.put(R.layout.list_item_contact, 106);
    layoutIds.put(R.layout.list_item_details, 107);
    layoutIds.put(R.layout.list_item_enum_flatten_choice, 108);
    layoutIds.put(R.layout.list_item_enum_flatten_view_group, 109);
    layoutIds.put(R.layout.list_item_fingerprint_timer_selection, 110);
    layoutIds.put(R.layout.list_item_group_folder_invitation_link_row, 111);
    layoutIds.put(R.layout.list_item_group_folder_invitation_row, 112);
    layoutIds.put(R.layout.list_item_group_folder_member_row, 113);
    layoutIds.put(R.layout.list_item_group_folder_team_row, 114);
    layoutIds.put(R.layout.list_item_home_title, 115);
    layoutIds.put(R.layout.list_item_image_viewer, 116);
    layoutIds.put(R.layout.list_item_include_folder_row, 117);
    layoutIds.put(R.layout.list_item_members_list_header, 118);
    layoutIds.put(R.layout.list_item_no_suggestions_text_view, 119);
    layoutIds.put(R.layout.list_item_org_invitation_link, 120);
    layoutIds.put(R.layout.list_item_org_members, 121);
    layoutIds.put(R.layout.list_item_org_members_invitation, 122);
    layoutIds.put(R.layout.list_item_pending_upload, 123);
    layoutIds.put(R.layout.list_item_special_folder_title, 124);
    layoutIds.put(R.layout.list_item_suggestions_footer, 125);
    layoutIds.put(R.layout.list_item_sync_to_roll, 126);
    layoutIds.put(R.layout.list_item_sync_to_roll_header, 127);
    layoutIds.put(R.layout.list_item_team_in_team_list, 128);
    layoutIds.put(R.layout.list_item_team_member, 129);
    layoutIds.put(R.layout.list_view_folder, 130);
    layoutIds.put(R.layout.list_view_item_data_binding, 131);
    layoutIds.put(R.layout.members_screen_action_mode, 132);
    layoutIds.put(R.layout.menu_tab_fragment, 133);
    layoutIds.put(R.layout.navigation, 134);
    layoutIds.put(R.layout.nested_gf_options, 135);
    layoutIds.put(R.layout.pending_uploads_banner_layout, 136);
    layoutIds.put(R.layout.pick_image_top_toolbar_layout, 137);
    layoutIds.put(R.layout.popup_avatar, 138);
    layoutIds.put(R.layout.popup_image_info, 139);
    layoutIds.put(R.layout.popup_note_text_color_picker, 140);
    layoutIds.put(R.layout.popup_sof_by_time, 141);
    layoutIds.put(R.layout.popup_window_checkbox, 142);
    layoutIds.put(R.layout.popup_window_guided_call_out, 143);
    layoutIds.put(R.layout.quick_save_images_layout, 144);
    layoutIds.put(R.layout.refresh_trending, 145);
    layoutIds.put(R.layout.roll_domain_list_item, 146);
    layoutIds.put(R.layout.root_folder_info, 147);
    layoutIds.put(R.layout.search_card_comment, 148);
    layoutIds.put(R.layout.search_card_item, 149);
    layoutIds.put(R.layout.search_view_more_list_item, 150);
    // 151 opens the fourth block. Ids 151 to 165 all give (id - 1) / 50 = 3 and reach
    // createBindingForFourthGroup, which has a case for each of them.
    layoutIds.put(R.layout.section, 151);
    layoutIds.put(R.layout.set_signup_password_fields, 152);
    layoutIds.put(R.layout.tab_suggestions, 153);
    layoutIds.put(R.layout.tile_card_item, 154);
    layoutIds.put(R.layout.tile_card_item_checklist, 155);
    layoutIds.put(R.layout.tile_card_item_checklist_equal_height, 156);
    // Ids 157, 158 and 159 are, with id 10, the only layouts that the multi-view getDataBinder
    // accepts.
    layoutIds.put(R.layout.tile_card_item_content, 157);
    layoutIds.put(R.layout.tile_card_item_content_equal_height, 158);
    layoutIds.put(R.layout.tile_card_item_content_without_image_equal_height, 159);
    layoutIds.put(R.layout.tile_card_item_equal_height, 160);
    layoutIds.put(R.layout.tile_card_item_note, 161);
    layoutIds.put(R.layout.tile_card_item_note_equal_height, 162);
    layoutIds.put(R.layout.tile_card_item_note_without_image_equal_height, 163);
    layoutIds.put(R.layout.tile_roll_item, 164);
    // 165 is the highest local id and equals the table capacity. Ids 166 to 200 would still
    // compute block 3, so the fourth factory method is only partly used.
    layoutIds.put(R.layout.tile_roll_item_equal_height, 165);
  }

  // Some bindings are built here directly from the mapped views instead of through a (component, view) constructor.
  public static ViewDataBinding createBindingForFirstGroup(DataBindingComponent rootId, View view,
      int layoutId, Object findId) {
    // Handles local ids 1 to 50. Each case accepts only the tag strings listed for its layout; a
    // tag that matches none throws IllegalArgumentException. An id with no case here falls through
    // to the null at the end. The method is public, so it can also be called directly with any id
    // and tag.
    switch(layoutId) {
      case 1: {
        // Tags have the form folder/name_0. Only the default layout folder is accepted for this
        // layout, so a tag from a qualified folder is rejected. equals is called on the literal,
        // so a null or non-String tag gives false instead of a NullPointerException.
        if ("layout/action_mode_remove_button_0".equals(findId)) {
          // These simple constructors take the view first and the component second. The
          // array-based and hand-assembled constructors further down take the component first.
          return new TeamDetailsBinding(view, rootId);
        }
        // The message includes the received tag. On a direct call with a null tag, string
        // concatenation prints it as "null".
        throw new IllegalArgumentException("The tag for action_mode_remove_button is invalid. Received: " + findId);
      }
      case 2: {
        // activity_email has two variants, and the folder prefix of the root tag shows which one
        // was inflated. The default folder gives EmailLayoutBinding.
        if ("layout/activity_email_0".equals(findId)) {
          return new EmailLayoutBinding(view, rootId);
        }
        // A device that matches the sw600dp qualifier inflates the copy from layout-sw600dp, whose
        // root tag carries that prefix, so it gets ScrollEmailBinding. The two checks compare
        // distinct strings, so their order does not change the result.
        if ("layout-sw600dp/activity_email_0".equals(findId)) {
          return new ScrollEmailBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for activity_email is invalid. Received: " + findId);
      }
      case 3: {
        if ("layout/activity_folder_info_0".equals(findId)) {
          return new ActivityFolderInfoBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for activity_folder_info is invalid. Received: " + findId);
      }
      case 4: {
        if ("layout/activity_home_0".equals(findId)) {
          // mapBindings walks the view tree and returns an array of 6 slots, one for each bound or
          // id-carrying element. Slot numbers come from the binding class's own tables: sIncludes
          // for included layouts and sViewsWithIds for plain views that have ids. Each slot is
          // then cast to the type the layout has at that index; a mismatch throws
          // ClassCastException.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 6, HomeActivityBinding2.sIncludes,
              HomeActivityBinding2.sViewsWithIds);
          // Slots are read by index, so the order of these reads does not matter. Only the pairing
          // of index and type matters.
          FrameLayout contentFrame = (FrameLayout) bindings[4];
          AutoHidingToolbar toolbar = (AutoHidingToolbar) bindings[1];
          // Slot 2 holds a binding object, not a view, because sIncludes describes an included
          // layout at that index and mapBindings stores the included layout's binding there.
          HomeNavigationBinding navigation = (HomeNavigationBinding) bindings[2];
          FrameLayout bottomFrame = (FrameLayout) bindings[3];
          FrameLayout overlayFrame = (FrameLayout) bindings[5];
          // Slot 0 is filled from the root element, typed here as ConstraintLayout.
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          // The component comes first, then the root view, then the mapped children in the
          // constructor's own parameter order. Here that order takes slots 4, 1, 2 and 0, which is
          // not the order of the slot numbers.
          HomeActivityBinding2 binding = new HomeActivityBinding2(rootId, view, contentFrame, toolbar, navigation,
              rootLayout);
          // -1L sets all 64 bits of the dirty mask, which marks every binding expression as
          // changed so that the first pass evaluates all of them. This class names the field
          // dirtyFlags; others below use mDirtyFlags or a setter, so each case must use its own
          // class's member.
          binding.dirtyFlags = -1L;
          // Plain tags are cleared only after mapBindings has read them. The toolbar therefore
          // ends up with no leftover layout or binding tag.
          binding.toolbar.setTag(null);
          // The included binding, when it exists, records this binding as its container, so that a
          // rebind it requests is forwarded to this outer binding. The null check covers a
          // configuration where the field was not filled.
          ViewDataBinding included = binding.bottomBar;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          binding.rootLayout.setTag(null);
          // The binding is stored under the keyed tag R.id.dataBinding, which is separate from the
          // plain tag cleared above. A later binding lookup on this root view therefore finds this
          // instance.
          view.setTag(R.id.dataBinding, binding);
          // Runs last, after the dirty mask, the container link and the tags are set, so the
          // rebind it schedules sees a fully prepared binding.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + findId);
      }
      case 5: {
        if ("layout/activity_item_info_0".equals(findId)) {
          // The view-first constructor for activity_item_info does its own slot mapping, so this
          // branch needs no mapBindings call.
          return new ActivityItemInfoBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for activity_item_info is invalid. Received: " + findId);
      }
      case 6: {
        if ("layout/authentication_social_buttons_0".equals(findId)) {
          // authentication_social_buttons is built by AuthButtonsBindingImpl. The class name does
          // not follow the layout name, so the pairing is known only from this case.
          return new AuthButtonsBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for authentication_social_buttons is invalid. Received: " + findId);
      }
      case 7: {
        if ("layout/bottom_sheet_invite_members_0".equals(findId)) {
          return new InviteButtonsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_invite_members is invalid. Received: " + findId);
      }
      case 8: {
        if ("layout/bubbling_up_item_0".equals(findId)) {
          // bubbling_up_item, its checklist variant (id 9), its note variant (id 11) and
          // bubbling_up_roll (id 13) each use a different GalleNex item class. A tag from one of
          // them arriving with another's id still throws, because every case checks only its own
          // layout name.
          return new GalleNexItemBinding4(view, rootId);
        }
        throw new IllegalArgumentException("The tag for bubbling_up_item is invalid. Received: " + findId);
      }
      case 9: {
        if ("layout/bubbling_up_item_checklist_0".equals(findId)) {
          return new GalleNexItemBinding5(view, rootId);
        }
        throw new IllegalArgumentException("The tag for bubbling_up_item_checklist is invalid. Received: " + findId);
      }
      case 10: {
        if ("layout/bubbling_up_item_content_0".equals(findId)) {
          // bubbling_up_item_content is also handled by the multi-view getDataBinder. Here the
          // single root is wrapped in a one-element array, so both paths use the same (component,
          // View[]) constructor.
          View[] views = {view};
          return new GalleNexItemBinding(rootId, views);
        }
        throw new IllegalArgumentException("The tag for bubbling_up_item_content is invalid. Received: " + findId);
      }
      case 11: {
        if ("layout/bubbling_up_item_note_0".equals(findId)) {
          return new GalleNexItemBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for bubbling_up_item_note is invalid. Received: " + findId);
      }
      case 12: {
        // The sw600dp variant is tested first and yields ReactionsItemBinding2. The default folder
        // yields FeedItemBinding. Both tags map back to the same layout id in LayoutTagMap.
        if ("layout-sw600dp/bubbling_up_more_info_0".equals(findId)) {
          return new ReactionsItemBinding2(view, rootId);
        }
        if ("layout/bubbling_up_more_info_0".equals(findId)) {
          return new FeedItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for bubbling_up_more_info is invalid. Received: " + findId);
      }
      case 13: {
        if ("layout/bubbling_up_roll_0".equals(findId)) {
          return new GalleNexItemBinding3(view, rootId);
        }
        throw new IllegalArgumentException("The tag for bubbling_up_roll is invalid. Received: " + findId);
      }
      case 14: {
        if ("layout/checklist_add_new_task_0".equals(findId)) {
          // checklist_add_new_task has one variant. An sw600dp tag for it would not match and
          // would throw.
          return new ChecklistAddItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for checklist_add_new_task is invalid. Received: " + findId);
      }
      case 15: {
        if ("layout/checklist_description_0".equals(findId)) {
          // mapBindings reads the number after the last underscore of the root tag as the root's
          // slot, so the _0 tag puts the root in slot 0. With one slot and both tables null, that
          // root edit text is the only element returned.
          AppCompatEditText descriptionText =
              (AppCompatEditText) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          ChecklistItemBinding binding = new ChecklistItemBinding(rootId, view, descriptionText);
          // The field is mDirtyFlags in this class. All bits are set before invalidateAll so that
          // the single edit text is bound in full on the first pass.
          binding.mDirtyFlags = -1L;
          // The tag is cleared through the editText field, which holds the same view that came
          // from slot 0.
          binding.editText.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for checklist_description is invalid. Received: " + findId);
      }
      case 16: {
        if ("layout/checklist_image_0".equals(findId)) {
          return new ChecklistNoteBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for checklist_image is invalid. Received: " + findId);
      }
      case 17: {
        if ("layout/checklist_task_item_0".equals(findId)) {
          // Thirteen slots, indices 0 to 12. No included-layout table is passed, while
          // sViewsWithIds supplies slots for views that have ids but no binding expressions.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 13, null,
              ChecklistTaskItemBinding.sViewsWithIds);
          View lineView = (View) bindings[6];
          // Slot 8 is cast to ImageDraweeView and slot 7 to AppCompatTextView. Swapping two
          // indices here would throw ClassCastException at runtime, not fail at compile time,
          // because the array holds plain Objects.
          ImageDraweeView avatarView = (ImageDraweeView) bindings[8];
          AppCompatTextView infoText = (AppCompatTextView) bindings[7];
          AppCompatImageView iconView = (AppCompatImageView) bindings[2];
          Barrier textBarrier = (Barrier) bindings[11];
          AppCompatCheckBox checkBox = (AppCompatCheckBox) bindings[1];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ChecklistTaskBorder taskBorder = (ChecklistTaskBorder) bindings[9];
          ChecklistTaskEditText taskText = (ChecklistTaskEditText) bindings[4];
          AppCompatImageView actionIcon = (AppCompatImageView) bindings[3];
          AppCompatTextView extraText = (AppCompatTextView) bindings[12];
          AppCompatTextView labelText = (AppCompatTextView) bindings[5];
          Barrier iconBarrier = (Barrier) bindings[10];
          // The constructor's parameter order, not slot order, decides which field each view ends
          // up in. For example, slot 6 is the first view argument and slot 12 the second to last.
          ChecklistTaskItemBinding binding = new ChecklistTaskItemBinding(rootId, view, lineView, avatarView,
              infoText, iconView, checkBox, rootLayout, taskBorder, taskText, actionIcon, extraText, labelText);
          binding.dirtyFlags = -1L;
          // Ten fields are cleared one by one. Their names differ from the local variable names
          // above, because the constructor maps parameters to its own fields.
          binding.root.setTag(null);
          binding.imageView.setTag(null);
          binding.textView.setTag(null);
          binding.iconView.setTag(null);
          binding.checkBox.setTag(null);
          binding.layout.setTag(null);
          binding.border.setTag(null);
          binding.editText.setTag(null);
          binding.actionIcon.setTag(null);
          binding.noteText.setTag(null);
          // Attaching the binding to the root before invalidateAll lets a lookup made during the
          // first rebind already find it.
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for checklist_task_item is invalid. Received: " + findId);
      }
      case 18: {
        if ("layout/checklist_title_0".equals(findId)) {
          AppCompatEditText titleText =
              (AppCompatEditText) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          ChecklistTitleBinding binding = new ChecklistTitleBinding(rootId, view, titleText);
          binding.mDirtyFlags = -1L;
          binding.input.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for checklist_title is invalid. Received: " + findId);
      }
      case 19: {
        if ("layout/contact_completion_view_0".equals(findId)) {
          // Five slots, read with the class's sViewsWithIds table.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 5, null,
              ContactCompletionViewBinding.sViewsWithIds);
          ChipGroup chipGroup = (ChipGroup) bindings[3];
          ContactInputEditText inputText = (ContactInputEditText) bindings[4];
          TextInputLayout inputLayout = (TextInputLayout) bindings[1];
          // Slot 0 is the root element, typed as the custom ContactCompletionView, so this
          // layout's root must be that view or the cast fails.
          ContactCompletionView contactCompletionView = (ContactCompletionView) bindings[0];
          HorizontalScrollView chipScroll = (HorizontalScrollView) bindings[2];
          // The constructor takes the root view twice, once as the plain root and once cast to its
          // custom type, and stores the custom one as contactView.
          ContactCompletionViewBinding binding = new ContactCompletionViewBinding(rootId, view,
              contactCompletionView);
          binding.dirtyFlags = -1L;
          binding.contactView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for contact_completion_view is invalid. Received: " + findId);
      }
      case 20: {
        // custom_action_toolbar_bottom: the sw600dp copy yields ActionButtonsBinding and the
        // default copy CustomActionToolbarBottomBinding.
        if ("layout-sw600dp/custom_action_toolbar_bottom_0".equals(findId)) {
          return new ActionButtonsBinding(view, rootId);
        }
        if ("layout/custom_action_toolbar_bottom_0".equals(findId)) {
          return new CustomActionToolbarBottomBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for custom_action_toolbar_bottom is invalid. Received: " + findId);
      }
      case 21: {
        if ("layout/dialog_action_mode_editing_0".equals(findId)) {
          // dialog_action_mode_editing (id 21) and dialog_action_mode_inviting (id 22) use two
          // separate group-folder-member classes. Their tags differ only in the layout name, so
          // swapping the ids would throw.
          return new GroupFolderMemberBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_action_mode_editing is invalid. Received: " + findId);
      }
      case 22: {
        if ("layout/dialog_action_mode_inviting_0".equals(findId)) {
          return new GroupFolderMemberBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_action_mode_inviting is invalid. Received: " + findId);
      }
      case 23: {
        if ("layout/dialog_change_layout_0".equals(findId)) {
          return new ChangeLayoutDialogBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_change_layout is invalid. Received: " + findId);
      }
      case 24: {
        if ("layout/dialog_create_folder_0".equals(findId)) {
          // VIEW_IDS is this class's id table. Binding classes name it differently (sViewsWithIds,
          // VIEW_IDS, viewIdMap, ID_TO_INDEX, VIEW_INDEX_MAP), and each case must pass its own
          // class's table, or the slots would not match the casts.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 6, null, FolderCreateBinding.VIEW_IDS);
          AppCompatTextView headerText = (AppCompatTextView) bindings[2];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          AppCompatTextView hintText = (AppCompatTextView) bindings[4];
          AppCompatEditText nameInput = (AppCompatEditText) bindings[5];
          SwitchCompat groupSwitch = (SwitchCompat) bindings[3];
          MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
          // Six views are passed in constructor order, which takes slots 2, 0, 4, 5, 3 and 1.
          FolderCreateBinding binding = new FolderCreateBinding(rootId, view, headerText, rootLayout, hintText,
              nameInput, groupSwitch, toolbar);
          binding.dirtyFlags = -1L;
          // Four plain tags are cleared through the fields createButton, contentLayout,
          // privacySwitch and toolbar.
          binding.createButton.setTag(null);
          binding.contentLayout.setTag(null);
          binding.privacySwitch.setTag(null);
          binding.toolbar.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_create_folder is invalid. Received: " + findId);
      }
      case 25: {
        if ("layout/dialog_external_links_confirmation_0".equals(findId)) {
          // dialog_external_links_confirmation accepts the default tag first and the sw600dp tag
          // second, yielding LinksHandlerConfirmationBinding and LinksHandlerConfirmationBinding2.
          return new LinksHandlerConfirmationBinding(view, rootId);
        }
        if ("layout-sw600dp/dialog_external_links_confirmation_0".equals(findId)) {
          return new LinksHandlerConfirmationBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_external_links_confirmation is invalid. Received: " + findId);
      }
      case 26: {
        if ("layout/dialog_group_folder_invitation_0".equals(findId)) {
          return new FolderInvitationDialogBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_group_folder_invitation is invalid. Received: " + findId);
      }
      case 27: {
        if ("layout/dialog_group_folder_members_name_selection_0".equals(findId)) {
          return new DialogGroupFolderMembersNameSelectionBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_group_folder_members_name_selection is invalid. Received: " + findId);
      }
      case 28: {
        if ("layout/dialog_invite_to_folder_0".equals(findId)) {
          return new InviteFolderBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_invite_to_folder is invalid. Received: " + findId);
      }
      case 29: {
        if ("layout/dialog_nested_group_folder_confirmation_0".equals(findId)) {
          // The nested group folder confirmation dialog uses
          // NestedGFConfirmationDialogBindingImpl, a view-first constructor like the other simple
          // cases.
          return new NestedGFConfirmationDialogBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_nested_group_folder_confirmation is invalid. Received: " + findId);
      }
      case 30: {
        if ("layout/dialog_note_insert_link_0".equals(findId)) {
          return new NoteLinkDialogBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_note_insert_link is invalid. Received: " + findId);
      }
      case 31: {
        if ("layout/dialog_pending_uploads_0".equals(findId)) {
          // dialog_pending_uploads uses PendingUploadsBinding3. pending_uploads_banner_layout (id
          // 136) uses PendingUploadsBinding, so the two layouts have separate classes.
          return new PendingUploadsBinding3(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_pending_uploads is invalid. Received: " + findId);
      }
      case 32: {
        if ("layout/dialog_permissions_0".equals(findId)) {
          return new PermissionsDialogBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_permissions is invalid. Received: " + findId);
      }
      case 33: {
        if ("layout/dialog_preview_change_image_0".equals(findId)) {
          return new FragmentPreviewImageBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_preview_change_image is invalid. Received: " + findId);
      }
      case 34: {
        if ("layout/dialog_resend_invitations_0".equals(findId)) {
          AppCompatTextView resendText =
              (AppCompatTextView) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          ResendButtonBinding binding = new ResendButtonBinding(rootId, view, resendText);
          // ResendButtonBinding exposes its mask as dirtyFlags, without the m prefix.
          binding.dirtyFlags = -1L;
          binding.textView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_resend_invitations is invalid. Received: " + findId);
      }
      case 35: {
        if ("layout/dialog_roll_create_success_0".equals(findId)) {
          return new RollCreateSuccessFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_roll_create_success is invalid. Received: " + findId);
      }
      case 36: {
        if ("layout/dialog_share_folder_options_0".equals(findId)) {
          return new InviteDialogBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_share_folder_options is invalid. Received: " + findId);
      }
      case 37: {
        if ("layout/dialog_sort_types_0".equals(findId)) {
          return new SortDialogBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for dialog_sort_types is invalid. Received: " + findId);
      }
      case 38: {
        if ("layout/editing_permission_0".equals(findId)) {
          return new MemberPermissionBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for editing_permission is invalid. Received: " + findId);
      }
      case 39: {
        if ("layout/email_content_layout_0".equals(findId)) {
          // email_content_layout, id 39, is separate from activity_email, id 2, even though both
          // bindings relate to email screens. Each is matched only by its own tag.
          return new ActivityEmailBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for email_content_layout is invalid. Received: " + findId);
      }
      case 40: {
        if ("layout/failed_uploads_banner_layout_0".equals(findId)) {
          return new FailedUploadsBannerBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for failed_uploads_banner_layout is invalid. Received: " + findId);
      }
      case 41: {
        if ("layout/folder_item_object_0".equals(findId)) {
          // 24 slots, indices 0 to 23; 23 is the highest index read below. If a new slot were read
          // without raising this count, the cast would fail with ArrayIndexOutOfBoundsException.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 24, null, FolderItemBinding.folderViewIds);
          AppCompatImageView statusIcon = (AppCompatImageView) bindings[23];
          AppCompatImageView sharedIcon = (AppCompatImageView) bindings[20];
          SimpleDraweeView coverImage = (SimpleDraweeView) bindings[7];
          RelativeLayout coverLayout = (RelativeLayout) bindings[8];
          AppCompatImageView typeIcon = (AppCompatImageView) bindings[16];
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          FrameLayout contentFrame = (FrameLayout) bindings[2];
          AppCompatImageView badgeIcon = (AppCompatImageView) bindings[18];
          RelativeLayout imageLayout = (RelativeLayout) bindings[5];
          ImageDraweeView thumbnailView = (ImageDraweeView) bindings[9];
          TallatiaFontTextView subtitleText = (TallatiaFontTextView) bindings[14];
          BannerTextView bannerText = (BannerTextView) bindings[17];
          TallatiaFontTextView titleText = (TallatiaFontTextView) bindings[10];
          AppCompatImageView trailingIcon = (AppCompatImageView) bindings[22];
          // Slot 1 holds the custom OfflineStatusImageView, which is one of the two views handed
          // to the constructor.
          OfflineStatusImageView offlineStatusView = (OfflineStatusImageView) bindings[1];
          AppCompatImageView indicatorIcon = (AppCompatImageView) bindings[21];
          AppCompatCheckBox selectionBox = (AppCompatCheckBox) bindings[15];
          ConstraintLayout iconsLayout = (ConstraintLayout) bindings[19];
          FrameLayout groupFrame = (FrameLayout) bindings[3];
          FrameLayout folderFrame = (FrameLayout) bindings[4];
          TallatiaGroupFolderImageView groupFolderImage = (TallatiaGroupFolderImageView) bindings[6];
          ImageView arrowImage = (ImageView) bindings[12];
          RelativeLayout titleLayout = (RelativeLayout) bindings[11];
          RelativeLayout detailsLayout = (RelativeLayout) bindings[13];
          // The constructor takes the root frame from slot 0 and the offline status view from slot
          // 1, and stores them as container and offlineStatusIcon.
          FolderItemBinding binding = new FolderItemBinding(rootId, view, rootFrame, offlineStatusView);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          binding.offlineStatusIcon.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for folder_item_object is invalid. Received: " + findId);
      }
      case 42: {
        if ("layout/fragment_about_app_0".equals(findId)) {
          return new AboutAppBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_about_app is invalid. Received: " + findId);
      }
      case 43: {
        if ("layout/fragment_add_member_0".equals(findId)) {
          // fragment_add_member is built by UserSearchItemBinding.
          return new UserSearchItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_add_member is invalid. Received: " + findId);
      }
      case 44: {
        if ("layout/fragment_advanced_search_0".equals(findId)) {
          return new AdvancedSearchBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_advanced_search is invalid. Received: " + findId);
      }
      case 45: {
        if ("layout/fragment_app_shortcut_selector_0".equals(findId)) {
          return new AppShortcutFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_app_shortcut_selector is invalid. Received: " + findId);
      }
      case 46: {
        if ("layout/fragment_authentication_0".equals(findId)) {
          // fragment_authentication maps its root FrameLayout from slot 0, and
          // ContainerFrameBinding keeps it as frame.
          FrameLayout container = (FrameLayout) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          ContainerFrameBinding binding = new ContainerFrameBinding(rootId, view, container);
          // This class uses mDirtyFlags; all bits are set before the first rebind.
          binding.mDirtyFlags = -1L;
          binding.frame.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + findId);
      }
      case 47: {
        if ("layout/fragment_biometric_settings_0".equals(findId)) {
          return new BiometricSettingsBinding3(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_biometric_settings is invalid. Received: " + findId);
      }
      case 48: {
        if ("layout/fragment_brand_folder_0".equals(findId)) {
          // fragment_brand_folder is built by FragmentWelvoVanBinding2.
          return new FragmentWelvoVanBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_brand_folder is invalid. Received: " + findId);
      }
      case 49: {
        if ("layout/fragment_bubbling_up_0".equals(findId)) {
          return new FragmentGalleNexBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_bubbling_up is invalid. Received: " + findId);
      }
      case 50: {
        if ("layout/fragment_tallatia_camera_0".equals(findId)) {
          // fragment_tallatia_camera has three copies: default, sw720dp and land. Android ranks
          // the smallest-width qualifier above orientation, so a device of 720dp or more uses the
          // sw720dp copy even in landscape. The tag only reports which copy was inflated.
          return new CameraScreenBinding(view, rootId);
        }
        if ("layout-sw720dp/fragment_tallatia_camera_0".equals(findId)) {
          return new CameraPreviewBinding(view, rootId);
        }
        // The landscape copy on a device below the 720dp smallest-width threshold yields
        // CameraBinding.
        if ("layout-land/fragment_tallatia_camera_0".equals(findId)) {
          return new CameraBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_tallatia_camera is invalid. Received: " + findId);
      }
    }
    // Reached only for an id with no case in this switch. getDataBinder never sends such an id,
    // because it passes only ids 1 to 50 here.
    return null;
  }

  /**
   * Covers local ids 51 to 100, the second block of fifty, with the same contract as the first
   * group: a matching tag returns a binding, a wrong tag throws, and an id without a case returns
   * null.
   */
  public static ViewDataBinding createBindingForSecondGroup(DataBindingComponent rootId, View view,
      int layoutId, Object findId) {
    switch(layoutId) {
      case 51: {
        if ("layout/fragment_call_out_0".equals(findId)) {
          // Two slots, read through CallOutBinding2.sViewsWithIds. Slot 1 is a plain View and slot
          // 0 the root, typed as CallOutFrameLayout.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, null, CallOutBinding2.sViewsWithIds);
          View anchorView = (View) bindings[1];
          CallOutFrameLayout callOutLayout = (CallOutFrameLayout) bindings[0];
          // The constructor receives only the root view and the typed root; the typed root's plain
          // tag is then cleared through the callOutLayout field.
          CallOutBinding2 binding = new CallOutBinding2(rootId, view, callOutLayout);
          binding.dirtyFlags = -1L;
          binding.callOutLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_call_out is invalid. Received: " + findId);
      }
      case 52: {
        if ("layout/fragment_call_out_content_layout_0".equals(findId)) {
          return new CallOutFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_call_out_content_layout is invalid. Received: " + findId);
      }
      case 53: {
        if ("layout/fragment_card_details_0".equals(findId)) {
          // fragment_card_details uses ItemDetailsBinding, while fragment_details (id 59) uses
          // CardDetailsBinding. The layout names and class names cross over, so the pairing comes
          // only from these cases.
          return new ItemDetailsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_card_details is invalid. Received: " + findId);
      }
      case 54: {
        if ("layout/fragment_comments_0".equals(findId)) {
          return new CommentsFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_comments is invalid. Received: " + findId);
      }
      case 55: {
        if ("layout/fragment_confirmation_0".equals(findId)) {
          return new ConfirmationDialogBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_confirmation is invalid. Received: " + findId);
      }
      case 56: {
        if ("layout/fragment_create_doc_0".equals(findId)) {
          // fragment_create_doc is built by CreateGoogleDocBinding2.
          return new CreateGoogleDocBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_create_doc is invalid. Received: " + findId);
      }
      case 57: {
        if ("layout/fragment_custom_brand_0".equals(findId)) {
          return new CustomBrandBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_brand is invalid. Received: " + findId);
      }
      case 58: {
        if ("layout/fragment_delete_organization_0".equals(findId)) {
          return new DeleteOrganizationBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_organization is invalid. Received: " + findId);
      }
      case 59: {
        if ("layout/fragment_details_0".equals(findId)) {
          return new CardDetailsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + findId);
      }
      case 60: {
        if ("layout/fragment_dialog_checklist_0".equals(findId)) {
          return new ChecklistFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_checklist is invalid. Received: " + findId);
      }
      case 61: {
        if ("layout/fragment_dialog_list_organizations_0".equals(findId)) {
          return new ListOrgsFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_list_organizations is invalid. Received: " + findId);
      }
      case 62: {
        // For fragment_dialog_note the wide sw600dp copy is checked first and yields
        // NoteEditorBinding3. The default copy yields NoteEditorBinding2.
        if ("layout-sw600dp/fragment_dialog_note_0".equals(findId)) {
          return new NoteEditorBinding3(view, rootId);
        }
        if ("layout/fragment_dialog_note_0".equals(findId)) {
          return new NoteEditorBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_note is invalid. Received: " + findId);
      }
      case 63: {
        if ("layout/fragment_dialog_notifications_settings_0".equals(findId)) {
          return new MuteNotificationsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_notifications_settings is invalid. Received: " + findId);
      }
      case 64: {
        if ("layout/fragment_edit_team_0".equals(findId)) {
          return new EditTeamBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_team is invalid. Received: " + findId);
      }
      case 65: {
        if ("layout/fragment_folder_color_picker_0".equals(findId)) {
          return new FolderColorBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_color_picker is invalid. Received: " + findId);
      }
      case 66: {
        if ("layout/fragment_folder_cover_0".equals(findId)) {
          return new FolderBackgroundBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_cover is invalid. Received: " + findId);
      }
      case 67: {
        if ("layout/fragment_folder_settings_0".equals(findId)) {
          return new FragmentFolderSettingsBrandingBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_settings is invalid. Received: " + findId);
      }
      case 68: {
        if ("layout/fragment_folder_view_0".equals(findId)) {
          // fragment_folder_view is built by FolderViewBindingImpl through its view-first
          // constructor.
          return new FolderViewBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_folder_view is invalid. Received: " + findId);
      }
      case 69: {
        if ("layout/fragment_group_folder_members_filter_0".equals(findId)) {
          return new GroupFolderFilterBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_group_folder_members_filter is invalid. Received: " + findId);
      }
      case 70: {
        if ("layout/fragment_help_0".equals(findId)) {
          // Seven slots, read through HelpFragmentBinding.sViewsWithIds.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 7, null, HelpFragmentBinding.sViewsWithIds);
          View textDivider = (View) bindings[4];
          View toolbarDivider = (View) bindings[2];
          Barrier contentBarrier = (Barrier) bindings[5];
          // Slot 6 is a ComposeView, which hosts Compose content inside this view-based layout and
          // is passed to the constructor like any other child.
          ComposeView composeView = (ComposeView) bindings[6];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          AppCompatTextView titleText = (AppCompatTextView) bindings[3];
          MaterialToolbar toolbar = (MaterialToolbar) bindings[1];
          // Constructor order takes slots 4, 2, 6, 0, 3 and 1.
          HelpFragmentBinding binding = new HelpFragmentBinding(rootId, view, textDivider, toolbarDivider,
              composeView, rootLayout, titleText, toolbar);
          // HelpFragmentBinding names its mask mDirtyFlags.
          binding.mDirtyFlags = -1L;
          binding.textDivider.setTag(null);
          binding.toolbarDivider.setTag(null);
          binding.rootLayout.setTag(null);
          binding.titleText.setTag(null);
          binding.toolbar.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + findId);
      }
      case 71: {
        if ("layout/fragment_image_search_0".equals(findId)) {
          return new ImageSearchFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_image_search is invalid. Received: " + findId);
      }
      case 72: {
        if ("layout/fragment_include_folders_0".equals(findId)) {
          return new IncludeFoldersFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_include_folders is invalid. Received: " + findId);
      }
      case 73: {
        if ("layout/fragment_invitation_link_0".equals(findId)) {
          return new InviteLinkBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_invitation_link is invalid. Received: " + findId);
      }
      case 74: {
        if ("layout/fragment_invite_0".equals(findId)) {
          return new InvitationBonusBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + findId);
      }
      case 75: {
        // fragment_members: the default copy gives MembersFragmentBinding and the sw600dp copy
        // MembersScreenBinding. The sw600dp check comes second, which is harmless because the
        // strings are distinct.
        if ("layout/fragment_members_0".equals(findId)) {
          return new MembersFragmentBinding(view, rootId);
        }
        if ("layout-sw600dp/fragment_members_0".equals(findId)) {
          return new MembersScreenBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_members is invalid. Received: " + findId);
      }
      case 76: {
        if ("layout/fragment_membership_billing_0".equals(findId)) {
          // fragment_membership_billing is built by MembershipBindingImpl. The similarly named
          // MembershipDialogBinding belongs to nested_gf_options (id 135).
          return new MembershipBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_membership_billing is invalid. Received: " + findId);
      }
      case 77: {
        if ("layout/fragment_my_brands_0".equals(findId)) {
          return new MyBrandsFragmentBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_my_brands is invalid. Received: " + findId);
      }
      case 78: {
        if ("layout/fragment_notice_access_doc_google_0".equals(findId)) {
          return new GoogleDocNoticeBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_access_doc_google is invalid. Received: " + findId);
      }
      case 79: {
        if ("layout/fragment_pick_aimage_0".equals(findId)) {
          return new PickImageActivityBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_aimage is invalid. Received: " + findId);
      }
      case 80: {
        if ("layout/fragment_profile_0".equals(findId)) {
          return new MyProfileBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + findId);
      }
      case 81: {
        if ("layout/fragment_quick_drop_0".equals(findId)) {
          // Four slots, read through AlnoViaBinding.viewIdMap. Slot 1 is kept as Object because it
          // may be null.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 4, null, AlnoViaBinding.viewIdMap);
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          TallatiaFontTextView emptyText = (TallatiaFontTextView) bindings[3];
          RecyclerView recyclerView = (RecyclerView) bindings[2];
          Object headerView = bindings[1];
          // When slot 1 holds a view, AlnoViaHeaderBinding.bind wraps it in its own binding. When
          // it is null, the outer binding is built with a null header, so code that uses that
          // field has to handle null.
          AlnoViaHeaderBinding header = headerView != null ? AlnoViaHeaderBinding.bind((View) headerView) : null;
          // The constructor takes slots 0, 3 and 2 plus the header binding, which may be null.
          AlnoViaBinding binding = new AlnoViaBinding(rootId, view, rootLayout, emptyText, recyclerView, header);
          binding.dirtyFlags = -1L;
          // Only the root field's tag is cleared for this layout.
          binding.root.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_quick_drop is invalid. Received: " + findId);
      }
      case 82: {
        if ("layout/fragment_quick_save_screen_0".equals(findId)) {
          return new QuickSaveScreenBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_save_screen is invalid. Received: " + findId);
      }
      case 83: {
        if ("layout/fragment_referrals_0".equals(findId)) {
          return new ReferralsFragmentBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_referrals is invalid. Received: " + findId);
      }
      case 84: {
        if ("layout/fragment_search_my_stuff_0".equals(findId)) {
          return new SearchMyStuffFragmentBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_search_my_stuff is invalid. Received: " + findId);
      }
      case 85: {
        if ("layout/fragment_select_date_0".equals(findId)) {
          return new FragmentSelectDateBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_select_date is invalid. Received: " + findId);
      }
      case 86: {
        if ("layout/fragment_self_organizing_folders_0".equals(findId)) {
          return new SofOrganizeBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_self_organizing_folders is invalid. Received: " + findId);
      }
      case 87: {
        // fragment_set_signup_password: the sw600dp copy yields SignUpPasswordBinding and the
        // default copy VerifySignUpBinding. set_signup_password_fields (id 152) uses
        // SignUpPasswordBinding2 instead.
        if ("layout-sw600dp/fragment_set_signup_password_0".equals(findId)) {
          return new SignUpPasswordBinding(view, rootId);
        }
        if ("layout/fragment_set_signup_password_0".equals(findId)) {
          return new VerifySignUpBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_set_signup_password is invalid. Received: " + findId);
      }
      case 88: {
        if ("layout/fragment_skip_tutorial_0".equals(findId)) {
          // fragment_skip_tutorial is built by ItemActionsBinding.
          return new ItemActionsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_skip_tutorial is invalid. Received: " + findId);
      }
      case 89: {
        if ("layout/fragment_slide_up_sheet_0".equals(findId)) {
          // Five slots, read through ComposeSlideUpBinding.ID_TO_INDEX. The LinearLayoutCompat
          // root is slot 0 and the ComposeView slot 4.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 5, null, ComposeSlideUpBinding.ID_TO_INDEX);
          ComposeView composeView = (ComposeView) bindings[4];
          View handleView = (View) bindings[1];
          LinearLayoutCompat rootLayout = (LinearLayoutCompat) bindings[0];
          AppCompatTextView titleText = (AppCompatTextView) bindings[2];
          View dividerView = (View) bindings[3];
          // Constructor order takes slots 4, 1, 0, 2 and 3.
          ComposeSlideUpBinding binding = new ComposeSlideUpBinding(rootId, view, composeView, handleView,
              rootLayout, titleText, dividerView);
          binding.dirtyFlags = -1L;
          // The fields cleared are dividerTop, footerBar, footerLabel and dividerBottom.
          binding.dividerTop.setTag(null);
          binding.footerBar.setTag(null);
          binding.footerLabel.setTag(null);
          binding.dividerBottom.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_slide_up_sheet is invalid. Received: " + findId);
      }
      case 90: {
        if ("layout/fragment_splash_screen_0".equals(findId)) {
          return new SplashScreenBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + findId);
      }
      case 91: {
        if ("layout/fragment_suggestions_0".equals(findId)) {
          return new SuggestionsBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_suggestions is invalid. Received: " + findId);
      }
      case 92: {
        if ("layout/fragment_sync_to_roll_0".equals(findId)) {
          // fragment_sync_to_roll uses SyncToRollBinding5. Its list row (id 126) and list header
          // (id 127) use SyncToRollBinding2 and SyncToRollBinding4.
          return new SyncToRollBinding5(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_sync_to_roll is invalid. Received: " + findId);
      }
      case 93: {
        if ("layout/fragment_team_details_0".equals(findId)) {
          return new TeamDetailsBinding3(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_team_details is invalid. Received: " + findId);
      }
      case 94: {
        if ("layout/fragment_team_list_0".equals(findId)) {
          return new FragmentTeamListBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_team_list is invalid. Received: " + findId);
      }
      case 95: {
        if ("layout/fragment_web_auth_dialog_0".equals(findId)) {
          return new AuthHelperBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for fragment_web_auth_dialog is invalid. Received: " + findId);
      }
      case 96: {
        if ("layout/group_folder_members_search_0".equals(findId)) {
          return new SearchBarBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for group_folder_members_search is invalid. Received: " + findId);
      }
      case 97: {
        if ("layout/group_folder_widget_count_0".equals(findId)) {
          return new SimpleTextBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for group_folder_widget_count is invalid. Received: " + findId);
      }
      case 98: {
        if ("layout/group_folder_widget_member_0".equals(findId)) {
          // group_folder_widget_member maps a single ImageDraweeView from slot 0.
          // ImageDraweeBinding2 keeps it as image and clears its tag through that field.
          ImageDraweeView memberImage = (ImageDraweeView) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          ImageDraweeBinding2 binding = new ImageDraweeBinding2(rootId, view, memberImage);
          binding.mDirtyFlags = -1L;
          binding.image.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for group_folder_widget_member is invalid. Received: " + findId);
      }
      case 99: {
        if ("layout/image_grid_view_holder_0".equals(findId)) {
          return new MediaGridItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for image_grid_view_holder is invalid. Received: " + findId);
      }
      case 100: {
        if ("layout/list_header_folder_info_0".equals(findId)) {
          // list_header_folder_info is id 100, the last id of the second block: (100 - 1) / 50 =
          // 1.
          return new FolderInfoHeaderBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_header_folder_info is invalid. Received: " + findId);
      }
    }
    // Reached only for an id outside 51 to 100 on a direct call, because getDataBinder sends only
    // that range here.
    return null;
  }

  /**
   * Covers ids 101 to 150. This method is private, so it is reachable only through getDataBinder,
   * unlike the first two group methods, which are public.
   */
  private static ViewDataBinding createBindingForThirdGroup(DataBindingComponent rootId, View view,
      int layoutId, Object findId) {
    switch(layoutId) {
      case 101: {
        if ("layout/list_item_add_reply_0".equals(findId)) {
          return new AddReplyItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_add_reply is invalid. Received: " + findId);
      }
      case 102: {
        if ("layout/list_item_app_shortcut_0".equals(findId)) {
          return new ShortcutSelectorItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_app_shortcut is invalid. Received: " + findId);
      }
      case 103: {
        if ("layout/list_item_app_shortcut_header_0".equals(findId)) {
          TallatiaFontTextView headerText =
              (TallatiaFontTextView) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          AppShortsHeaderBinding binding = new AppShortsHeaderBinding(rootId, view, headerText);
          binding.mDirtyFlags = -1L;
          binding.textView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_item_app_shortcut_header is invalid. Received: " + findId);
      }
      case 104: {
        if ("layout/list_item_comment_0".equals(findId)) {
          return new CommentItemBinding4(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_comment is invalid. Received: " + findId);
      }
      case 105: {
        if ("layout/list_item_comment_anchor_link_0".equals(findId)) {
          // Three slots, read through ListItemCommentAnchorLinkBinding.sViewsWithIds: root layout
          // in slot 0, link text in slot 1 and progress bar in slot 2.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 3, null,
              ListItemCommentAnchorLinkBinding.sViewsWithIds);
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          ProgressBar progressBar = (ProgressBar) bindings[2];
          TallatiaFontTextView linkText = (TallatiaFontTextView) bindings[1];
          // Constructor order takes slots 0, 2 and 1.
          ListItemCommentAnchorLinkBinding binding = new ListItemCommentAnchorLinkBinding(rootId, view, rootLayout,
              progressBar, linkText);
          binding.mDirtyFlags = -1L;
          // Only the root layout's plain tag is cleared for this layout.
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_item_comment_anchor_link is invalid. Received: " + findId);
      }
      case 106: {
        if ("layout/list_item_contact_0".equals(findId)) {
          return new ImageTextBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_contact is invalid. Received: " + findId);
      }
      case 107: {
        // list_item_details has three copies. A device matching both sw600dp and landscape
        // inflates the sw600dp-land copy and gets CardDetailsItemBindingImpl. Android prefers the
        // copy with the most matching qualifiers.
        if ("layout-sw600dp-land/list_item_details_0".equals(findId)) {
          return new CardDetailsItemBindingImpl(view, rootId);
        }
        if ("layout/list_item_details_0".equals(findId)) {
          // Devices below the sw600dp threshold inflate the default copy and get
          // CardDetailsBinding4.
          return new CardDetailsBinding4(view, rootId);
        }
        if ("layout-sw600dp/list_item_details_0".equals(findId)) {
          // An sw600dp device in portrait has no match for the land qualifier, so it inflates the
          // plain sw600dp copy and gets ItemPreviewBinding.
          return new ItemPreviewBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_details is invalid. Received: " + findId);
      }
      case 108: {
        if ("layout/list_item_enum_flatten_choice_0".equals(findId)) {
          return new PreferenceTextBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_enum_flatten_choice is invalid. Received: " + findId);
      }
      case 109: {
        if ("layout/list_item_enum_flatten_view_group_0".equals(findId)) {
          return new EnumPreferenceBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_enum_flatten_view_group is invalid. Received: " + findId);
      }
      case 110: {
        if ("layout/list_item_fingerprint_timer_selection_0".equals(findId)) {
          return new BiometricDurationItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_fingerprint_timer_selection is invalid. Received: " + findId);
      }
      case 111: {
        if ("layout/list_item_group_folder_invitation_link_row_0".equals(findId)) {
          return new GroupFolderMemberBinding3(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_group_folder_invitation_link_row is invalid. Received: " + findId);
      }
      case 112: {
        if ("layout/list_item_group_folder_invitation_row_0".equals(findId)) {
          return new GroupFolderMemberItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_group_folder_invitation_row is invalid. Received: " + findId);
      }
      case 113: {
        if ("layout/list_item_group_folder_member_row_0".equals(findId)) {
          return new GroupFolderMemberBinding4(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_group_folder_member_row is invalid. Received: " + findId);
      }
      case 114: {
        if ("layout/list_item_group_folder_team_row_0".equals(findId)) {
          return new GroupFolderMembersItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_group_folder_team_row is invalid. Received: " + findId);
      }
      case 115: {
        if ("layout/list_item_home_title_0".equals(findId)) {
          return new HomeFolderItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_home_title is invalid. Received: " + findId);
      }
      case 116: {
        if ("layout/list_item_image_viewer_0".equals(findId)) {
          return new FragmentImageViewerBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_image_viewer is invalid. Received: " + findId);
      }
      case 117: {
        if ("layout/list_item_include_folder_row_0".equals(findId)) {
          // Three slots with both tables null, so only the root and views carrying binding tags
          // are mapped.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 3, null, null);
          ImageDraweeView folderImage = (ImageDraweeView) bindings[1];
          AppCompatTextView folderName = (AppCompatTextView) bindings[2];
          ConstraintLayout rowLayout = (ConstraintLayout) bindings[0];
          // Unlike the other assembled bindings, IncludeFoldersBinding takes the root view first
          // and the component last. The children in between are the name (slot 2), the row layout
          // (slot 0) and the image (slot 1).
          IncludeFoldersBinding binding = new IncludeFoldersBinding(view, folderName, rowLayout, folderImage, rootId);
          binding.mDirtyFlags = -1L;
          binding.thumbnail.setTag(null);
          binding.nameText.setTag(null);
          // rootLayout is cleared last. Order among these setTag calls does not matter, as long as
          // they follow mapBindings.
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_item_include_folder_row is invalid. Received: " + findId);
      }
      case 118: {
        if ("layout/list_item_members_list_header_0".equals(findId)) {
          // list_item_members_list_header is built by SoldaBexBinding3.
          return new SoldaBexBinding3(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_members_list_header is invalid. Received: " + findId);
      }
      case 119: {
        if ("layout/list_item_no_suggestions_text_view_0".equals(findId)) {
          AppCompatTextView messageText =
              (AppCompatTextView) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          SingleTextBinding binding = new SingleTextBinding(rootId, view, messageText);
          binding.mDirtyFlags = -1L;
          binding.titleText.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_item_no_suggestions_text_view is invalid. Received: " + findId);
      }
      case 120: {
        if ("layout/list_item_org_invitation_link_0".equals(findId)) {
          return new GroupMemberItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_org_invitation_link is invalid. Received: " + findId);
      }
      case 121: {
        if ("layout/list_item_org_members_0".equals(findId)) {
          return new OrgMemberItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_org_members is invalid. Received: " + findId);
      }
      case 122: {
        if ("layout/list_item_org_members_invitation_0".equals(findId)) {
          return new MemberItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_org_members_invitation is invalid. Received: " + findId);
      }
      case 123: {
        if ("layout/list_item_pending_upload_0".equals(findId)) {
          return new PendingUploadItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_pending_upload is invalid. Received: " + findId);
      }
      case 124: {
        if ("layout/list_item_special_folder_title_0".equals(findId)) {
          // list_item_special_folder_title uses FolderItemBinding7. Other folder-item classes
          // (FolderItemBinding, 3 and 5) are assembled by hand in their own cases.
          return new FolderItemBinding7(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_special_folder_title is invalid. Received: " + findId);
      }
      case 125: {
        if ("layout/list_item_suggestions_footer_0".equals(findId)) {
          return new SuggestionsItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestions_footer is invalid. Received: " + findId);
      }
      case 126: {
        if ("layout/list_item_sync_to_roll_0".equals(findId)) {
          return new SyncToRollBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_sync_to_roll is invalid. Received: " + findId);
      }
      case 127: {
        if ("layout/list_item_sync_to_roll_header_0".equals(findId)) {
          return new SyncToRollBinding4(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_sync_to_roll_header is invalid. Received: " + findId);
      }
      case 128: {
        if ("layout/list_item_team_in_team_list_0".equals(findId)) {
          return new InviteRowBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_team_in_team_list is invalid. Received: " + findId);
      }
      case 129: {
        if ("layout/list_item_team_member_0".equals(findId)) {
          return new MemberItemBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_item_team_member is invalid. Received: " + findId);
      }
      case 130: {
        if ("layout/list_view_folder_0".equals(findId)) {
          // 18 slots, indices 0 to 17, read through FolderItemBinding3.sViewsWithIds. The highest
          // index read is 17.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 18, null, FolderItemBinding3.sViewsWithIds);
          AppCompatImageView sharedIcon = (AppCompatImageView) bindings[13];
          AppCompatImageView indicatorIcon = (AppCompatImageView) bindings[14];
          AppCompatImageView typeIcon = (AppCompatImageView) bindings[6];
          RelativeLayout imageLayout = (RelativeLayout) bindings[3];
          ImageDraweeView thumbnailView = (ImageDraweeView) bindings[5];
          TallatiaFontTextView subtitleText = (TallatiaFontTextView) bindings[12];
          BannerTextView bannerText = (BannerTextView) bindings[16];
          TallatiaFontTextView titleText = (TallatiaFontTextView) bindings[4];
          // Slot 15 holds a custom TallatiaTimerTextView. Its layout position must keep that exact
          // type for the cast to succeed.
          TallatiaTimerTextView timerText = (TallatiaTimerTextView) bindings[15];
          RelativeLayout subtitleLayout = (RelativeLayout) bindings[11];
          OfflineStatusImageView offlineStatusView = (OfflineStatusImageView) bindings[2];
          // Slot 9 is cast to the platform CheckBox. The similar folder_item_object layout uses
          // AppCompatCheckBox at its own selection slot.
          CheckBox selectionBox = (CheckBox) bindings[9];
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          FrameLayout overlayFrame = (FrameLayout) bindings[17];
          AppCompatImageView folderIcon = (AppCompatImageView) bindings[1];
          ImageView arrowImage = (ImageView) bindings[10];
          ImageView groupImage = (ImageView) bindings[8];
          RelativeLayout titleLayout = (RelativeLayout) bindings[7];
          // The constructor takes slots 2, 0 and 1, and stores them as statusImage,
          // statusContainer and iconImage.
          FolderItemBinding3 binding = new FolderItemBinding3(rootId, view, offlineStatusView, rootFrame, folderIcon);
          binding.dirtyFlags = -1L;
          binding.statusImage.setTag(null);
          binding.statusContainer.setTag(null);
          binding.iconImage.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for list_view_folder is invalid. Received: " + findId);
      }
      case 131: {
        // list_view_item_data_binding: the sw600dp copy yields ListItemCardBinding3 and the
        // default copy ListItemCardBinding2. ListItemCardBinding itself serves id 159.
        if ("layout-sw600dp/list_view_item_data_binding_0".equals(findId)) {
          return new ListItemCardBinding3(view, rootId);
        }
        if ("layout/list_view_item_data_binding_0".equals(findId)) {
          return new ListItemCardBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for list_view_item_data_binding is invalid. Received: " + findId);
      }
      case 132: {
        if ("layout/members_screen_action_mode_0".equals(findId)) {
          return new CardActionsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for members_screen_action_mode is invalid. Received: " + findId);
      }
      case 133: {
        if ("layout/menu_tab_fragment_0".equals(findId)) {
          // Four slots, read through FragmentMenuBinding.VIEW_INDEX_MAP. Slot 1 is a ComposeView
          // and slot 0 the ConstraintLayout root.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 4, null, FragmentMenuBinding.VIEW_INDEX_MAP);
          FrameLayout bottomFrame = (FrameLayout) bindings[3];
          FrameLayout contentFrame = (FrameLayout) bindings[2];
          ComposeView composeView = (ComposeView) bindings[1];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          // The constructor takes the ComposeView from slot 1 and the root from slot 0.
          FragmentMenuBinding binding = new FragmentMenuBinding(rootId, view, composeView, rootLayout);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for menu_tab_fragment is invalid. Received: " + findId);
      }
      case 134: {
        // navigation: the sw600dp copy yields BottomNavigationBinding and the default copy
        // BottomNavigationBarBinding.
        if ("layout-sw600dp/navigation_0".equals(findId)) {
          return new BottomNavigationBinding(view, rootId);
        }
        if ("layout/navigation_0".equals(findId)) {
          return new BottomNavigationBarBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for navigation is invalid. Received: " + findId);
      }
      case 135: {
        if ("layout/nested_gf_options_0".equals(findId)) {
          // Five slots, read with MembershipDialogBinding.sViewsWithIds: two AppCompatRadioButton
          // views in slots 2 and 3 and their RadioGroup in slot 4.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 5, null,
              MembershipDialogBinding.sViewsWithIds);
          AppCompatRadioButton secondOption = (AppCompatRadioButton) bindings[3];
          AppCompatTextView titleText = (AppCompatTextView) bindings[1];
          RadioGroup optionsGroup = (RadioGroup) bindings[4];
          ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
          AppCompatRadioButton firstOption = (AppCompatRadioButton) bindings[2];
          // Constructor order takes slots 3, 1, 0 and 2.
          MembershipDialogBinding binding = new MembershipDialogBinding(rootId, view, secondOption, titleText,
              rootLayout, firstOption);
          binding.mDirtyFlags = -1L;
          // The fields cleared are ascendingButton, titleText, rootLayout and descendingButton.
          binding.ascendingButton.setTag(null);
          binding.titleText.setTag(null);
          binding.rootLayout.setTag(null);
          binding.descendingButton.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for nested_gf_options is invalid. Received: " + findId);
      }
      case 136: {
        if ("layout/pending_uploads_banner_layout_0".equals(findId)) {
          return new PendingUploadsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for pending_uploads_banner_layout is invalid. Received: " + findId);
      }
      case 137: {
        if ("layout/pick_image_top_toolbar_layout_0".equals(findId)) {
          // pick_image_top_toolbar_layout maps its root MaterialToolbar from slot 0.
          // ToolbarBinding2 keeps it as toolbar.
          MaterialToolbar toolbar = (MaterialToolbar) ViewDataBinding.mapBindings(rootId, view, 1, null, null)[0];
          ToolbarBinding2 binding = new ToolbarBinding2(rootId, view, toolbar);
          // ToolbarBinding2 exposes the mask as dirtyFlags.
          binding.dirtyFlags = -1L;
          binding.toolbar.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for pick_image_top_toolbar_layout is invalid. Received: " + findId);
      }
      case 138: {
        if ("layout/popup_avatar_0".equals(findId)) {
          // popup_avatar is built by SearchResultItemBinding.
          return new SearchResultItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for popup_avatar is invalid. Received: " + findId);
      }
      case 139: {
        if ("layout/popup_image_info_0".equals(findId)) {
          return new PopupImageInfoBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for popup_image_info is invalid. Received: " + findId);
      }
      case 140: {
        if ("layout/popup_note_text_color_picker_0".equals(findId)) {
          return new ColorCardsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for popup_note_text_color_picker is invalid. Received: " + findId);
      }
      case 141: {
        if ("layout/popup_sof_by_time_0".equals(findId)) {
          return new SofFilterBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for popup_sof_by_time is invalid. Received: " + findId);
      }
      case 142: {
        if ("layout/popup_window_checkbox_0".equals(findId)) {
          // popup_window_checkbox is built by ChecklistColorBinding.
          return new ChecklistColorBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for popup_window_checkbox is invalid. Received: " + findId);
      }
      case 143: {
        if ("layout/popup_window_guided_call_out_0".equals(findId)) {
          // popup_window_guided_call_out is built by SolveDorBindingImpl.
          return new SolveDorBindingImpl(view, rootId);
        }
        throw new IllegalArgumentException("The tag for popup_window_guided_call_out is invalid. Received: " + findId);
      }
      case 144: {
        if ("layout/quick_save_images_layout_0".equals(findId)) {
          // Seven slots, read through QuickSaveCoverBinding.sViewsWithIds. The custom
          // EditScaleImageView sits in slot 3.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 7, null, QuickSaveCoverBinding.sViewsWithIds);
          AppCompatTextView headerText = (AppCompatTextView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          TallatiaFontTextView footerText = (TallatiaFontTextView) bindings[6];
          RelativeLayout footerLayout = (RelativeLayout) bindings[5];
          RelativeLayout imageLayout = (RelativeLayout) bindings[2];
          EditScaleImageView imageView = (EditScaleImageView) bindings[3];
          TallatiaFontTextView captionText = (TallatiaFontTextView) bindings[4];
          // Constructor order takes slots 1, 0, 6, 5, 2 and 3.
          QuickSaveCoverBinding binding = new QuickSaveCoverBinding(rootId, view, headerText, rootLayout, footerText,
              footerLayout, imageLayout, imageView);
          binding.mDirtyFlags = -1L;
          // Only the headerLayout field's plain tag is cleared here.
          binding.headerLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for quick_save_images_layout is invalid. Received: " + findId);
      }
      case 145: {
        if ("layout/refresh_trending_0".equals(findId)) {
          return new TrendingRefreshBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for refresh_trending is invalid. Received: " + findId);
      }
      case 146: {
        if ("layout/roll_domain_list_item_0".equals(findId)) {
          return new RadioItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for roll_domain_list_item is invalid. Received: " + findId);
      }
      case 147: {
        if ("layout/root_folder_info_0".equals(findId)) {
          return new FolderMembersBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for root_folder_info is invalid. Received: " + findId);
      }
      case 148: {
        if ("layout/search_card_comment_0".equals(findId)) {
          return new SearchCommentItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for search_card_comment is invalid. Received: " + findId);
      }
      case 149: {
        if ("layout/search_card_item_0".equals(findId)) {
          return new SearchItemBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for search_card_item is invalid. Received: " + findId);
      }
      case 150: {
        if ("layout/search_view_more_list_item_0".equals(findId)) {
          // search_view_more_list_item is id 150, the last of the third block: (150 - 1) / 50 = 2.
          return new SearchHeaderItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for search_view_more_list_item is invalid. Received: " + findId);
      }
    }
    // Reached only for an id outside 101 to 150, which getDataBinder does not send here.
    return null;
  }

  /**
   * Covers ids 151 to 165. Cases 157 to 159 wrap the single root view in an array, as the
   * multi-view getDataBinder expects; the card cases 154, 155, 156 and 160 to 163 link an included
   * binding to its container.
   */
  private static ViewDataBinding createBindingForFourthGroup(DataBindingComponent rootId, View view,
      int layoutId, Object findId) {
    switch(layoutId) {
      case 151: {
        if ("layout/section_0".equals(findId)) {
          // Four slots with both tables null: root RelativeLayout in slot 0, icon in slot 1 and
          // two text views in slots 2 and 3.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 4, null, null);
          ImageView iconView = (ImageView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          TallatiaFontTextView titleText = (TallatiaFontTextView) bindings[2];
          TallatiaFontTextView actionText = (TallatiaFontTextView) bindings[3];
          // Constructor order takes slots 1, 0, 2 and 3.
          FolderItemBinding5 binding = new FolderItemBinding5(rootId, view, iconView, rootLayout, titleText,
              actionText);
          // This class sets its dirty mask through setMDirtyFlags instead of a field. The value,
          // all bits set, is the same as elsewhere.
          binding.setMDirtyFlags(-1L);
          binding.icon.setTag(null);
          binding.container.setTag(null);
          binding.titleText.setTag(null);
          binding.subtitleText.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for section is invalid. Received: " + findId);
      }
      case 152: {
        if ("layout/set_signup_password_fields_0".equals(findId)) {
          return new SignUpPasswordBinding2(view, rootId);
        }
        throw new IllegalArgumentException("The tag for set_signup_password_fields is invalid. Received: " + findId);
      }
      case 153: {
        if ("layout/tab_suggestions_0".equals(findId)) {
          return new TabSuggestionsBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for tab_suggestions is invalid. Received: " + findId);
      }
      case 154: {
        if ("layout/tile_card_item_0".equals(findId)) {
          // Two slots: slot 0 is the root FrameLayout, and slot 1 is the binding of the layout
          // described by TileCardBinding.includedLayouts, typed here as GalleNexItemBaseBinding.
          // The cast fails if that include table describes a layout with a different binding
          // class.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardBinding.includedLayouts, null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          GalleNexItemBaseBinding tileContent = (GalleNexItemBaseBinding) bindings[1];
          TileCardBinding binding = new TileCardBinding(rootId, view, rootFrame, tileContent);
          binding.dirtyFlags = -1L;
          binding.root.setTag(null);
          // The field header holds the included binding. Linking it lets a rebind it requests run
          // through this card binding.
          ViewDataBinding included = binding.header;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item is invalid. Received: " + findId);
      }
      case 155: {
        if ("layout/tile_card_item_checklist_0".equals(findId)) {
          // Same two-slot card shape, with TileCardBinding2.includes as the include table and
          // GalleNexItemBaseBinding in slot 1.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardBinding2.includes, null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          GalleNexItemBaseBinding tileContent = (GalleNexItemBaseBinding) bindings[1];
          TileCardBinding2 binding = new TileCardBinding2(rootId, view, rootFrame, tileContent);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          // In this class the included binding is held in placeholder.
          ViewDataBinding included = binding.placeholder;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item_checklist is invalid. Received: " + findId);
      }
      case 156: {
        if ("layout/tile_card_item_checklist_equal_height_0".equals(findId)) {
          // The checklist equal-height card types its slot 1 as FeedItemBinding2, not
          // GalleNexItemBaseBinding.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardBinding3.sIncludes, null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          FeedItemBinding2 tileContent = (FeedItemBinding2) bindings[1];
          TileCardBinding3 binding = new TileCardBinding3(rootId, view, rootFrame, tileContent);
          binding.dirtyFlags = -1L;
          binding.frame.setTag(null);
          ViewDataBinding included = binding.header;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item_checklist_equal_height is invalid. Received: " + findId);
      }
      case 157: {
        if ("layout/tile_card_item_content_0".equals(findId)) {
          // tile_card_item_content wraps its single root in a one-element array. The multi-view
          // getDataBinder passes the real array to the same constructor.
          View[] views = {view};
          return new TileCardItemContentBinding(rootId, views);
        }
        throw new IllegalArgumentException("The tag for tile_card_item_content is invalid. Received: " + findId);
      }
      case 158: {
        if ("layout/tile_card_item_content_equal_height_0".equals(findId)) {
          // Same wrapping for tile_card_item_content_equal_height, local id 158.
          View[] views = {view};
          return new TileCardItemContentEqualHeightBinding(rootId, views);
        }
        throw new IllegalArgumentException("The tag for tile_card_item_content_equal_height is invalid. Received: " + findId);
      }
      case 159: {
        if ("layout/tile_card_item_content_without_image_equal_height_0".equals(findId)) {
          // tile_card_item_content_without_image_equal_height, id 159, is wrapped the same way and
          // built as ListItemCardBinding.
          View[] views = {view};
          return new ListItemCardBinding(rootId, views);
        }
        throw new IllegalArgumentException("The tag for tile_card_item_content_without_image_equal_height is invalid. Received: " + findId);
      }
      case 160: {
        if ("layout/tile_card_item_equal_height_0".equals(findId)) {
          // Two slots with TileCardBinding4.INCLUDES; slot 1 holds a FeedItemBinding2.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardBinding4.INCLUDES, null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          FeedItemBinding2 tileContent = (FeedItemBinding2) bindings[1];
          TileCardBinding4 binding = new TileCardBinding4(rootId, view, rootFrame, tileContent);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          // This class keeps the included binding in emptyState.
          ViewDataBinding included = binding.emptyState;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item_equal_height is invalid. Received: " + findId);
      }
      case 161: {
        if ("layout/tile_card_item_note_0".equals(findId)) {
          // Slot 1 holds a TileCardItemContentBinding, the same class that case 157 creates for
          // tile_card_item_content.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardBinding5.includes, null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          TileCardItemContentBinding tileContent = (TileCardItemContentBinding) bindings[1];
          TileCardBinding5 binding = new TileCardBinding5(rootId, view, rootFrame, tileContent);
          binding.mDirtyFlags = -1L;
          binding.frameContainer.setTag(null);
          // The included binding is held in includedItem here.
          ViewDataBinding included = binding.includedItem;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item_note is invalid. Received: " + findId);
      }
      case 162: {
        if ("layout/tile_card_item_note_equal_height_0".equals(findId)) {
          // TileCardBindingImpl's include table is sIncludes, and its included binding, a
          // FeedItemBinding2, is kept in contentView.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardBindingImpl.sIncludes, null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          FeedItemBinding2 tileContent = (FeedItemBinding2) bindings[1];
          TileCardBindingImpl binding = new TileCardBindingImpl(rootId, view, rootFrame, tileContent);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          ViewDataBinding included = binding.contentView;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item_note_equal_height is invalid. Received: " + findId);
      }
      case 163: {
        if ("layout/tile_card_item_note_without_image_equal_height_0".equals(findId)) {
          // Two slots from TileCardWithContentBinding.sIncludes. Slot 1 is cast to
          // ListItemBinding.
          Object[] bindings = ViewDataBinding.mapBindings(rootId, view, 2, TileCardWithContentBinding.sIncludes,
              null);
          FrameLayout rootFrame = (FrameLayout) bindings[0];
          ListItemBinding tileContent = (ListItemBinding) bindings[1];
          TileCardWithContentBinding binding = new TileCardWithContentBinding(rootId, view, rootFrame, tileContent);
          binding.mDirtyFlags = -1L;
          binding.container.setTag(null);
          // This class keeps the included binding in content.
          ViewDataBinding included = binding.content;
          if (included != null) {
            included.mContainingBinding = binding;
          }
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for tile_card_item_note_without_image_equal_height is invalid. Received: " + findId);
      }
      case 164: {
        if ("layout/tile_roll_item_0".equals(findId)) {
          // tile_roll_item, id 164, and its equal-height copy, id 165, have separate classes, each
          // reached through its own layout tag.
          return new TileRollItemBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for tile_roll_item is invalid. Received: " + findId);
      }
      case 165: {
        if ("layout/tile_roll_item_equal_height_0".equals(findId)) {
          return new TileRollItemEqualHeightBinding(view, rootId);
        }
        throw new IllegalArgumentException("The tag for tile_roll_item_equal_height is invalid. Received: " + findId);
      }
    }
    // Reached only for an id outside 151 to 165, which getDataBinder never sends.
    return null;
  }

  /**
   * Builds a binding for one inflated root view. It looks up the local id, requires a plain tag on
   * the root and delegates to the factory for the id's block of fifty.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent rootId, View view, int layoutId) {
    // Translates the resource id into a local id. A result of 0 means the layout belongs to
    // another mapper; the method then returns null without reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the plain tag is read here. The keyed R.id.dataBinding tag that the factories set
      // later is separate storage.
      Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a variant, so this is a hard
        // error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are handled in blocks of fifty.
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: fragment_call_out has local id 51, and (51 - 1) / 50 = 1 selects case 1
        // below. Without the minus one, id 50 would give 1 and reach the second group, which has
        // no case 50 and would return null.
        case 0: {
          return createBindingForFirstGroup(rootId, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingForSecondGroup(rootId, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingForThirdGroup(rootId, view, localizedLayoutId, tag);
        }
        // Ids 151 to 165 land here; with at most 165 ids, no block beyond 3 is computed from the
        // table.
        case 3: {
          return createBindingForFourthGroup(rootId, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in layoutIds.
    return null;
  }

  /**
   * Builds a binding from an array of root views. Only local ids 10, 157, 158 and 159, which have
   * a (component, View[]) constructor, are accepted; any other known layout falls through to null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent rootId, View[] views, int layoutId) {
    // An empty array has no first view to read a tag from, so the method returns null before any
    // lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views are passed to the constructor
      // without any check.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the local id itself with no block split. Ids 10 and 157 to 159 come from
      // different blocks but share this one switch.
      switch(localizedLayoutId) {
        case 10: {
          // The same tag check as case 10 of createBindingForFirstGroup, but the whole views array
          // reaches the constructor, not a single wrapped root.
          if ("layout/bubbling_up_item_content_0".equals(tag)) {
            return new GalleNexItemBinding(rootId, views);
          }
          throw new IllegalArgumentException("The tag for bubbling_up_item_content is invalid. Received: " + tag);
        }
        case 157: {
          if ("layout/tile_card_item_content_0".equals(tag)) {
            return new TileCardItemContentBinding(rootId, views);
          }
          throw new IllegalArgumentException("The tag for tile_card_item_content is invalid. Received: " + tag);
        }
        case 158: {
          if ("layout/tile_card_item_content_equal_height_0".equals(tag)) {
            return new TileCardItemContentEqualHeightBinding(rootId, views);
          }
          throw new IllegalArgumentException("The tag for tile_card_item_content_equal_height is invalid. Received: " + tag);
        }
        case 159: {
          if ("layout/tile_card_item_content_without_image_equal_height_0".equals(tag)) {
            return new ListItemCardBinding(rootId, views);
          }
          throw new IllegalArgumentException("The tag for tile_card_item_content_without_image_equal_height is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts not in this table, and for known layouts without a multi-view
    // constructor, such as id 1.
    return null;
  }

  /**
   * Reverse of the tag checks in the factories: maps a tag string to its R.layout id through
   * LayoutTagMap. A null tag or an unknown tag both yield 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap here initialises that nested class and runs its static
    // block, so the map is filled once, on first use.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Auto-unboxing a null Integer would throw, so a missing key is turned into 0 explicitly.
    // Example: layout-sw600dp/navigation_0 and layout/navigation_0 both return
    // R.layout.navigation.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names other mappers to consult alongside this one. It adds only the base adapter mapper from
   * the data binding library, so layouts that mapper knows can be resolved there when this one
   * returns null or 0.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on each call; this mapper keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout table apart from the outer class, so the table is built only when
   * getLayoutId first needs it, not when the outer class loads.
   */
  public static final class LayoutTagMap {
    /**
     * 178 entries: one per layout, 165 in all, plus 13 extra tags for qualified copies (two each
     * for fragment_tallatia_camera and list_item_details, and one each for nine other layouts).
     * The capacity equals that count.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(178);

    static {
      // Keys must be exactly the strings the factories compare. A tag missing here makes
      // getLayoutId return 0 even when its case exists.
      tagToLayoutId.put("layout/action_mode_remove_button_0", R.layout.action_mode_remove_button);
      tagToLayoutId.put("layout/activity_email_0", R.layout.activity_email);
      // A qualified copy maps to the same resource id as its default, because Android gives all
      // copies of a layout a single R.layout id.
      tagToLayoutId.put("layout-sw600dp/activity_email_0", R.layout.activity_email);
      tagToLayoutId.put("layout/activity_folder_info_0", R.layout.activity_folder_info);
      tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
      tagToLayoutId.put("layout/activity_item_info_0", R.layout.activity_item_info);
      tagToLayoutId.put("layout/authentication_social_buttons_0", R.layout.authentication_social_buttons);
      tagToLayoutId.put("layout/bottom_sheet_invite_members_0", R.layout.bottom_sheet_invite_members);
      tagToLayoutId.put("layout/bubbling_up_item_0", R.layout.bubbling_up_item);
      tagToLayoutId.put("layout/bubbling_up_item_checklist_0", R.layout.bubbling_up_item_checklist);
      tagToLayoutId.put("layout/bubbling_up_item_content_0", R.layout.bubbling_up_item_content);
      tagToLayoutId.put("layout/bubbling_up_item_note_0", R.layout.bubbling_up_item_note);
      tagToLayoutId.put("layout-sw600dp/bubbling_up_more_info_0", R.layout.bubbling_up_more_info);
      tagToLayoutId.put("layout/bubbling_up_more_info_0", R.layout.bubbling_up_more_info);
      tagToLayoutId.put("layout/bubbling_up_roll_0", R.layout.bubbling_up_roll);
      tagToLayoutId.put("layout/checklist_add_new_task_0", R.layout.checklist_add_new_task);
      tagToLayoutId.put("layout/checklist_description_0", R.layout.checklist_description);
      tagToLayoutId.put("layout/checklist_image_0", R.layout.checklist_image);
      tagToLayoutId.put("layout/checklist_task_item_0", R.layout.checklist_task_item);
      tagToLayoutId.put("layout/checklist_title_0", R.layout.checklist_title);
      tagToLayoutId.put("layout/contact_completion_view_0", R.layout.contact_completion_view);
      tagToLayoutId.put("layout-sw600dp/custom_action_toolbar_bottom_0", R.layout.custom_action_toolbar_bottom);
      tagToLayoutId.put("layout/custom_action_toolbar_bottom_0", R.layout.custom_action_toolbar_bottom);
      tagToLayoutId.put("layout/dialog_action_mode_editing_0", R.layout.dialog_action_mode_editing);
      tagToLayoutId.put("layout/dialog_action_mode_inviting_0", R.layout.dialog_action_mode_inviting);
      tagToLayoutId.put("layout/dialog_change_layout_0", R.layout.dialog_change_layout);
      tagToLayoutId.put("layout/dialog_create_folder_0", R.layout.dialog_create_folder);
      tagToLayoutId.put("layout/dialog_external_links_confirmation_0", R.layout.dialog_external_links_confirmation);
      tagToLayoutId.put("layout-sw600dp/dialog_external_links_confirmation_0", R.layout.dialog_external_links_confirmation);
      tagToLayoutId.put("layout/dialog_group_folder_invitation_0", R.layout.dialog_group_folder_invitation);
      tagToLayoutId.put("layout/dialog_group_folder_members_name_selection_0", R.layout.dialog_group_folder_members_name_selection);
      tagToLayoutId.put("layout/dialog_invite_to_folder_0", R.layout.dialog_invite_to_folder);
      tagToLayoutId.put("layout/dialog_nested_group_folder_confirmation_0", R.layout.dialog_nested_group_folder_confirmation);
      tagToLayoutId.put("layout/dialog_note_insert_link_0", R.layout.dialog_note_insert_link);
      tagToLayoutId.put("layout/dialog_pending_uploads_0", R.layout.dialog_pending_uploads);
      tagToLayoutId.put("layout/dialog_permissions_0", R.layout.dialog_permissions);
      tagToLayoutId.put("layout/dialog_preview_change_image_0", R.layout.dialog_preview_change_image);
      tagToLayoutId.put("layout/dialog_resend_invitations_0", R.layout.dialog_resend_invitations);
      tagToLayoutId.put("layout/dialog_roll_create_success_0", R.layout.dialog_roll_create_success);
      tagToLayoutId.put("layout/dialog_share_folder_options_0", R.layout.dialog_share_folder_options);
      tagToLayoutId.put("layout/dialog_sort_types_0", R.layout.dialog_sort_types);
      tagToLayoutId.put("layout/editing_permission_0", R.layout.editing_permission);
      tagToLayoutId.put("layout/email_content_layout_0", R.layout.email_content_layout);
      tagToLayoutId.put("layout/failed_uploads_banner_layout_0", R.layout.failed_uploads_banner_layout);
      tagToLayoutId.put("layout/folder_item_object_0", R.layout.folder_item_object);
      tagToLayoutId.put("layout/fragment_about_app_0", R.layout.fragment_about_app);
      tagToLayoutId.put("layout/fragment_add_member_0", R.layout.fragment_add_member);
      tagToLayoutId.put("layout/fragment_advanced_search_0", R.layout.fragment_advanced_search);
      tagToLayoutId.put("layout/fragment_app_shortcut_selector_0", R.layout.fragment_app_shortcut_selector);
      tagToLayoutId.put("layout/fragment_authentication_0", R.layout.fragment_authentication);
      tagToLayoutId.put("layout/fragment_biometric_settings_0", R.layout.fragment_biometric_settings);
      tagToLayoutId.put("layout/fragment_brand_folder_0", R.layout.fragment_brand_folder);
      tagToLayoutId.put("layout/fragment_bubbling_up_0", R.layout.fragment_bubbling_up);
      tagToLayoutId.put("layout/fragment_tallatia_camera_0", R.layout.fragment_tallatia_camera);
      // The sw720dp and land copies of fragment_tallatia_camera both map back to the one
      // R.layout.fragment_tallatia_camera id.
      tagToLayoutId.put("layout-sw720dp/fragment_tallatia_camera_0", R.layout.fragment_tallatia_camera);
      tagToLayoutId.put("layout-land/fragment_tallatia_camera_0", R.layout.fragment_tallatia_camera);
      tagToLayoutId.put("layout/fragment_call_out_0", R.layout.fragment_call_out);
      tagToLayoutId.put("layout/fragment_call_out_content_layout_0", R.layout.fragment_call_out_content_layout);
      tagToLayoutId.put("layout/fragment_card_details_0", R.layout.fragment_card_details);
      tagToLayoutId.put("layout/fragment_comments_0", R.layout.fragment_comments);
      tagToLayoutId.put("layout/fragment_confirmation_0", R.layout.fragment_confirmation);
      tagToLayoutId.put("layout/fragment_create_doc_0", R.layout.fragment_create_doc);
      tagToLayoutId.put("layout/fragment_custom_brand_0", R.layout.fragment_custom_brand);
      tagToLayoutId.put("layout/fragment_delete_organization_0", R.layout.fragment_delete_organization);
      tagToLayoutId.put("layout/fragment_details_0", R.layout.fragment_details);
      tagToLayoutId.put("layout/fragment_dialog_checklist_0", R.layout.fragment_dialog_checklist);
      tagToLayoutId.put("layout/fragment_dialog_list_organizations_0", R.layout.fragment_dialog_list_organizations);
      tagToLayoutId.put("layout-sw600dp/fragment_dialog_note_0", R.layout.fragment_dialog_note);
      tagToLayoutId.put("layout/fragment_dialog_note_0", R.layout.fragment_dialog_note);
      tagToLayoutId.put("layout/fragment_dialog_notifications_settings_0", R.layout.fragment_dialog_notifications_settings);
      tagToLayoutId.put("layout/fragment_edit_team_0", R.layout.fragment_edit_team);
      tagToLayoutId.put("layout/fragment_folder_color_picker_0", R.layout.fragment_folder_color_picker);
      tagToLayoutId.put("layout/fragment_folder_cover_0", R.layout.fragment_folder_cover);
      tagToLayoutId.put("layout/fragment_folder_settings_0", R.layout.fragment_folder_settings);
      tagToLayoutId.put("layout/fragment_folder_view_0", R.layout.fragment_folder_view);
      tagToLayoutId.put("layout/fragment_group_folder_members_filter_0", R.layout.fragment_group_folder_members_filter);
      tagToLayoutId.put("layout/fragment_help_0", R.layout.fragment_help);
      tagToLayoutId.put("layout/fragment_image_search_0", R.layout.fragment_image_search);
      tagToLayoutId.put("layout/fragment_include_folders_0", R.layout.fragment_include_folders);
      tagToLayoutId.put("layout/fragment_invitation_link_0", R.layout.fragment_invitation_link);
      tagToLayoutId.put("layout/fragment_invite_0", R.layout.fragment_invite);
      tagToLayoutId.put("layout/fragment_members_0", R.layout.fragment_members);
      tagToLayoutId.put("layout-sw600dp/fragment_members_0", R.layout.fragment_members);
      tagToLayoutId.put("layout/fragment_membership_billing_0", R.layout.fragment_membership_billing);
      tagToLayoutId.put("layout/fragment_my_brands_0", R.layout.fragment_my_brands);
      tagToLayoutId.put("layout/fragment_notice_access_doc_google_0", R.layout.fragment_notice_access_doc_google);
      tagToLayoutId.put("layout/fragment_pick_aimage_0", R.layout.fragment_pick_aimage);
      tagToLayoutId.put("layout/fragment_profile_0", R.layout.fragment_profile);
      tagToLayoutId.put("layout/fragment_quick_drop_0", R.layout.fragment_quick_drop);
      tagToLayoutId.put("layout/fragment_quick_save_screen_0", R.layout.fragment_quick_save_screen);
      tagToLayoutId.put("layout/fragment_referrals_0", R.layout.fragment_referrals);
      tagToLayoutId.put("layout/fragment_search_my_stuff_0", R.layout.fragment_search_my_stuff);
      tagToLayoutId.put("layout/fragment_select_date_0", R.layout.fragment_select_date);
      tagToLayoutId.put("layout/fragment_self_organizing_folders_0", R.layout.fragment_self_organizing_folders);
      tagToLayoutId.put("layout-sw600dp/fragment_set_signup_password_0", R.layout.fragment_set_signup_password);
      tagToLayoutId.put("layout/fragment_set_signup_password_0", R.layout.fragment_set_signup_password);
      tagToLayoutId.put("layout/fragment_skip_tutorial_0", R.layout.fragment_skip_tutorial);
      tagToLayoutId.put("layout/fragment_slide_up_sheet_0", R.layout.fragment_slide_up_sheet);
      tagToLayoutId.put("layout/fragment_splash_screen_0", R.layout.fragment_splash_screen);
      tagToLayoutId.put("layout/fragment_suggestions_0", R.layout.fragment_suggestions);
      tagToLayoutId.put("layout/fragment_sync_to_roll_0", R.layout.fragment_sync_to_roll);
      tagToLayoutId.put("layout/fragment_team_details_0", R.layout.fragment_team_details);
      tagToLayoutId.put("layout/fragment_team_list_0", R.layout.fragment_team_list);
      tagToLayoutId.put("layout/fragment_web_auth_dialog_0", R.layout.fragment_web_auth_dialog);
      tagToLayoutId.put("layout/group_folder_members_search_0", R.layout.group_folder_members_search);
      tagToLayoutId.put("layout/group_folder_widget_count_0", R.layout.group_folder_widget_count);
      tagToLayoutId.put("layout/group_folder_widget_member_0", R.layout.group_folder_widget_member);
      tagToLayoutId.put("layout/image_grid_view_holder_0", R.layout.image_grid_view_holder);
      tagToLayoutId.put("layout/list_header_folder_info_0", R.layout.list_header_folder_info);
      tagToLayoutId.put("layout/list_item_add_reply_0", R.layout.list_item_add_reply);
      tagToLayoutId.put("layout/list_item_app_shortcut_0", R.layout.list_item_app_shortcut);
      tagToLayoutId.put("layout/list_item_app_shortcut_header_0", R.layout.list_item_app_shortcut_header);
      tagToLayoutId.put("layout/list_item_comment_0", R.layout.list_item_comment);
      tagToLayoutId.put("layout/list_item_comment_anchor_link_0", R.layout.list_item_comment_anchor_link);
      tagToLayoutId.put("layout/list_item_contact_0", R.layout.list_item_contact);
      // All three list_item_details tags, sw600dp-land, default and sw600dp, resolve to
      // R.layout.list_item_details.
      tagToLayoutId.put("layout-sw600dp-land/list_item_details_0", R.layout.list_item_details);
      tagToLayoutId.put("layout/list_item_details_0", R.layout.list_item_details);
      tagToLayoutId.put("layout-sw600dp/list_item_details_0", R.layout.list_item_details);
      tagToLayoutId.put("layout/list_item_enum_flatten_choice_0", R.layout.list_item_enum_flatten_choice);
      tagToLayoutId.put("layout/list_item_enum_flatten_view_group_0", R.layout.list_item_enum_flatten_view_group);
      tagToLayoutId.put("layout/list_item_fingerprint_timer_selection_0", R.layout.list_item_fingerprint_timer_selection);
      tagToLayoutId.put("layout/list_item_group_folder_invitation_link_row_0", R.layout.list_item_group_folder_invitation_link_row);
      tagToLayoutId.put("layout/list_item_group_folder_invitation_row_0", R.layout.list_item_group_folder_invitation_row);
      tagToLayoutId.put("layout/list_item_group_folder_member_row_0", R.layout.list_item_group_folder_member_row);
      tagToLayoutId.put("layout/list_item_group_folder_team_row_0", R.layout.list_item_group_folder_team_row);
      tagToLayoutId.put("layout/list_item_home_title_0", R.layout.list_item_home_title);
      tagToLayoutId.put("layout/list_item_image_viewer_0", R.layout.list_item_image_viewer);
      tagToLayoutId.put("layout/list_item_include_folder_row_0", R.layout.list_item_include_folder_row);
      tagToLayoutId.put("layout/list_item_members_list_header_0", R.layout.list_item_members_list_header);
      tagToLayoutId.put("layout/list_item_no_suggestions_text_view_0", R.layout.list_item_no_suggestions_text_view);
      tagToLayoutId.put("layout/list_item_org_invitation_link_0", R.layout.list_item_org_invitation_link);
      tagToLayoutId.put("layout/list_item_org_members_0", R.layout.list_item_org_members);
      tagToLayoutId.put("layout/list_item_org_members_invitation_0", R.layout.list_item_org_members_invitation);
      tagToLayoutId.put("layout/list_item_pending_upload_0", R.layout.list_item_pending_upload);
      tagToLayoutId.put("layout/list_item_special_folder_title_0", R.layout.list_item_special_folder_title);
      tagToLayoutId.put("layout/list_item_suggestions_footer_0", R.layout.list_item_suggestions_footer);
      tagToLayoutId.put("layout/list_item_sync_to_roll_0", R.layout.list_item_sync_to_roll);
      tagToLayoutId.put("layout/list_item_sync_to_roll_header_0", R.layout.list_item_sync_to_roll_header);
      tagToLayoutId.put("layout/list_item_team_in_team_list_0", R.layout.list_item_team_in_team_list);
      tagToLayoutId.put("layout/list_item_team_member_0", R.layout.list_item_team_member);
      tagToLayoutId.put("layout/list_view_folder_0", R.layout.list_view_folder);
      // Both list_view_item_data_binding tags resolve to one id, even though the factory builds
      // different classes for them.
      tagToLayoutId.put("layout-sw600dp/list_view_item_data_binding_0", R.layout.list_view_item_data_binding);
      tagToLayoutId.put("layout/list_view_item_data_binding_0", R.layout.list_view_item_data_binding);
      tagToLayoutId.put("layout/members_screen_action_mode_0", R.layout.members_screen_action_mode);
      tagToLayoutId.put("layout/menu_tab_fragment_0", R.layout.menu_tab_fragment);
      tagToLayoutId.put("layout-sw600dp/navigation_0", R.layout.navigation);
      tagToLayoutId.put("layout/navigation_0", R.layout.navigation);
      tagToLayoutId.put("layout/nested_gf_options_0", R.layout.nested_gf_options);
      tagToLayoutId.put("layout/pending_uploads_banner_layout_0", R.layout.pending_uploads_banner_layout);
      tagToLayoutId.put("layout/pick_image_top_toolbar_layout_0", R.layout.pick_image_top_toolbar_layout);
      tagToLayoutId.put("layout/popup_avatar_0", R.layout.popup_avatar);
      tagToLayoutId.put("layout/popup_image_info_0", R.layout.popup_image_info);
      tagToLayoutId.put("layout/popup_note_text_color_picker_0", R.layout.popup_note_text_color_picker);
      tagToLayoutId.put("layout/popup_sof_by_time_0", R.layout.popup_sof_by_time);
      tagToLayoutId.put("layout/popup_window_checkbox_0", R.layout.popup_window_checkbox);
      tagToLayoutId.put("layout/popup_window_guided_call_out_0", R.layout.popup_window_guided_call_out);
      tagToLayoutId.put("layout/quick_save_images_layout_0", R.layout.quick_save_images_layout);
      tagToLayoutId.put("layout/refresh_trending_0", R.layout.refresh_trending);
      tagToLayoutId.put("layout/roll_domain_list_item_0", R.layout.roll_domain_list_item);
      tagToLayoutId.put("layout/root_folder_info_0", R.layout.root_folder_info);
      tagToLayoutId.put("layout/search_card_comment_0", R.layout.search_card_comment);
      tagToLayoutId.put("layout/search_card_item_0", R.layout.search_card_item);
      tagToLayoutId.put("layout/search_view_more_list_item_0", R.layout.search_view_more_list_item);
      tagToLayoutId.put("layout/section_0", R.layout.section);
      tagToLayoutId.put("layout/set_signup_password_fields_0", R.layout.set_signup_password_fields);
      tagToLayoutId.put("layout/tab_suggestions_0", R.layout.tab_suggestions);
      tagToLayoutId.put("layout/tile_card_item_0", R.layout.tile_card_item);
      tagToLayoutId.put("layout/tile_card_item_checklist_0", R.layout.tile_card_item_checklist);
      tagToLayoutId.put("layout/tile_card_item_checklist_equal_height_0", R.layout.tile_card_item_checklist_equal_height);
      tagToLayoutId.put("layout/tile_card_item_content_0", R.layout.tile_card_item_content);
      tagToLayoutId.put("layout/tile_card_item_content_equal_height_0", R.layout.tile_card_item_content_equal_height);
      tagToLayoutId.put("layout/tile_card_item_content_without_image_equal_height_0", R.layout.tile_card_item_content_without_image_equal_height);
      tagToLayoutId.put("layout/tile_card_item_equal_height_0", R.layout.tile_card_item_equal_height);
      tagToLayoutId.put("layout/tile_card_item_note_0", R.layout.tile_card_item_note);
      tagToLayoutId.put("layout/tile_card_item_note_equal_height_0", R.layout.tile_card_item_note_equal_height);
      tagToLayoutId.put("layout/tile_card_item_note_without_image_equal_height_0", R.layout.tile_card_item_note_without_image_equal_height);
      tagToLayoutId.put("layout/tile_roll_item_0", R.layout.tile_roll_item);
      // Last entry. Adding a layout means adding its tags here as well as to layoutIds and to the
      // factory switch for its block.
      tagToLayoutId.put("layout/tile_roll_item_equal_height_0", R.layout.tile_roll_item_equal_height);
    }
  }
}
