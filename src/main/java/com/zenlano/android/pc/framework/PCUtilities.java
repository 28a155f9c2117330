/*
 * Translates the app's numeric image and animation ids into Android resource ids through two
 * static lookup tables, and picks the list icon for a visit status. Each table fills itself on the
 * first lookup that finds it empty, using loadPCImageMap or loadPCAnimationMap, and then stays in
 * memory for the life of the process. The interface methods and the static getters read the same
 * tables, so callers get the same answer from either form. The two tables are separate id spaces:
 * 3001 is a menu icon as an image id but a slide-in animation as an animation id.
 */
package com.zenlano.android.pc.framework;

import com.zenlano.android.pc.ui.R;
import com.zenlano.android.ui.base.BaseView;
import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IUtilities;
import com.zenlano.pc.constants.VisitStatus;

import java.util.HashMap;

/**
 * This class has helper methods that help with things specific to PointCare
 */
public final class PCUtilities implements IUtilities {
    /**
     * Image id to drawable resource id, empty until the first getImageResourceID call fills it.
     * Several ids can share one drawable: 4003 and 3006 both give the ascending sort icon.
     */
    private static final HashMap<Integer, Integer> ImageMap = new HashMap<Integer, Integer>();
    /**
     * Animation id to anim resource id, filled on first use by getAnimationResourceID. Its keys
     * overlap the image keys but name different resources.
     */
    private static final HashMap<Integer, Integer> AnimationMap = new HashMap<Integer, Integer>();

    /**
     * Interface form of getImageResourceID, so code that holds only an IUtilities gets the same
     * lookup.
     */
    @Override
    public int getImageRID(int imageAID) {
        return getImageResourceID(imageAID);
    }

    @Override
    public int getAnimationRID(int animationAID) {
        return getAnimationResourceID(animationAID);
    }

    /**
     * More convenient to use than the iUtility version
     */
    public static int getImageResourceID(int imageAID) {
        // The empty check is the only guard, so the table loads once as long as the loader adds at
        // least one entry.
        if (ImageMap.isEmpty())
            loadPCImageMap(ImageMap);

        // Both -1 and 0 mean no image and return 0. This test comes after the fill, so the first
        // call loads the table even when it asks for no image.
        if (imageAID == -1 || imageAID == 0)
            return 0;

        Integer result = ImageMap.get(imageAID);
        // Any other unmapped id is an error rather than a blank; for example, 9999 throws an
        // IllegalArgumentException that names 9999.
        if (result == null) {
            throw new IllegalArgumentException(
                    "Invalid resource ID (" + imageAID + ")");
        }
        return result;
    }

    /**
     * More convenient to use than the iUtility version
     */
    public static int getAnimationResourceID(int animationAID) {
        if (AnimationMap.isEmpty())
            loadPCAnimationMap(AnimationMap);

        // Unlike images, an unknown animation id just yields 0, so callers must treat 0 as no
        // animation.
        Integer result = AnimationMap.get(animationAID);
        return null == result ? 0 : result;
    }

    /**
     * Puts every image mapping into the given map without clearing it, so a second call rewrites
     * the same keys with the same values. Most entries point at this module's drawables, some
     * check box entries point at the business module's R class, and 6007 points at the platform's
     * transparent color.
     */
    public static void loadPCImageMap(final HashMap<Integer, Integer> map) {
        final HashMap<Integer, Integer> imageMap = map;

        // The general patient image
        imageMap.put(1, R.drawable.pointcare_3d);
        imageMap.put(2, R.drawable.pointcare_flat);
        imageMap.put(3, R.drawable.pointcare_flat_dark);
        imageMap.put(4, R.drawable.pointcare_square);

        // Visit status list icons
        imageMap.put(1000, R.drawable.status_accepted_list);
        imageMap.put(1001, R.drawable.status_complete_list);
        imageMap.put(1002, R.drawable.status_declined_list);
        imageMap.put(1005, R.drawable.status_incomplete_list);
        imageMap.put(1003, R.drawable.status_late_list);
        imageMap.put(1004, R.drawable.status_missed_list);
        imageMap.put(1006, R.drawable.status_officereassign_list);
        imageMap.put(1007, R.drawable.status_paused_list);
        imageMap.put(1008, R.drawable.status_pending_list);
        imageMap.put(1009, R.drawable.status_reschedule_list);
        imageMap.put(1010, R.drawable.status_nonadmit_list);

        // Visit status button icons
        imageMap.put(2000, R.drawable.status_accepted_button);
        imageMap.put(2001, R.drawable.status_complete_button);
        imageMap.put(2002, R.drawable.status_declined_button);
        imageMap.put(2006, R.drawable.status_incomplete_button);
        imageMap.put(2003, R.drawable.status_late_button);
        imageMap.put(2004, R.drawable.status_missed_button);
        imageMap.put(2007, R.drawable.status_officereassign_button);
        imageMap.put(2008, R.drawable.status_paused_button);
        imageMap.put(2009, R.drawable.status_pending_button);
        imageMap.put(2010, R.drawable.status_reschedule_button);
        imageMap.put(2011, R.drawable.status_nonadmit_button);

        // Alert icon
        imageMap.put(1060, R.drawable.alert);

        // Check box icons
        imageMap.put(1020, com.zenlano.pc.business.R.drawable.checkbox_checked);
        imageMap.put(1021, com.zenlano.pc.business.R.drawable.checkbox_empty);
        imageMap.put(1022, R.drawable.animated_checkbox_checked);
        imageMap.put(1053, com.zenlano.pc.business.R.drawable.checkbox_checked);
        imageMap.put(1054, R.drawable.checkbox_deleted);
        imageMap.put(1055, com.zenlano.pc.business.R.drawable.checkbox_empty);

        // Expander icons
        imageMap.put(1050, R.drawable.expander_ic_maximized);
        imageMap.put(1051, R.drawable.expander_ic_minimized);

        // Modal Dialog
        imageMap.put(301, R.drawable.dialog_question);
        imageMap.put(302, R.drawable.dialog_information);
        imageMap.put(303, R.drawable.dialog_warning);
        imageMap.put(304, R.drawable.dialog_error);
        imageMap.put(305, com.zenlano.pc.business.R.drawable.round_save_white);
        imageMap.put(306, com.zenlano.pc.business.R.drawable.round_check_white);

        // Main menu
        imageMap.put(3001, R.drawable.ic_menu_refresh);
        imageMap.put(3002, R.drawable.ic_menu_people);
        imageMap.put(3003, R.drawable.ic_menu_person);
        imageMap.put(3004, R.drawable.ic_menu_reference);
        imageMap.put(3005, R.drawable.ic_menu_manage);
        imageMap.put(3008, R.drawable.ic_menu_development);

        // Go To Screen ID icon
        imageMap.put(4002, R.drawable.arrow_goto);

        // Go Back icon
        imageMap.put(4001, R.drawable.arrow_goback);

        // List sort icons
        imageMap.put(4003, R.drawable.sort_ascending);
        imageMap.put(4004, R.drawable.sort_descending);
        imageMap.put(3006, R.drawable.sort_ascending);
        imageMap.put(3007, R.drawable.sort_descending);

        // Buttons drawable
        imageMap.put(2100, R.drawable.button_add);
        imageMap.put(2101, R.drawable.button_delete);
        imageMap.put(2102, R.drawable.button_enter_visit);
        imageMap.put(2103, R.drawable.button_calendar);
        imageMap.put(2104, R.drawable.button_timepicker);
        imageMap.put(2105, R.drawable.round_play_arrow_white_48);
        imageMap.put(2106, R.drawable.round_fiber_manual_record_white_18);
        imageMap.put(2107, R.drawable.round_stop_white_18);

        // ListIcon
        imageMap.put(1073, R.drawable.list_ok);
        imageMap.put(1074, R.drawable.list_bullet);
        imageMap.put(1070, R.drawable.list_needsattention);
        imageMap.put(1071, R.drawable.list_carryover);
        imageMap.put(1072, R.drawable.list_nocarryover);

        // Plus
        imageMap.put(1052, R.drawable.button_add);

        // Diagnoses
        imageMap.put(1082, R.drawable.diagnoses_related);
        imageMap.put(1083, R.drawable.diagnoses_not_related);
        imageMap.put(1080, R.drawable.diagnoses_treat);
        imageMap.put(1081, R.drawable.diagnoses_not_treat);

        // Infection Icon
        imageMap.put(1084, R.drawable.biohazard_icon);

        // Message Box Type
        imageMap.put(5001, R.drawable.dialog_error);
        imageMap.put(5002, R.drawable.dialog_warning);
        imageMap.put(5003, R.drawable.dialog_question);
        imageMap.put(5004, R.drawable.dialog_information);

        // Phone service cards backgrounds
        imageMap.put(6001, R.drawable.failure_background);
        imageMap.put(6002, R.drawable.success_background);
        imageMap.put(6003, R.drawable.warning_background);

        // Conflict indicator, tabs, buttons and transparency
        imageMap.put(6004, R.drawable.possible_conflict_critical);
        imageMap.put(6005, R.drawable.custom_tab_bg_selected);
        imageMap.put(6006, R.drawable.custom_tab_bg_unselected);
        imageMap.put(6008, R.drawable.btn_red);
        imageMap.put(6009, R.drawable.btn_green);
        imageMap.put(6010, R.drawable.default_small_button);
        imageMap.put(6007, android.R.color.transparent);
    }

    /**
     * Fills the animation table with five in/out pairs. Like the image loader, it only puts
     * entries and never clears the map.
     */
    public static void loadPCAnimationMap(final HashMap<Integer, Integer> map) {
        final HashMap<Integer, Integer> animationMap = map;

        // animation anim [in/out]
        animationMap.put(3001, R.anim.slide_in_from_top);
        animationMap.put(3002, R.anim.slide_in_from_bottom);
        animationMap.put(3004, R.anim.slide_out_to_bottom);
        animationMap.put(3003, R.anim.slide_out_to_top);
        animationMap.put(3005, R.anim.fade_out);
        animationMap.put(3006, R.anim.fade_in);
        animationMap.put(3007, R.anim.explode);
        animationMap.put(3008, R.anim.implode);
        animationMap.put(3009, R.anim.flip_out);
        animationMap.put(3010, R.anim.flip_in);
    }

    /**
     * Returns the list icon resource for a status, or -1 for a null status or for one this switch
     * does not name. Callers must check for -1, which differs from the 0 that means no image
     * elsewhere in this class.
     */
    public static int getVisitStatusIconResIDForLists(IBaseView activity, VisitStatus status) {
        if (null == status) {
            Logger.info("VisitStatus", "Null VisitStatus recieved in PC.Utilities.getVisitStatusIconResIDForLists(), returning -1.");
            return -1;
        }

        // The view must be a BaseView, or the cast throws ClassCastException. The id is then
        // resolved through that view's getImageResourceID, which in PCWebBaseView leads back to
        // this class.
        BaseView baseView = (BaseView) activity;
        switch (status) {
            // Each status maps to its list icon id from loadPCImageMap; for example, Incomplete
            // gives 1005 and NonAdmit gives 1010.
            case Accepted: return baseView.getImageResourceID(1000);
            case Complete: return baseView.getImageResourceID(1001);
            case Declined: return baseView.getImageResourceID(1002);
            case Late: return baseView.getImageResourceID(1003);
            case Missed: return baseView.getImageResourceID(1004);
            case NonAdmit: return baseView.getImageResourceID(1010);
            case Reassigned: return baseView.getImageResourceID(1006);
            case Pending: return baseView.getImageResourceID(1008);
            case Rescheduled: return baseView.getImageResourceID(1009);
            case Incomplete: return baseView.getImageResourceID(1005);
            case Paused: return baseView.getImageResourceID(1007);
            default: return -1;
        }
    }
}
