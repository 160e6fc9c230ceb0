/*
 * Maps this module's layouts to their binding classes in both directions, and lists the other
 * modules' mappers. A static SparseIntArray turns each layoutId from R.layout into a private
 * internal id from 1 to 104. getDataBinder(View) reads the root view's tag, picks one of three
 * switch methods by (id - 1) / 50, and builds the binding class whose expected tag string matches,
 * throwing when the tag differs. getLayoutId does the same pairing the other way, from a tag
 * string back to the layoutId, and convertBrIdToString reads a name from a fixed id-to-string
 * table. All tables are filled in static initializers and only read afterwards, so each added or
 * removed layout needs a matching change to its constant, both lookup tables and its switch case.
 */
package com.elmelix.unite.digitalplatform;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elmelix.unite.digitalplatform.databinding.ActivityAccountBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountSecurityBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountUnlockBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAddressCorrectionBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAddressFeedbackBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAllowanceInfoBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAnnountDetailBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAoiInfoBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAppealCommitBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAppealResultBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityApplistBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityAreaBusinessBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityBindUserScanBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityBusinessCardBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityChangePwdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityChangeWorkPhoneBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityChatContanctListBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityCommFuncsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityDataSynBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityDdsPickupTransferBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityForgetPwdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityFuncsIntroduceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityFwBatchDeliveryBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityGetSmsCodeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityHelpAndFeedbackBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityHomeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityLaunchSettingBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityLoginRegisterBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMineScanResultBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillNothingBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillResultListBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMobileBillSearchUploadBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMypartnerBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityNotifyManagerBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityOfflineDataUploadBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityPanelDateBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityPhoneConfirmBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityScanMePickupBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySearchBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySerialScanResultBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySettingBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityMelraVanBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMessageListBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivitySystemMsgDetailBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityTestExampleBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityTestOfflineTaskBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityUcAboutSfBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityUpdateDigitalMobileBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityUsualPhoneBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ActivityWorkVideoV2BindingImpl;
import com.elmelix.unite.digitalplatform.databinding.DigitalplatformMineFragmentBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.DigitalplatformMineFragmentV2BindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAgreeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAnnouncementBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAppMessageBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentAppUpdateTipBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindPhoneBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindUserBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentBusinessCardBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentChangePwdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentChatRecentContactsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceLoginBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceRegisterBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginAccoutConfirmedBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginHkBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentMineSecondBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentMineSecondNewBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgAnnountBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentMsgCenterNewBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentNetCodeCertificationBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentNewEmpBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentNumCardBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentPanelDateBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentPdSystemMessageBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentPrinterConnectBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentSetPwdHkBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentSystemMsgBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentThirdAppMsgBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentUserNewsBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationCodeBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationIdBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentWelcomePageBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.FragmentWorkbenchBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.IncludeCommScanBoxBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemBodyAppEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemBodyAppSearchEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemBodyEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemBodyEntranceMineBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHeadAppEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHeadEntranceBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHeadEntranceMineBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHomeTabBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemHomepageContentBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemLaunchBottomBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemMinepageFirstContentBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ItemMinepageSecondContentBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.SwitchItemLayoutGeneImpl;
import com.elmelix.unite.digitalplatform.databinding.ViewAreaManagerBottomSheetBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ViewItemAnnountCardBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ViewMainMarkLayoutBindingImpl;
import com.elmelix.unite.digitalplatform.databinding.ViewMineMarkLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper that answers for the 104 layouts registered below. It
 * has no instance fields, so every instance behaves the same and can be created freely. A null
 * from either getDataBinder overload means the layoutId is not one of these layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 104 with no gaps. The value 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and the > 0 tests in both getDataBinder
   * overloads read 0 as "not this mapper's layout". Id 1 gives (1 - 1) / 50 = 0, so its case lives
   * in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTSECURITY = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTUNLOCK = 3;

  private static final int LAYOUT_ACTIVITYADDRESSCORRECTION = 4;

  private static final int LAYOUT_ACTIVITYADDRESSFEEDBACK = 5;

  /**
   * Id 6: (6 - 1) / 50 = 0, still group 0. Every constant's value decides which
   * internalGetViewDataBinding method must hold its case.
   */
  private static final int LAYOUT_ACTIVITYALLOWANCEINFO = 6;

  private static final int LAYOUT_ACTIVITYANNOUNTDETAIL = 7;

  private static final int LAYOUT_ACTIVITYAOIINFO = 8;

  private static final int LAYOUT_ACTIVITYAPPEALCOMMIT = 9;

  /**
   * Id 10: (10 - 1) / 50 = 0. Renumbering a constant is only safe if its case moves to the method
   * its new value selects. Otherwise that method's switch finds no case and getDataBinder returns
   * null for a registered layout.
   */
  private static final int LAYOUT_ACTIVITYAPPEALRESULT = 10;

  private static final int LAYOUT_ACTIVITYAPPLIST = 11;

  private static final int LAYOUT_ACTIVITYAREABUSINESS = 12;

  private static final int LAYOUT_ACTIVITYBINDUSER = 13;

  private static final int LAYOUT_ACTIVITYBINDUSERSCAN = 14;

  private static final int LAYOUT_ACTIVITYBUSINESSCARD = 15;

  private static final int LAYOUT_ACTIVITYCHANGEPWD = 16;

  private static final int LAYOUT_ACTIVITYCHANGEWORKPHONE = 17;

  private static final int LAYOUT_ACTIVITYCHATCONTANCTLIST = 18;

  private static final int LAYOUT_ACTIVITYCOMMFUNCS = 19;

  /**
   * Id 20: (20 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYDATASYN = 20;

  private static final int LAYOUT_ACTIVITYDDSPICKUPTRANSFER = 21;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 22;

  private static final int LAYOUT_ACTIVITYFUNCSINTRODUCE = 23;

  private static final int LAYOUT_ACTIVITYFWBATCHDELIVERY = 24;

  private static final int LAYOUT_ACTIVITYGETSMSCODE = 25;

  private static final int LAYOUT_ACTIVITYHELPANDFEEDBACK = 26;

  /**
   * Id 27: 26 / 50 = 0, so activity_home is dispatched to the first group.
   */
  private static final int LAYOUT_ACTIVITYHOME = 27;

  private static final int LAYOUT_ACTIVITYLAUNCHSETTING = 28;

  private static final int LAYOUT_ACTIVITYLOGINREGISTER = 29;

  /**
   * Id 30: 29 / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYMINESCANRESULT = 30;

  private static final int LAYOUT_ACTIVITYMOBILEBILL = 31;

  private static final int LAYOUT_ACTIVITYMOBILEBILLNOTHING = 32;

  private static final int LAYOUT_ACTIVITYMOBILEBILLRESULTLIST = 33;

  private static final int LAYOUT_ACTIVITYMOBILEBILLSEARCHUPLOAD = 34;

  private static final int LAYOUT_ACTIVITYMYPARTNER = 35;

  private static final int LAYOUT_ACTIVITYNOTIFYMANAGER = 36;

  private static final int LAYOUT_ACTIVITYOFFLINEDATAUPLOAD = 37;

  private static final int LAYOUT_ACTIVITYPANELDATE = 38;

  private static final int LAYOUT_ACTIVITYPHONECONFIRM = 39;

  /**
   * Id 40: 39 / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYSCANMEPICKUP = 40;

  private static final int LAYOUT_ACTIVITYSEARCH = 41;

  private static final int LAYOUT_ACTIVITYSERIALSCANRESULT = 42;

  private static final int LAYOUT_ACTIVITYSETTING = 43;

  /**
   * Id 44, group 0. Its case builds ActivityMelraVanBindingImpl, not a class named after the
   * constant, so the binding type for this layout must be looked up in the case.
   */
  private static final int LAYOUT_ACTIVITYSFMAP = 44;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGELIST = 45;

  private static final int LAYOUT_ACTIVITYSYSTEMMSGDETAIL = 46;

  private static final int LAYOUT_ACTIVITYTESTEXAMPLE = 47;

  private static final int LAYOUT_ACTIVITYTESTOFFLINETASK = 48;

  private static final int LAYOUT_ACTIVITYUCABOUTSF = 49;

  /**
   * Id 50 is the last value where (id - 1) / 50 is 0: 49 / 50 = 0. Its case is therefore the last
   * one in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYUPDATEDIGITALMOBILE = 50;

  /**
   * Id 51 is the first of group 1: (51 - 1) / 50 = 1. Its case opens internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYUSUALPHONE = 51;

  private static final int LAYOUT_ACTIVITYWORKVIDEOV2 = 52;

  /**
   * Id 53: 52 / 50 = 1, group 1.
   */
  private static final int LAYOUT_DIGITALPLATFORMMINEFRAGMENT = 53;

  private static final int LAYOUT_DIGITALPLATFORMMINEFRAGMENTV2 = 54;

  private static final int LAYOUT_FRAGMENTAGREE = 55;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENT = 56;

  private static final int LAYOUT_FRAGMENTAPPMESSAGE = 57;

  private static final int LAYOUT_FRAGMENTAPPUPDATETIP = 58;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 59;

  /**
   * Id 60: 59 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTBINDUSER = 60;

  private static final int LAYOUT_FRAGMENTBUSINESSCARD = 61;

  private static final int LAYOUT_FRAGMENTCHANGEPWD = 62;

  private static final int LAYOUT_FRAGMENTCHATRECENTCONTACTS = 63;

  private static final int LAYOUT_FRAGMENTFACELOGIN = 64;

  private static final int LAYOUT_FRAGMENTFACEREGISTER = 65;

  /**
   * Id 66: 65 / 50 = 1. fragment_login is handled in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTLOGIN = 66;

  private static final int LAYOUT_FRAGMENTLOGINACCOUTCONFIRMED = 67;

  private static final int LAYOUT_FRAGMENTLOGINHK = 68;

  private static final int LAYOUT_FRAGMENTMINESECOND = 69;

  /**
   * Id 70: 69 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTMINESECONDNEW = 70;

  private static final int LAYOUT_FRAGMENTMSGANNOUNT = 71;

  private static final int LAYOUT_FRAGMENTMSGCENTERNEW = 72;

  private static final int LAYOUT_FRAGMENTNETCODECERTIFICATION = 73;

  private static final int LAYOUT_FRAGMENTNEWEMP = 74;

  private static final int LAYOUT_FRAGMENTNUMCARD = 75;

  private static final int LAYOUT_FRAGMENTPANELDATE = 76;

  private static final int LAYOUT_FRAGMENTPDSYSTEMMESSAGE = 77;

  private static final int LAYOUT_FRAGMENTPRINTERCONNECT = 78;

  private static final int LAYOUT_FRAGMENTSETPWDHK = 79;

  /**
   * Id 80: 79 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTSYSTEMMSG = 80;

  private static final int LAYOUT_FRAGMENTTHIRDAPPMSG = 81;

  private static final int LAYOUT_FRAGMENTUSERNEWS = 82;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 83;

  private static final int LAYOUT_FRAGMENTVERIFICATIONID = 84;

  private static final int LAYOUT_FRAGMENTWELCOMEPAGE = 85;

  /**
   * Id 86: 85 / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTWORKBENCH = 86;

  private static final int LAYOUT_INCLUDECOMMSCANBOX = 87;

  private static final int LAYOUT_ITEMBODYAPPENTRANCE = 88;

  private static final int LAYOUT_ITEMBODYAPPSEARCHENTRANCE = 89;

  /**
   * Id 90: 89 / 50 = 1.
   */
  private static final int LAYOUT_ITEMBODYENTRANCE = 90;

  private static final int LAYOUT_ITEMBODYENTRANCEMINE = 91;

  private static final int LAYOUT_ITEMHEADAPPENTRANCE = 92;

  private static final int LAYOUT_ITEMHEADENTRANCE = 93;

  private static final int LAYOUT_ITEMHEADENTRANCEMINE = 94;

  /**
   * Id 95: 94 / 50 = 1.
   */
  private static final int LAYOUT_ITEMHOMETAB = 95;

  private static final int LAYOUT_ITEMHOMEPAGECONTENT = 96;

  private static final int LAYOUT_ITEMLAUNCHBOTTOM = 97;

  private static final int LAYOUT_ITEMMINEPAGEFIRSTCONTENT = 98;

  private static final int LAYOUT_ITEMMINEPAGESECONDCONTENT = 99;

  /**
   * Id 100 is the last value in group 1: 99 / 50 = 1. Its case builds SwitchItemLayoutGeneImpl.
   */
  private static final int LAYOUT_ITEMSETTINGSWITCH = 100;

  /**
   * Id 101 starts group 2: (101 - 1) / 50 = 2. The case is in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_VIEWAREAMANAGERBOTTOMSHEET = 101;

  private static final int LAYOUT_VIEWITEMANNOUNTCARD = 102;

  private static final int LAYOUT_VIEWMAINMARKLAYOUT = 103;

  /**
   * Id 104 is the highest value: 103 / 50 = 2. A new id up to 150 still lands in group 2. From 151
   * on, (id - 1) / 50 is 3 or more, and the switch in getDataBinder(View) has no case for that, so
   * a fourth method and case would be needed.
   */
  private static final int LAYOUT_VIEWMINEMARKLAYOUT = 104;

  /**
   * Keyed by the R.layout value, valued by the internal id. The initial capacity of 104 matches
   * the number of put calls below. Any layoutId not put here reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(104);

  static {
    // Each put pairs one layoutId with one internal id. The order of the puts does not affect
    // lookups. A second put for the same key would replace the earlier value, so each R.layout
    // value appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITYACCOUNTSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_unlock, LAYOUT_ACTIVITYACCOUNTUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_correction, LAYOUT_ACTIVITYADDRESSCORRECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_feedback, LAYOUT_ACTIVITYADDRESSFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allowance_info, LAYOUT_ACTIVITYALLOWANCEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_annount_detail, LAYOUT_ACTIVITYANNOUNTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_aoi_info, LAYOUT_ACTIVITYAOIINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appeal_commit, LAYOUT_ACTIVITYAPPEALCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appeal_result, LAYOUT_ACTIVITYAPPEALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_applist, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_business, LAYOUT_ACTIVITYAREABUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_user, LAYOUT_ACTIVITYBINDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_user_scan, LAYOUT_ACTIVITYBINDUSERSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_card, LAYOUT_ACTIVITYBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_work_phone, LAYOUT_ACTIVITYCHANGEWORKPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_contanct_list, LAYOUT_ACTIVITYCHATCONTANCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comm_funcs, LAYOUT_ACTIVITYCOMMFUNCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_syn, LAYOUT_ACTIVITYDATASYN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dds_pickup_transfer, LAYOUT_ACTIVITYDDSPICKUPTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_funcs_introduce, LAYOUT_ACTIVITYFUNCSINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fw_batch_delivery, LAYOUT_ACTIVITYFWBATCHDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_sms_code, LAYOUT_ACTIVITYGETSMSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help_and_feedback, LAYOUT_ACTIVITYHELPANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch_setting, LAYOUT_ACTIVITYLAUNCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_scan_result, LAYOUT_ACTIVITYMINESCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_bill, LAYOUT_ACTIVITYMOBILEBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_bill_nothing, LAYOUT_ACTIVITYMOBILEBILLNOTHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_bill_result_list, LAYOUT_ACTIVITYMOBILEBILLRESULTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_bill_search_upload, LAYOUT_ACTIVITYMOBILEBILLSEARCHUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mypartner, LAYOUT_ACTIVITYMYPARTNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notify_manager, LAYOUT_ACTIVITYNOTIFYMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_data_upload, LAYOUT_ACTIVITYOFFLINEDATAUPLOAD);
    // activity_panel_date maps to 38 and fragment_panel_date, further down, to 76. The two similar
    // names reach different groups and different binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_date, LAYOUT_ACTIVITYPANELDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_confirm, LAYOUT_ACTIVITYPHONECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_me_pickup, LAYOUT_ACTIVITYSCANMEPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_serial_scan_result, LAYOUT_ACTIVITYSERIALSCANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    // activity_sf_map is tied to id 44. Through that id's case, a view for this layout yields an
    // ActivityMelraVanBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sf_map, LAYOUT_ACTIVITYSFMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message_list, LAYOUT_ACTIVITYSYSTEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_msg_detail, LAYOUT_ACTIVITYSYSTEMMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_example, LAYOUT_ACTIVITYTESTEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_offline_task, LAYOUT_ACTIVITYTESTOFFLINETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_uc_about_sf, LAYOUT_ACTIVITYUCABOUTSF);
    // The last put whose id, 50, falls in group 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_digital_mobile, LAYOUT_ACTIVITYUPDATEDIGITALMOBILE);
    // The first put whose id, 51, falls in group 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usual_phone, LAYOUT_ACTIVITYUSUALPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_video_v2, LAYOUT_ACTIVITYWORKVIDEOV2);
    // digitalplatform_mine_fragment (53) and its _v2 variant (54) have separate ids, tags and
    // binding classes. Neither is treated as an alias of the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digitalplatform_mine_fragment, LAYOUT_DIGITALPLATFORMMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digitalplatform_mine_fragment_v2, LAYOUT_DIGITALPLATFORMMINEFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agree, LAYOUT_FRAGMENTAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcement, LAYOUT_FRAGMENTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_message, LAYOUT_FRAGMENTAPPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_update_tip, LAYOUT_FRAGMENTAPPUPDATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_user, LAYOUT_FRAGMENTBINDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_card, LAYOUT_FRAGMENTBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pwd, LAYOUT_FRAGMENTCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_recent_contacts, LAYOUT_FRAGMENTCHATRECENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_login, LAYOUT_FRAGMENTFACELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face_register, LAYOUT_FRAGMENTFACEREGISTER);
    // fragment_login is 66 and fragment_login_hk is 68. Each has its own exact tag literal, so a
    // view inflated from one never passes the check of the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_accout_confirmed, LAYOUT_FRAGMENTLOGINACCOUTCONFIRMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_hk, LAYOUT_FRAGMENTLOGINHK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_second, LAYOUT_FRAGMENTMINESECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_second_new, LAYOUT_FRAGMENTMINESECONDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_annount, LAYOUT_FRAGMENTMSGANNOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_center_new, LAYOUT_FRAGMENTMSGCENTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_net_code_certification, LAYOUT_FRAGMENTNETCODECERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_emp, LAYOUT_FRAGMENTNEWEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_num_card, LAYOUT_FRAGMENTNUMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_panel_date, LAYOUT_FRAGMENTPANELDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pd_system_message, LAYOUT_FRAGMENTPDSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_printer_connect, LAYOUT_FRAGMENTPRINTERCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_pwd_hk, LAYOUT_FRAGMENTSETPWDHK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_msg, LAYOUT_FRAGMENTSYSTEMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_third_app_msg, LAYOUT_FRAGMENTTHIRDAPPMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_news, LAYOUT_FRAGMENTUSERNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_code, LAYOUT_FRAGMENTVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_id, LAYOUT_FRAGMENTVERIFICATIONID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_page, LAYOUT_FRAGMENTWELCOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_workbench, LAYOUT_FRAGMENTWORKBENCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_comm_scan_box, LAYOUT_INCLUDECOMMSCANBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_body_app_entrance, LAYOUT_ITEMBODYAPPENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_body_app_search_entrance, LAYOUT_ITEMBODYAPPSEARCHENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_body_entrance, LAYOUT_ITEMBODYENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_body_entrance_mine, LAYOUT_ITEMBODYENTRANCEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_app_entrance, LAYOUT_ITEMHEADAPPENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_entrance, LAYOUT_ITEMHEADENTRANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_head_entrance_mine, LAYOUT_ITEMHEADENTRANCEMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_tab, LAYOUT_ITEMHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_homepage_content, LAYOUT_ITEMHOMEPAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_launch_bottom, LAYOUT_ITEMLAUNCHBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_minepage_first_content, LAYOUT_ITEMMINEPAGEFIRSTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_minepage_second_content, LAYOUT_ITEMMINEPAGESECONDCONTENT);
    // item_setting_switch maps to 100, the last id in group 1. Its case builds
    // SwitchItemLayoutGeneImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting_switch, LAYOUT_ITEMSETTINGSWITCH);
    // The first of the four group-2 layouts: 101 through 104.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_area_manager_bottom_sheet, LAYOUT_VIEWAREAMANAGERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_annount_card, LAYOUT_VIEWITEMANNOUNTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_main_mark_layout, LAYOUT_VIEWMAINMARKLAYOUT);
    // The highest internal id, 104. The count of puts, 104, equals the capacity given to the
    // array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mine_mark_layout, LAYOUT_VIEWMINEMARKLAYOUT);
  }

  /**
   * Overload for a binding made from several root views. It returns null when views is null or
   * empty. For a layoutId registered here, it requires the first view to carry a tag, and throws
   * RuntimeException when that tag is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check guards the views[0] read below. An empty array would otherwise throw
    // ArrayIndexOutOfBoundsException, and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // A result of 0 means the layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, so no tag check is
    // made for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The other elements of views are not read here.
      final Object tag = views[0].getTag();
      // A registered layout whose first view has no tag fails at once with a RuntimeException
      // instead of producing a result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check. It returns the R.layout value whose expected tag equals the given
   * string, or 0 when tag is null or not one of the 104 keys. For example,
   * "layout/fragment_login_0" yields R.layout.fragment_login, the same value that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to 66.
   */
  @Override
  public int getLayoutId(String tag) {
    // A HashMap would accept a null key, but a null tag is answered with 0 directly, so no lookup
    // is made.
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup.sKeys. Under Java class initialization
    // rules, it loads the nested class and runs its static block here, not when
    // DataBinderMapperImpl itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks localId up in InnerBrLookup. SparseArray.get returns null for an id with no entry, so
   * any id outside 0 to 36 yields null, which is passed straight back. Negative ids are included
   * in that null case.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static initializer, in the same lazy way as
    // the tag map in getLayoutId.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of 31 newly constructed mappers on every call: the androidx baseAdapters
   * mapper first, then the mappers of the other modules this one depends on. Nothing is cached in
   * this class, so each call allocates all 31 objects again.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 31 equals the number of add calls below, so the backing array does not grow while
    // the list is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(31);
    // The list order is the order of these add calls, so a caller that walks the list meets the
    // baseAdapters mapper first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ixrero.stats.DataBinderMapperImpl());
    result.add(new com.reactnativecommunity.webview.DataBinderMapperImpl());
    result.add(new com.sf.appManager.opsconfig.DataBinderMapperImpl());
    result.add(new com.elmelix.assist.DataBinderMapperImpl());
    result.add(new com.elmelix.base.DataBinderMapperImpl());
    result.add(new com.elmelix.basestore.DataBinderMapperImpl());
    result.add(new com.elmelix.bluetooth.DataBinderMapperImpl());
    result.add(new com.elmelix.identification.DataBinderMapperImpl());
    result.add(new com.elmelix.next.comcourier.DataBinderMapperImpl());
    result.add(new com.elmelix.next.dyncomfun.DataBinderMapperImpl());
    result.add(new com.elmelix.next.excel.DataBinderMapperImpl());
    result.add(new com.elmelix.next.funintroduce.DataBinderMapperImpl());
    result.add(new com.elmelix.next.nfcforidr.DataBinderMapperImpl());
    result.add(new com.elmelix.next.ocrforidr.DataBinderMapperImpl());
    result.add(new com.elmelix.next.opsconfig.DataBinderMapperImpl());
    result.add(new com.elmelix.next.scanble.DataBinderMapperImpl());
    result.add(new com.elmelix.next.verify.DataBinderMapperImpl());
    result.add(new com.elmelix.next.vision.DataBinderMapperImpl());
    result.add(new com.elmelix.sfac.DataBinderMapperImpl());
    result.add(new com.elmelix.speed.DataBinderMapperImpl());
    result.add(new com.elmelix.thirdtaskplatform.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.business.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.comuser.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.feedback.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.fychat.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.h5platform.DataBinderMapperImpl());
    result.add(new com.elmelix.unite.recorder.DataBinderMapperImpl());
    result.add(new com.elmelix.util.toast.DataBinderMapperImpl());
    result.add(new com.elmelix.vehicle.DataBinderMapperImpl());
    // The 31st and last entry. Adding or removing an entry should keep the capacity above in step
    // with this count.
    result.add(new org.drateren.DataBinderMapperImpl());
    // The returned ArrayList is mutable, and this class keeps no reference to it after returning.
    return result;
  }

  /**
   * Handles internal ids 1 to 50, the group where (id - 1) / 50 is 0. Each case compares the tag
   * with the one string expected for its layout and, on a match, constructs the matching binding
   * class over view with the given component. A mismatched tag throws IllegalArgumentException
   * naming the layout and the tag received. An id with no case here falls through to return null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId has already been translated by INTERNAL_LAYOUT_ID_LOOKUP, so the cases test the
    // small constants, not R.layout values.
    switch(internalId) {
      // Id 1. The tag must equal "layout/activity_account_0" exactly. Because equals is called on
      // the literal, a tag that is not a String, such as an Integer, simply fails the test and
      // reaches the throw instead of causing a ClassCastException.
      case  LAYOUT_ACTIVITYACCOUNT: {
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          // The message is built by string concatenation, so the received tag's toString is shown
          // after "Received: ".
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTSECURITY: {
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTUNLOCK: {
          if ("layout/activity_account_unlock_0".equals(tag)) {
            return new ActivityAccountUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSCORRECTION: {
          if ("layout/activity_address_correction_0".equals(tag)) {
            return new ActivityAddressCorrectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_correction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDRESSFEEDBACK: {
          if ("layout/activity_address_feedback_0".equals(tag)) {
            return new ActivityAddressFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALLOWANCEINFO: {
          if ("layout/activity_allowance_info_0".equals(tag)) {
            return new ActivityAllowanceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_allowance_info is invalid. Received: " + tag);
      }
      // Id 7: (7 - 1) / 50 = 0. Only "layout/activity_annount_detail_0" is accepted, and
      // ActivityAnnountDetailBindingImpl is returned.
      case  LAYOUT_ACTIVITYANNOUNTDETAIL: {
          if ("layout/activity_annount_detail_0".equals(tag)) {
            return new ActivityAnnountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_annount_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAOIINFO: {
          if ("layout/activity_aoi_info_0".equals(tag)) {
            return new ActivityAoiInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_aoi_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPEALCOMMIT: {
          if ("layout/activity_appeal_commit_0".equals(tag)) {
            return new ActivityAppealCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appeal_commit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPEALRESULT: {
          if ("layout/activity_appeal_result_0".equals(tag)) {
            return new ActivityAppealResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appeal_result is invalid. Received: " + tag);
      }
      // Id 11. The accepted tag is "layout/activity_applist_0". A tag naming a different layout
      // here throws even if that other layout is registered, because each case checks only its own
      // literal.
      case  LAYOUT_ACTIVITYAPPLIST: {
          if ("layout/activity_applist_0".equals(tag)) {
            return new ActivityApplistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_applist is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAREABUSINESS: {
          if ("layout/activity_area_business_0".equals(tag)) {
            return new ActivityAreaBusinessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_business is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDUSER: {
          if ("layout/activity_bind_user_0".equals(tag)) {
            return new ActivityBindUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDUSERSCAN: {
          if ("layout/activity_bind_user_scan_0".equals(tag)) {
            return new ActivityBindUserScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_user_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSCARD: {
          if ("layout/activity_business_card_0".equals(tag)) {
            return new ActivityBusinessCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_business_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPWD: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEWORKPHONE: {
          if ("layout/activity_change_work_phone_0".equals(tag)) {
            return new ActivityChangeWorkPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_work_phone is invalid. Received: " + tag);
      }
      // Id 18. The tag literal and the error text both use activity_chat_contanct_list spelled as
      // the layout itself is.
      case  LAYOUT_ACTIVITYCHATCONTANCTLIST: {
          if ("layout/activity_chat_contanct_list_0".equals(tag)) {
            return new ActivityChatContanctListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_contanct_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMFUNCS: {
          if ("layout/activity_comm_funcs_0".equals(tag)) {
            return new ActivityCommFuncsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comm_funcs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATASYN: {
          if ("layout/activity_data_syn_0".equals(tag)) {
            return new ActivityDataSynBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_syn is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDDSPICKUPTRANSFER: {
          if ("layout/activity_dds_pickup_transfer_0".equals(tag)) {
            return new ActivityDdsPickupTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dds_pickup_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPWD: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFUNCSINTRODUCE: {
          if ("layout/activity_funcs_introduce_0".equals(tag)) {
            return new ActivityFuncsIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_funcs_introduce is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFWBATCHDELIVERY: {
          if ("layout/activity_fw_batch_delivery_0".equals(tag)) {
            return new ActivityFwBatchDeliveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fw_batch_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGETSMSCODE: {
          if ("layout/activity_get_sms_code_0".equals(tag)) {
            return new ActivityGetSmsCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_sms_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPANDFEEDBACK: {
          if ("layout/activity_help_and_feedback_0".equals(tag)) {
            return new ActivityHelpAndFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help_and_feedback is invalid. Received: " + tag);
      }
      // Id 27: 26 / 50 = 0. getDataBinder dispatches here, and only "layout/activity_home_0"
      // produces an ActivityHomeBindingImpl.
      case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLAUNCHSETTING: {
          if ("layout/activity_launch_setting_0".equals(tag)) {
            return new ActivityLaunchSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINREGISTER: {
          if ("layout/activity_login_register_0".equals(tag)) {
            return new ActivityLoginRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINESCANRESULT: {
          if ("layout/activity_mine_scan_result_0".equals(tag)) {
            return new ActivityMineScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_scan_result is invalid. Received: " + tag);
      }
      // Id 31. activity_mobile_bill and its three longer-named relatives, 32 to 34, are separate
      // cases with separate literals, so a shared prefix never counts as a match.
      case  LAYOUT_ACTIVITYMOBILEBILL: {
          if ("layout/activity_mobile_bill_0".equals(tag)) {
            return new ActivityMobileBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_bill is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEBILLNOTHING: {
          if ("layout/activity_mobile_bill_nothing_0".equals(tag)) {
            return new ActivityMobileBillNothingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_bill_nothing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEBILLRESULTLIST: {
          if ("layout/activity_mobile_bill_result_list_0".equals(tag)) {
            return new ActivityMobileBillResultListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_bill_result_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEBILLSEARCHUPLOAD: {
          if ("layout/activity_mobile_bill_search_upload_0".equals(tag)) {
            return new ActivityMobileBillSearchUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_bill_search_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPARTNER: {
          if ("layout/activity_mypartner_0".equals(tag)) {
            return new ActivityMypartnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mypartner is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFYMANAGER: {
          if ("layout/activity_notify_manager_0".equals(tag)) {
            return new ActivityNotifyManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notify_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEDATAUPLOAD: {
          if ("layout/activity_offline_data_upload_0".equals(tag)) {
            return new ActivityOfflineDataUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_offline_data_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPANELDATE: {
          if ("layout/activity_panel_date_0".equals(tag)) {
            return new ActivityPanelDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panel_date is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHONECONFIRM: {
          if ("layout/activity_phone_confirm_0".equals(tag)) {
            return new ActivityPhoneConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANMEPICKUP: {
          if ("layout/activity_scan_me_pickup_0".equals(tag)) {
            return new ActivityScanMePickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_me_pickup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERIALSCANRESULT: {
          if ("layout/activity_serial_scan_result_0".equals(tag)) {
            return new ActivitySerialScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_serial_scan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      // Id 44. The tag "layout/activity_sf_map_0" produces an ActivityMelraVanBindingImpl. Code
      // that casts the result for this layout must use that class.
      case  LAYOUT_ACTIVITYSFMAP: {
          if ("layout/activity_sf_map_0".equals(tag)) {
            return new ActivityMelraVanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sf_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMESSAGELIST: {
          if ("layout/activity_system_message_list_0".equals(tag)) {
            return new ActivitySystemMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMMSGDETAIL: {
          if ("layout/activity_system_msg_detail_0".equals(tag)) {
            return new ActivitySystemMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_msg_detail is invalid. Received: " + tag);
      }
      // Id 47. Like every other case, it returns a new binding instance on each call. Nothing is
      // reused between calls.
      case  LAYOUT_ACTIVITYTESTEXAMPLE: {
          if ("layout/activity_test_example_0".equals(tag)) {
            return new ActivityTestExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_example is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTOFFLINETASK: {
          if ("layout/activity_test_offline_task_0".equals(tag)) {
            return new ActivityTestOfflineTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_offline_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUCABOUTSF: {
          if ("layout/activity_uc_about_sf_0".equals(tag)) {
            return new ActivityUcAboutSfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_uc_about_sf is invalid. Received: " + tag);
      }
      // Id 50 is the last id of group 0: 49 / 50 = 0. The next id, 51, is handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYUPDATEDIGITALMOBILE: {
          if ("layout/activity_update_digital_mobile_0".equals(tag)) {
            return new ActivityUpdateDigitalMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_digital_mobile is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. Every id from 1 to 50 has one, so a
    // registered layout arrives here only if a constant is renumbered without moving its case.
    return null;
  }

  /**
   * Handles internal ids 51 to 100, the group where (id - 1) / 50 is 1. For example, id 77 gives
   * 76 / 50 = 1. The case structure is the same: match the exact tag literal and construct, or
   * throw IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1, the first case of this group. Only
      // "layout/activity_usual_phone_0" is accepted.
      case  LAYOUT_ACTIVITYUSUALPHONE: {
          if ("layout/activity_usual_phone_0".equals(tag)) {
            return new ActivityUsualPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_usual_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKVIDEOV2: {
          if ("layout/activity_work_video_v2_0".equals(tag)) {
            return new ActivityWorkVideoV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_work_video_v2 is invalid. Received: " + tag);
      }
      // Id 53. The tag "layout/digitalplatform_mine_fragment_0" does not match the _v2 layout's
      // tag, so the two variants cannot be mixed up.
      case  LAYOUT_DIGITALPLATFORMMINEFRAGMENT: {
          if ("layout/digitalplatform_mine_fragment_0".equals(tag)) {
            return new DigitalplatformMineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for digitalplatform_mine_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DIGITALPLATFORMMINEFRAGMENTV2: {
          if ("layout/digitalplatform_mine_fragment_v2_0".equals(tag)) {
            return new DigitalplatformMineFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for digitalplatform_mine_fragment_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAGREE: {
          if ("layout/fragment_agree_0".equals(tag)) {
            return new FragmentAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_agree is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANNOUNCEMENT: {
          if ("layout/fragment_announcement_0".equals(tag)) {
            return new FragmentAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPMESSAGE: {
          if ("layout/fragment_app_message_0".equals(tag)) {
            return new FragmentAppMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPUPDATETIP: {
          if ("layout/fragment_app_update_tip_0".equals(tag)) {
            return new FragmentAppUpdateTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_update_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDPHONE: {
          if ("layout/fragment_bind_phone_0".equals(tag)) {
            return new FragmentBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBINDUSER: {
          if ("layout/fragment_bind_user_0".equals(tag)) {
            return new FragmentBindUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESSCARD: {
          if ("layout/fragment_business_card_0".equals(tag)) {
            return new FragmentBusinessCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPWD: {
          if ("layout/fragment_change_pwd_0".equals(tag)) {
            return new FragmentChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATRECENTCONTACTS: {
          if ("layout/fragment_chat_recent_contacts_0".equals(tag)) {
            return new FragmentChatRecentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_recent_contacts is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACELOGIN: {
          if ("layout/fragment_face_login_0".equals(tag)) {
            return new FragmentFaceLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFACEREGISTER: {
          if ("layout/fragment_face_register_0".equals(tag)) {
            return new FragmentFaceRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face_register is invalid. Received: " + tag);
      }
      // Id 66: 65 / 50 = 1. Only "layout/fragment_login_0" yields FragmentLoginBindingImpl. The hk
      // variant at 68 needs its own tag.
      case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINACCOUTCONFIRMED: {
          if ("layout/fragment_login_accout_confirmed_0".equals(tag)) {
            return new FragmentLoginAccoutConfirmedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_accout_confirmed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINHK: {
          if ("layout/fragment_login_hk_0".equals(tag)) {
            return new FragmentLoginHkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_hk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINESECOND: {
          if ("layout/fragment_mine_second_0".equals(tag)) {
            return new FragmentMineSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_second is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINESECONDNEW: {
          if ("layout/fragment_mine_second_new_0".equals(tag)) {
            return new FragmentMineSecondNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_second_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGANNOUNT: {
          if ("layout/fragment_msg_annount_0".equals(tag)) {
            return new FragmentMsgAnnountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_annount is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSGCENTERNEW: {
          if ("layout/fragment_msg_center_new_0".equals(tag)) {
            return new FragmentMsgCenterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_center_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETCODECERTIFICATION: {
          if ("layout/fragment_net_code_certification_0".equals(tag)) {
            return new FragmentNetCodeCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_code_certification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWEMP: {
          if ("layout/fragment_new_emp_0".equals(tag)) {
            return new FragmentNewEmpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_emp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNUMCARD: {
          if ("layout/fragment_num_card_0".equals(tag)) {
            return new FragmentNumCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_num_card is invalid. Received: " + tag);
      }
      // Id 76. fragment_panel_date is a separate case from activity_panel_date (38, group 0), with
      // its own tag and binding class.
      case  LAYOUT_FRAGMENTPANELDATE: {
          if ("layout/fragment_panel_date_0".equals(tag)) {
            return new FragmentPanelDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_panel_date is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDSYSTEMMESSAGE: {
          if ("layout/fragment_pd_system_message_0".equals(tag)) {
            return new FragmentPdSystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pd_system_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRINTERCONNECT: {
          if ("layout/fragment_printer_connect_0".equals(tag)) {
            return new FragmentPrinterConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_printer_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETPWDHK: {
          if ("layout/fragment_set_pwd_hk_0".equals(tag)) {
            return new FragmentSetPwdHkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_pwd_hk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSYSTEMMSG: {
          if ("layout/fragment_system_msg_0".equals(tag)) {
            return new FragmentSystemMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHIRDAPPMSG: {
          if ("layout/fragment_third_app_msg_0".equals(tag)) {
            return new FragmentThirdAppMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_third_app_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERNEWS: {
          if ("layout/fragment_user_news_0".equals(tag)) {
            return new FragmentUserNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_news is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFICATIONCODE: {
          if ("layout/fragment_verification_code_0".equals(tag)) {
            return new FragmentVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFICATIONID: {
          if ("layout/fragment_verification_id_0".equals(tag)) {
            return new FragmentVerificationIdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_id is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWELCOMEPAGE: {
          if ("layout/fragment_welcome_page_0".equals(tag)) {
            return new FragmentWelcomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_page is invalid. Received: " + tag);
      }
      // Id 86: 85 / 50 = 1. The accepted tag is "layout/fragment_workbench_0".
      case  LAYOUT_FRAGMENTWORKBENCH: {
          if ("layout/fragment_workbench_0".equals(tag)) {
            return new FragmentWorkbenchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_workbench is invalid. Received: " + tag);
      }
      // Id 87. include_comm_scan_box goes through the same root-tag check as full screens. Its
      // root view must carry "layout/include_comm_scan_box_0".
      case  LAYOUT_INCLUDECOMMSCANBOX: {
          if ("layout/include_comm_scan_box_0".equals(tag)) {
            return new IncludeCommScanBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_comm_scan_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBODYAPPENTRANCE: {
          if ("layout/item_body_app_entrance_0".equals(tag)) {
            return new ItemBodyAppEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_body_app_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBODYAPPSEARCHENTRANCE: {
          if ("layout/item_body_app_search_entrance_0".equals(tag)) {
            return new ItemBodyAppSearchEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_body_app_search_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBODYENTRANCE: {
          if ("layout/item_body_entrance_0".equals(tag)) {
            return new ItemBodyEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_body_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBODYENTRANCEMINE: {
          if ("layout/item_body_entrance_mine_0".equals(tag)) {
            return new ItemBodyEntranceMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_body_entrance_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADAPPENTRANCE: {
          if ("layout/item_head_app_entrance_0".equals(tag)) {
            return new ItemHeadAppEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_app_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADENTRANCE: {
          if ("layout/item_head_entrance_0".equals(tag)) {
            return new ItemHeadEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_entrance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADENTRANCEMINE: {
          if ("layout/item_head_entrance_mine_0".equals(tag)) {
            return new ItemHeadEntranceMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_head_entrance_mine is invalid. Received: " + tag);
      }
      // Id 95: 94 / 50 = 1. Only "layout/item_home_tab_0" yields ItemHomeTabBindingImpl.
      case  LAYOUT_ITEMHOMETAB: {
          if ("layout/item_home_tab_0".equals(tag)) {
            return new ItemHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPAGECONTENT: {
          if ("layout/item_homepage_content_0".equals(tag)) {
            return new ItemHomepageContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homepage_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLAUNCHBOTTOM: {
          if ("layout/item_launch_bottom_0".equals(tag)) {
            return new ItemLaunchBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_launch_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEPAGEFIRSTCONTENT: {
          if ("layout/item_minepage_first_content_0".equals(tag)) {
            return new ItemMinepageFirstContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_minepage_first_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEPAGESECONDCONTENT: {
          if ("layout/item_minepage_second_content_0".equals(tag)) {
            return new ItemMinepageSecondContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_minepage_second_content is invalid. Received: " + tag);
      }
      // Id 100: 99 / 50 = 1, the last case of this group. The tag "layout/item_setting_switch_0"
      // yields a SwitchItemLayoutGeneImpl.
      case  LAYOUT_ITEMSETTINGSWITCH: {
          if ("layout/item_setting_switch_0".equals(tag)) {
            return new SwitchItemLayoutGeneImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_switch is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case above. Every id from 51 to 100 has one, so this
    // return is not hit for a registered layout.
    return null;
  }

  /**
   * Handles internal ids 101 to 104, the group where (id - 1) / 50 is 2. For example, (101 - 1) /
   * 50 = 2 and (104 - 1) / 50 = 2. It has only four cases. New ids up to 150 would belong here
   * too.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101. Only "layout/view_area_manager_bottom_sheet_0" is accepted.
      case  LAYOUT_VIEWAREAMANAGERBOTTOMSHEET: {
          if ("layout/view_area_manager_bottom_sheet_0".equals(tag)) {
            return new ViewAreaManagerBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_area_manager_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMANNOUNTCARD: {
          if ("layout/view_item_annount_card_0".equals(tag)) {
            return new ViewItemAnnountCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_annount_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMAINMARKLAYOUT: {
          if ("layout/view_main_mark_layout_0".equals(tag)) {
            return new ViewMainMarkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_mark_layout is invalid. Received: " + tag);
      }
      // Id 104, the highest internal id. Any other tag throws IllegalArgumentException with the
      // layout name view_mine_mark_layout.
      case  LAYOUT_VIEWMINEMARKLAYOUT: {
          if ("layout/view_mine_mark_layout_0".equals(tag)) {
            return new ViewMineMarkLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mine_mark_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here. Given the constants, that cannot happen
    // for ids 101 to 104.
    return null;
  }

  /**
   * Main single-view path. It translates layoutId to an internal id, insists on a non-null root
   * tag for a registered layout, then sends the id to the group method for its range. The result
   * is a new binding when the tag matches, an IllegalArgumentException when it does not, and null
   * when the layoutId is not one this mapper knows.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unregistered layoutId this yields 0, so the method skips to return null without
    // reading view, even if view is null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // view.getTag() is read only for registered layouts, so a null view for one of them throws
      // NullPointerException here.
      final Object tag = view.getTag();
      if(tag == null) {
        // An untagged root cannot be matched against the expected literals, so it is rejected
        // before any group method runs. This is a RuntimeException, distinct from the
        // IllegalArgumentException thrown for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the internal lookup methods
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50. For example, 27 (activity_home) gives (27 - 1) / 50 = 0.
        case 0: {
          ViewDataBinding data = internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
          // A null result would mean the id has no case in this group. The break then ends at
          // return null without trying another group.
          if(data != null) {
            return data;
          }
          break;
        }
        // Ids 51 to 100. For example, 66 (fragment_login) gives 65 / 50 = 1.
        case 1: {
          ViewDataBinding data = internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
          if(data != null) {
            return data;
          }
          break;
        }
        // Ids 101 to 104. For example, 103 gives 102 / 50 = 2. An id of 151 or more would match no
        // case of this switch and end at return null.
        case 2: {
          ViewDataBinding data = internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
          if(data != null) {
            return data;
          }
          break;
        }
      }
    }
    // Also the result for any layoutId not registered here, which tells the caller this mapper has
    // no binding for it.
    return null;
  }

  /**
   * Table from tag string to R.layout value, read only by getLayoutId, the inverse of the pairing
   * checked in the switch methods. Each key must equal the literal its layout's case compares
   * against; otherwise getLayoutId and getDataBinder disagree about that layout. The table is
   * built on first use of the nested class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The requested capacity 104 is rounded up to a 128-slot table with threshold 96 at the
     * default 0.75 load factor. The 97th put therefore doubles it to 256 slots while the static
     * block runs. Lookups afterwards are unaffected.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(104);

    static {
      // Every key has the form "layout/" + layout name + "_0", the same string the matching case
      // tests. For activity_account, that is "layout/activity_account_0", paired with
      // R.layout.activity_account, whose internal id is 1.
      sKeys.put("layout/activity_account_0", com.elmelix.unite.digitalplatform.R.layout.activity_account);
      sKeys.put("layout/activity_account_security_0", com.elmelix.unite.digitalplatform.R.layout.activity_account_security);
      sKeys.put("layout/activity_account_unlock_0", com.elmelix.unite.digitalplatform.R.layout.activity_account_unlock);
      sKeys.put("layout/activity_address_correction_0", com.elmelix.unite.digitalplatform.R.layout.activity_address_correction);
      sKeys.put("layout/activity_address_feedback_0", com.elmelix.unite.digitalplatform.R.layout.activity_address_feedback);
      sKeys.put("layout/activity_allowance_info_0", com.elmelix.unite.digitalplatform.R.layout.activity_allowance_info);
      sKeys.put("layout/activity_annount_detail_0", com.elmelix.unite.digitalplatform.R.layout.activity_annount_detail);
      sKeys.put("layout/activity_aoi_info_0", com.elmelix.unite.digitalplatform.R.layout.activity_aoi_info);
      sKeys.put("layout/activity_appeal_commit_0", com.elmelix.unite.digitalplatform.R.layout.activity_appeal_commit);
      sKeys.put("layout/activity_appeal_result_0", com.elmelix.unite.digitalplatform.R.layout.activity_appeal_result);
      sKeys.put("layout/activity_applist_0", com.elmelix.unite.digitalplatform.R.layout.activity_applist);
      sKeys.put("layout/activity_area_business_0", com.elmelix.unite.digitalplatform.R.layout.activity_area_business);
      sKeys.put("layout/activity_bind_user_0", com.elmelix.unite.digitalplatform.R.layout.activity_bind_user);
      sKeys.put("layout/activity_bind_user_scan_0", com.elmelix.unite.digitalplatform.R.layout.activity_bind_user_scan);
      sKeys.put("layout/activity_business_card_0", com.elmelix.unite.digitalplatform.R.layout.activity_business_card);
      sKeys.put("layout/activity_change_pwd_0", com.elmelix.unite.digitalplatform.R.layout.activity_change_pwd);
      sKeys.put("layout/activity_change_work_phone_0", com.elmelix.unite.digitalplatform.R.layout.activity_change_work_phone);
      sKeys.put("layout/activity_chat_contanct_list_0", com.elmelix.unite.digitalplatform.R.layout.activity_chat_contanct_list);
      sKeys.put("layout/activity_comm_funcs_0", com.elmelix.unite.digitalplatform.R.layout.activity_comm_funcs);
      sKeys.put("layout/activity_data_syn_0", com.elmelix.unite.digitalplatform.R.layout.activity_data_syn);
      sKeys.put("layout/activity_dds_pickup_transfer_0", com.elmelix.unite.digitalplatform.R.layout.activity_dds_pickup_transfer);
      sKeys.put("layout/activity_forget_pwd_0", com.elmelix.unite.digitalplatform.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_funcs_introduce_0", com.elmelix.unite.digitalplatform.R.layout.activity_funcs_introduce);
      sKeys.put("layout/activity_fw_batch_delivery_0", com.elmelix.unite.digitalplatform.R.layout.activity_fw_batch_delivery);
      sKeys.put("layout/activity_get_sms_code_0", com.elmelix.unite.digitalplatform.R.layout.activity_get_sms_code);
      sKeys.put("layout/activity_help_and_feedback_0", com.elmelix.unite.digitalplatform.R.layout.activity_help_and_feedback);
      // The activity_home tag maps back to R.layout.activity_home. INTERNAL_LAYOUT_ID_LOOKUP turns
      // that value into 27, and its case expects this same string.
      sKeys.put("layout/activity_home_0", com.elmelix.unite.digitalplatform.R.layout.activity_home);
      sKeys.put("layout/activity_launch_setting_0", com.elmelix.unite.digitalplatform.R.layout.activity_launch_setting);
      sKeys.put("layout/activity_login_register_0", com.elmelix.unite.digitalplatform.R.layout.activity_login_register);
      sKeys.put("layout/activity_mine_scan_result_0", com.elmelix.unite.digitalplatform.R.layout.activity_mine_scan_result);
      sKeys.put("layout/activity_mobile_bill_0", com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill);
      sKeys.put("layout/activity_mobile_bill_nothing_0", com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill_nothing);
      sKeys.put("layout/activity_mobile_bill_result_list_0", com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill_result_list);
      sKeys.put("layout/activity_mobile_bill_search_upload_0", com.elmelix.unite.digitalplatform.R.layout.activity_mobile_bill_search_upload);
      sKeys.put("layout/activity_mypartner_0", com.elmelix.unite.digitalplatform.R.layout.activity_mypartner);
      sKeys.put("layout/activity_notify_manager_0", com.elmelix.unite.digitalplatform.R.layout.activity_notify_manager);
      sKeys.put("layout/activity_offline_data_upload_0", com.elmelix.unite.digitalplatform.R.layout.activity_offline_data_upload);
      sKeys.put("layout/activity_panel_date_0", com.elmelix.unite.digitalplatform.R.layout.activity_panel_date);
      sKeys.put("layout/activity_phone_confirm_0", com.elmelix.unite.digitalplatform.R.layout.activity_phone_confirm);
      sKeys.put("layout/activity_scan_me_pickup_0", com.elmelix.unite.digitalplatform.R.layout.activity_scan_me_pickup);
      sKeys.put("layout/activity_search_0", com.elmelix.unite.digitalplatform.R.layout.activity_search);
      sKeys.put("layout/activity_serial_scan_result_0", com.elmelix.unite.digitalplatform.R.layout.activity_serial_scan_result);
      sKeys.put("layout/activity_setting_0", com.elmelix.unite.digitalplatform.R.layout.activity_setting);
      // The activity_sf_map tag resolves back to R.layout.activity_sf_map, even though its case
      // builds ActivityMelraVanBindingImpl.
      sKeys.put("layout/activity_sf_map_0", com.elmelix.unite.digitalplatform.R.layout.activity_sf_map);
      sKeys.put("layout/activity_system_message_list_0", com.elmelix.unite.digitalplatform.R.layout.activity_system_message_list);
      sKeys.put("layout/activity_system_msg_detail_0", com.elmelix.unite.digitalplatform.R.layout.activity_system_msg_detail);
      sKeys.put("layout/activity_test_example_0", com.elmelix.unite.digitalplatform.R.layout.activity_test_example);
      sKeys.put("layout/activity_test_offline_task_0", com.elmelix.unite.digitalplatform.R.layout.activity_test_offline_task);
      sKeys.put("layout/activity_uc_about_sf_0", com.elmelix.unite.digitalplatform.R.layout.activity_uc_about_sf);
      // The last key for an id in group 0, which is 50.
      sKeys.put("layout/activity_update_digital_mobile_0", com.elmelix.unite.digitalplatform.R.layout.activity_update_digital_mobile);
      // The first key for an id in group 1, which is 51.
      sKeys.put("layout/activity_usual_phone_0", com.elmelix.unite.digitalplatform.R.layout.activity_usual_phone);
      sKeys.put("layout/activity_work_video_v2_0", com.elmelix.unite.digitalplatform.R.layout.activity_work_video_v2);
      sKeys.put("layout/digitalplatform_mine_fragment_0", com.elmelix.unite.digitalplatform.R.layout.digitalplatform_mine_fragment);
      sKeys.put("layout/digitalplatform_mine_fragment_v2_0", com.elmelix.unite.digitalplatform.R.layout.digitalplatform_mine_fragment_v2);
      sKeys.put("layout/fragment_agree_0", com.elmelix.unite.digitalplatform.R.layout.fragment_agree);
      sKeys.put("layout/fragment_announcement_0", com.elmelix.unite.digitalplatform.R.layout.fragment_announcement);
      sKeys.put("layout/fragment_app_message_0", com.elmelix.unite.digitalplatform.R.layout.fragment_app_message);
      sKeys.put("layout/fragment_app_update_tip_0", com.elmelix.unite.digitalplatform.R.layout.fragment_app_update_tip);
      sKeys.put("layout/fragment_bind_phone_0", com.elmelix.unite.digitalplatform.R.layout.fragment_bind_phone);
      sKeys.put("layout/fragment_bind_user_0", com.elmelix.unite.digitalplatform.R.layout.fragment_bind_user);
      sKeys.put("layout/fragment_business_card_0", com.elmelix.unite.digitalplatform.R.layout.fragment_business_card);
      sKeys.put("layout/fragment_change_pwd_0", com.elmelix.unite.digitalplatform.R.layout.fragment_change_pwd);
      sKeys.put("layout/fragment_chat_recent_contacts_0", com.elmelix.unite.digitalplatform.R.layout.fragment_chat_recent_contacts);
      sKeys.put("layout/fragment_face_login_0", com.elmelix.unite.digitalplatform.R.layout.fragment_face_login);
      sKeys.put("layout/fragment_face_register_0", com.elmelix.unite.digitalplatform.R.layout.fragment_face_register);
      // "layout/fragment_login_0" is the worked case for getLayoutId: it returns
      // R.layout.fragment_login, whose internal id is 66.
      sKeys.put("layout/fragment_login_0", com.elmelix.unite.digitalplatform.R.layout.fragment_login);
      sKeys.put("layout/fragment_login_accout_confirmed_0", com.elmelix.unite.digitalplatform.R.layout.fragment_login_accout_confirmed);
      sKeys.put("layout/fragment_login_hk_0", com.elmelix.unite.digitalplatform.R.layout.fragment_login_hk);
      sKeys.put("layout/fragment_mine_second_0", com.elmelix.unite.digitalplatform.R.layout.fragment_mine_second);
      sKeys.put("layout/fragment_mine_second_new_0", com.elmelix.unite.digitalplatform.R.layout.fragment_mine_second_new);
      sKeys.put("layout/fragment_msg_annount_0", com.elmelix.unite.digitalplatform.R.layout.fragment_msg_annount);
      sKeys.put("layout/fragment_msg_center_new_0", com.elmelix.unite.digitalplatform.R.layout.fragment_msg_center_new);
      sKeys.put("layout/fragment_net_code_certification_0", com.elmelix.unite.digitalplatform.R.layout.fragment_net_code_certification);
      sKeys.put("layout/fragment_new_emp_0", com.elmelix.unite.digitalplatform.R.layout.fragment_new_emp);
      sKeys.put("layout/fragment_num_card_0", com.elmelix.unite.digitalplatform.R.layout.fragment_num_card);
      sKeys.put("layout/fragment_panel_date_0", com.elmelix.unite.digitalplatform.R.layout.fragment_panel_date);
      sKeys.put("layout/fragment_pd_system_message_0", com.elmelix.unite.digitalplatform.R.layout.fragment_pd_system_message);
      sKeys.put("layout/fragment_printer_connect_0", com.elmelix.unite.digitalplatform.R.layout.fragment_printer_connect);
      sKeys.put("layout/fragment_set_pwd_hk_0", com.elmelix.unite.digitalplatform.R.layout.fragment_set_pwd_hk);
      sKeys.put("layout/fragment_system_msg_0", com.elmelix.unite.digitalplatform.R.layout.fragment_system_msg);
      sKeys.put("layout/fragment_third_app_msg_0", com.elmelix.unite.digitalplatform.R.layout.fragment_third_app_msg);
      sKeys.put("layout/fragment_user_news_0", com.elmelix.unite.digitalplatform.R.layout.fragment_user_news);
      sKeys.put("layout/fragment_verification_code_0", com.elmelix.unite.digitalplatform.R.layout.fragment_verification_code);
      sKeys.put("layout/fragment_verification_id_0", com.elmelix.unite.digitalplatform.R.layout.fragment_verification_id);
      sKeys.put("layout/fragment_welcome_page_0", com.elmelix.unite.digitalplatform.R.layout.fragment_welcome_page);
      sKeys.put("layout/fragment_workbench_0", com.elmelix.unite.digitalplatform.R.layout.fragment_workbench);
      sKeys.put("layout/include_comm_scan_box_0", com.elmelix.unite.digitalplatform.R.layout.include_comm_scan_box);
      sKeys.put("layout/item_body_app_entrance_0", com.elmelix.unite.digitalplatform.R.layout.item_body_app_entrance);
      sKeys.put("layout/item_body_app_search_entrance_0", com.elmelix.unite.digitalplatform.R.layout.item_body_app_search_entrance);
      sKeys.put("layout/item_body_entrance_0", com.elmelix.unite.digitalplatform.R.layout.item_body_entrance);
      sKeys.put("layout/item_body_entrance_mine_0", com.elmelix.unite.digitalplatform.R.layout.item_body_entrance_mine);
      sKeys.put("layout/item_head_app_entrance_0", com.elmelix.unite.digitalplatform.R.layout.item_head_app_entrance);
      sKeys.put("layout/item_head_entrance_0", com.elmelix.unite.digitalplatform.R.layout.item_head_entrance);
      sKeys.put("layout/item_head_entrance_mine_0", com.elmelix.unite.digitalplatform.R.layout.item_head_entrance_mine);
      sKeys.put("layout/item_home_tab_0", com.elmelix.unite.digitalplatform.R.layout.item_home_tab);
      sKeys.put("layout/item_homepage_content_0", com.elmelix.unite.digitalplatform.R.layout.item_homepage_content);
      sKeys.put("layout/item_launch_bottom_0", com.elmelix.unite.digitalplatform.R.layout.item_launch_bottom);
      sKeys.put("layout/item_minepage_first_content_0", com.elmelix.unite.digitalplatform.R.layout.item_minepage_first_content);
      sKeys.put("layout/item_minepage_second_content_0", com.elmelix.unite.digitalplatform.R.layout.item_minepage_second_content);
      // The item_setting_switch tag maps back to its R.layout value, even though its binding class
      // is SwitchItemLayoutGeneImpl.
      sKeys.put("layout/item_setting_switch_0", com.elmelix.unite.digitalplatform.R.layout.item_setting_switch);
      sKeys.put("layout/view_area_manager_bottom_sheet_0", com.elmelix.unite.digitalplatform.R.layout.view_area_manager_bottom_sheet);
      sKeys.put("layout/view_item_annount_card_0", com.elmelix.unite.digitalplatform.R.layout.view_item_annount_card);
      sKeys.put("layout/view_main_mark_layout_0", com.elmelix.unite.digitalplatform.R.layout.view_main_mark_layout);
      // The last of the 104 keys. It lines up with internal id 104 and the last case in
      // internalGetViewDataBinding2.
      sKeys.put("layout/view_mine_mark_layout_0", com.elmelix.unite.digitalplatform.R.layout.view_mine_mark_layout);
    }
  }

  /**
   * Table from integer id to name string, read only by convertBrIdToString. It holds 37 entries,
   * one for each id from 0 to 36, and is filled on first use of this nested class.
   */
  private static class InnerBrLookup {
    /**
     * An initial capacity of 38 is above the 37 entries put below, so the SparseArray does not
     * need to grow while it is filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(38);

    static {
      // The puts are not in key order. SparseArray keeps its keys sorted and finds them by binary
      // search, so the order here does not change any lookup.
      sKeys.put(0, "_all");
      // Id 14 is "adapter". Ids 15 and 16 hold the separate names "adapter2" and "adapter1", so
      // each spelling comes back only for its own id.
      sKeys.put(14, "adapter");
      // Id 29 is "viewModel". Ids 34 and 36 hold the different spellings "viewMoudel" and
      // "viewmodel", and convertBrIdToString returns whichever exact string is stored for the id
      // asked.
      sKeys.put(29, "viewModel");
      sKeys.put(10, "view");
      sKeys.put(34, "viewMoudel");
      sKeys.put(35, "itemmodel");
      sKeys.put(3, "fragViewModel");
      sKeys.put(21, "click");
      sKeys.put(36, "viewmodel");
      sKeys.put(19, "detailmodel");
      // Several names come in pairs with and without the Adapt suffix, such as ids 1 and 13 or 12
      // and 28. Each member of a pair has its own id.
      sKeys.put(1, "unReadSystemMsgsCountAdapt");
      sKeys.put(2, "unReadAnnountCount");
      sKeys.put(4, "unReadTotalContent");
      sKeys.put(5, "HeadRecycleItemViewModel");
      sKeys.put(6, "launchSettingVM");
      sKeys.put(7, "userScore");
      sKeys.put(8, "bodyRecycleItemViewModel");
      sKeys.put(9, "title");
      sKeys.put(11, "newEmpVM");
      sKeys.put(12, "unReadThirdAppMsgCountAdapt");
      sKeys.put(13, "unReadSystemMsgsCount");
      sKeys.put(15, "adapter2");
      sKeys.put(16, "adapter1");
      sKeys.put(17, "level");
      sKeys.put(18, "emptyLayoutVisible");
      sKeys.put(20, "myPartnerEmpty");
      sKeys.put(22, "toolbarViewModel");
      sKeys.put(23, "combatScore");
      sKeys.put(24, "bindUserVM");
      sKeys.put(25, "warningLineNum");
      sKeys.put(26, "itemVM");
      sKeys.put(27, "vm");
      sKeys.put(28, "unReadThirdAppMsgCount");
      sKeys.put(30, "unReadUserNewsCountAdapt");
      sKeys.put(31, "bottomViewModel");
      sKeys.put(32, "unReadUserNewsCount");
      // The last put, id 33. Together with the others, it leaves no gap between 0 and 36, so only
      // ids outside that range return null.
      sKeys.put(33, "unReadAnnountCountAdapt");
    }
  }
}
