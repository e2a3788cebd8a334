/*
 * Holds the logged-in courier's profile and feature switches, filled by fastjson into public
 * fields from the server's answer and from preferences. Fields the JSON leaves out keep their
 * initializers, so the Integer switches with "= 0" read 0 and the show_* texts read "1", while the
 * others stay null. The is_x() methods hand back the same fields, and the showX() methods turn the
 * show_* texts into booleans. Nested static classes hold the team, promotion, verification, group,
 * level and online-rule parts, each Serializable so the whole object can be put into an Intent or
 * Bundle.
 */
package com.evsatro.model;

import java.io.Serializable;

/**
 * The logged-in courier as the server sends it ("courier" / user info) and as it is kept in
 * preferences (fastjson both ways). Java with public fields, because callers read some flags both
 * as fields and as is_x() methods, and read the same texts as nullable and as non-null.
 * Integer flags default to 0; those whose callers supply their own fallback default to null.
 */
public class User implements Serializable {
    public String courier_id;
    public String tel;
    public String user_name;
    public String sex;
    public String photo;
    public String role;
    public String state;
    public String tag;
    public String address;
    public String province;
    public String city;
    public String area;
    public String province_name;
    public String city_name;
    public String team_id;
    /**
     * Each nested part is null whenever the server omits it, so callers reach into it with null
     * checks, as the order screen does with team?.contact_tel.
     */
    public Team team;
    public Spread spread;
    public SpreadConfig spread_config;
    public RealNameAuth real_name_auth;
    public AuthExtendInfo auth_extend_info;
    public OrgInfo org_info;
    public OpenLevelFunc open_level_func;
    public WorkStateOnlineRule workStateOnlineRule;
    public String scheduling_name;
    public String scan_token;

    public String is_visitor;
    public String visitor_status;
    public String visitor_id;
    /**
     * A boxed Boolean, so an absent value stays null and can be told apart from false.
     */
    public Boolean isNeedAuthRealNameFirst;

    public String deposit_name;
    public String wechat_pay;
    public String bind_wx;
    public String alipay_open_id;
    public String ali_face_auth_switch;
    public String withdraw_alipay_verify;
    public String face_auth_func;
    public String hede_payment_type;

    /**
     * Holds the insurance state as text; its values are the keys of InsureEnum, for example "1"
     * for INSURED.
     */
    public String insure_status;
    public String insure_title;
    public String insure_message;
    public String insure_force_type;
    public String insure_remark;
    public String order_insure_notice;
    public String pay_url;
    public Integer is_open_insure = 0;

    public String is_open_own_app_config;
    public String is_hide_level_calc_desc;
    public String courier_change_team_switch;
    public String courier_position_upload;
    public String courier_more_process;
    public String delivery_auth;
    public String delivery_courier_limit;
    public String delivery_scene_point_status;
    public String long_courier_activity;
    public String open_nav;
    public String open_contract_fun;
    public String unsigned_contract;
    public String promotion_legwork_status;
    public String need_auth_photo;
    public String delay_apply_picture_proof;
    public String leave_picture_order_type;
    public String send_picture_order_type;
    public String order_way_percent_pos;
    public String reset_show_group_order;
    public String top_courier_order;
    /**
     * Holds the sort the courier picks in the order list's sort popup; OrdersFragment writes it
     * here before the server has confirmed the change.
     */
    public String courier_order;
    public String group_order;
    public String group_order_sort;
    public String is_show_comment;
    /** "1" (or absent) shows the courier's fee, day income, balance and transfer mode; "0" hides them. */
    public String show_courier_fee = "1";
    public String show_courier_day_income = "1";
    public String show_courier_balance = "1";
    public String show_transfer_mode = "1";

    public Integer work_state_online = 0;
    public Integer work_state_check_type = 0;
    public Integer clock_range_switch = 0;
    public Integer courier_tired_notice = 0;
    public Integer open_chat_func = 0;
    public Integer open_cupboard_func = 0;
    public Integer open_rank_func = 0;
    public Integer allow_quick_collect = 0;
    public Integer show_send_page = 0;
    public Integer scan_collect_mode = 0;
    public Integer scan_collect_order_type = 0;
    public Integer relay_mode_status = 0;
    /**
     * When 1, delivering an order with order_from_type 2 and pay_type 2 whose merchant_pay_fee is
     * above 0 shows the pay QR dialog instead of the plain confirmation.
     */
    public Integer arrive_pay_code = 0;
    /**
     * OrdersFragment skips the server distance check on delivery only when this is 0; any other
     * value, or a missing user, runs the check.
     */
    public Integer over_func = 0;
    /**
     * The same rule for the leave-the-shop step: 0 skips the distance check, anything else runs it
     * with option "5".
     */
    public Integer leave_send_func = 0;
    /**
     * picture_proof governs the delivery step and leave_picture_proof the leave step: the order
     * screen submits without a proof dialog only when the matching value is 0 and the order's own
     * force_picture_proof is 0 as well.
     */
    public Integer picture_proof = 0;
    public Integer leave_picture_proof = 0;
    public Integer picture_proof_album_upload = 0;
    public Integer arrive_order_button = 0;
    public Integer leave_order_button = 0;
    public Integer over_order_button = 0;
    public Integer group_grab_order_button = 0;
    public Integer group_grab_order_style;
    public Integer hand_refresh_group_order = 0;
    public Integer show_order_way_percent = 0;
    public Integer courier_hide_order_time_desc;
    public Integer delayed_grab_order;
    public Integer send_order_time_show_type;
    public Integer rest_hide_fields;
    public Integer courier_route_order_num;
    public Integer arrive_delay_time;
    public Integer over_delay_time;
    public Integer is_show_order_note;
    public Integer is_show_out_times = 0;
    public Integer is_transfer = 0;
    public Integer is_set_addition_info = 0;

    public String is_visitor() {
        return is_visitor;
    }

    public String is_open_own_app_config() {
        return is_open_own_app_config;
    }

    public String is_show_comment() {
        return is_show_comment;
    }

    /**
     * Returns the boxed field unchanged, which is null when the server left it out because it has
     * no initializer.
     */
    public Integer is_show_order_note() {
        return is_show_order_note;
    }

    public Integer is_show_out_times() {
        return is_show_out_times;
    }

    public Integer is_transfer() {
        return is_transfer;
    }

    public Integer is_set_addition_info() {
        return is_set_addition_info;
    }

    /**
     * Compares from the constant side, so a null field (a JSON null that overwrote the default)
     * gives true, as does any text but exactly "0", such as "1" or "2".
     */
    public boolean showCourierFee() {
        return !"0".equals(show_courier_fee);
    }

    public boolean showCourierDayIncome() {
        return !"0".equals(show_courier_day_income);
    }

    public boolean showCourierBalance() {
        return !"0".equals(show_courier_balance);
    }

    public boolean showTransferMode() {
        return !"0".equals(show_transfer_mode);
    }

    /** The courier's team (station). */
    public static class Team implements Serializable {
        public String team_id;
        public String team_name;
        public String alias;
        public String contact_tel;
        public String team_contact_tel;
    }

    /** Who brought the courier in (promotion). */
    public static class Spread implements Serializable {
        public String spread_id;
        public String spread_name;
        public String spread_tel;
        public String contact_tel;
    }

    /** The team's promotion settings, filled in after login. */
    public static class SpreadConfig implements Serializable {
        public Boolean isOpen;
        public String is_spread;
        public String publicCoutierTel;
        public String agiomoId;
    }

    /** Real-name verification: auth_status 1 verified; is_force 1 makes it required. */
    public static class RealNameAuth implements Serializable {
        /**
         * Both start at 0, so a verification block without these keys reads as not verified and
         * not required.
         */
        public Integer auth_status = 0;
        public Integer is_force = 0;
        public String real_name;
        public String id_card;
        public String desc;

        /**
         * Returns is_force unchanged, including a null the server sent explicitly.
         */
        public Integer is_force() {
            return is_force;
        }
    }

    /** Card verification: open_auth "1" shows it; auth_status "0" none, "2" unfinished, "3" expiring. */
    public static class AuthExtendInfo implements Serializable {
        public String open_auth;
        public String auth_status;
    }

    /** The courier's group; is_captain "1" for the group leader. */
    public static class OrgInfo implements Serializable {
        public String org_name;
        public String label_show;
        public String is_captain;

        /**
         * Unlike the other accessors this one converts: exactly "1" gives 1, and null, "0" or any
         * other text gives 0, while the field keeps the raw text.
         */
        public int is_captain() {
            return "1".equals(is_captain) ? 1 : 0;
        }
    }

    /** The level feature: status "1" turns it on. */
    public static class OpenLevelFunc implements Serializable {
        public String status;
        public LevelInfo level_info;
    }

    /**
     * The courier's current level inside OpenLevelFunc.level_info; both fields are boxed or
     * nullable and stay null when absent.
     */
    public static class LevelInfo implements Serializable {
        public Integer level;
        public String level_name;
    }

    /** How going online is checked; type 2 is a timed rule. */
    public static class WorkStateOnlineRule implements Serializable {
        /**
         * Boxed and without an initializer, so a missing rule type reads as null rather than 0.
         */
        public Integer type;
    }
}
