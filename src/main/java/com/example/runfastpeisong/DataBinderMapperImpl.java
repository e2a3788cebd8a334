/*
 * Resolves layout resources to their binding classes for Android data binding. getDataBinder turns
 * an R.layout id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view carries the matching "layout/<name>_0" tag, and constructs the binding class for that
 * layout. getLayoutId runs the other way, from such a tag back to the R.layout id, and
 * convertBrIdToString turns a BR property id into its name. The lookup tables are static, filled
 * once in static initializers and only read afterwards. collectDependencies lists the mappers of
 * three libraries alongside this one.
 */
package com.example.runfastpeisong;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.runfastpeisong.databinding.FragmentMineDefaultBindingImpl;
import com.example.runfastpeisong.databinding.FragmentMineKdBindingImpl;
import com.example.runfastpeisong.databinding.FragmentMineSusongBindingImpl;
import com.example.runfastpeisong.databinding.FragmentMineWzBindingImpl;
import com.example.runfastpeisong.databinding.FragmentMineXiuxiuBindingImpl;
import com.example.runfastpeisong.databinding.ItemCalendarViewBindingImpl;
import com.example.runfastpeisong.databinding.ItemCommonViewMenuPopBindingImpl;
import com.example.runfastpeisong.databinding.ItemExceptionNorBindingImpl;
import com.example.runfastpeisong.databinding.ItemLoginDeviceBindingImpl;
import com.example.runfastpeisong.databinding.ItemLoginDeviceLocalBindingImpl;
import com.example.runfastpeisong.databinding.ItemMainViewTopPopBindingImpl;
import com.example.runfastpeisong.databinding.ItemMainWaitOrderBindingImpl;
import com.example.runfastpeisong.databinding.ItemSearchAddress2BindingImpl;
import com.example.runfastpeisong.databinding.ItemSearchTypeMenuPopBindingImpl;
import com.example.runfastpeisong.databinding.ItemSelectedShiftGroupBindingImpl;
import com.example.runfastpeisong.databinding.ItemShiftSelectLayoutBindingImpl;
import com.example.runfastpeisong.databinding.ItemSwitchTeamBindingImpl;
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewBindingImpl;
import com.example.runfastpeisong.databinding.ItemTagSingleSelectViewNewBindingImpl;
import com.example.runfastpeisong.databinding.ItemWorkingScheduleBindingImpl;
import com.example.runfastpeisong.databinding.ItemWorkingScheduleInfoBindingImpl;
import com.example.runfastpeisong.databinding.ItemZhuandanBindingImpl;
import com.example.runfastpeisong.databinding.PopViewMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is handled by tables that must stay in step: INTERNAL_LAYOUT_ID_LOOKUP with the
 * switch in getDataBinder, and InnerLayoutIdLookup with the tag strings that switch tests. Adding
 * a layout means a new local constant, an entry in both tables and a new case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 23 with no gaps. 0 is left unused because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_FRAGMENTMINEDEFAULT = 1;

  private static final int LAYOUT_FRAGMENTMINEKD = 2;

  private static final int LAYOUT_FRAGMENTMINESUSONG = 3;

  private static final int LAYOUT_FRAGMENTMINEWZ = 4;

  private static final int LAYOUT_FRAGMENTMINEXIUXIU = 5;

  private static final int LAYOUT_ITEMCALENDARVIEW = 6;

  private static final int LAYOUT_ITEMCOMMONVIEWMENUPOP = 7;

  private static final int LAYOUT_ITEMEXCEPTIONNOR = 8;

  private static final int LAYOUT_ITEMLOGINDEVICE = 9;

  private static final int LAYOUT_ITEMLOGINDEVICELOCAL = 10;

  private static final int LAYOUT_ITEMMAINVIEWTOPPOP = 11;

  private static final int LAYOUT_ITEMMAINWAITORDER = 12;

  private static final int LAYOUT_ITEMSEARCHADDRESS2 = 13;

  private static final int LAYOUT_ITEMSEARCHTYPEMENUPOP = 14;

  private static final int LAYOUT_ITEMSELECTEDSHIFTGROUP = 15;

  private static final int LAYOUT_ITEMSHIFTSELECTLAYOUT = 16;

  private static final int LAYOUT_ITEMSWITCHTEAM = 17;

  private static final int LAYOUT_ITEMTAGSINGLESELECTVIEW = 18;

  private static final int LAYOUT_ITEMTAGSINGLESELECTVIEWNEW = 19;

  private static final int LAYOUT_ITEMWORKINGSCHEDULE = 20;

  private static final int LAYOUT_ITEMWORKINGSCHEDULEINFO = 21;

  private static final int LAYOUT_ITEMZHUANDAN = 22;

  /**
   * Highest local id. It equals the number of layouts, which is also the initial capacity of both
   * layout lookup tables.
   */
  private static final int LAYOUT_POPVIEWMENUITEM = 23;

  /**
   * Keyed by R.layout resource id and valued by the local constants above. It is filled once in
   * the static block below and read by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // One entry per layout. A layout missing here yields 0 from the lookup, so getDataBinder
    // returns null for it even if a case exists in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.fragment_mine_default, LAYOUT_FRAGMENTMINEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.fragment_mine_kd, LAYOUT_FRAGMENTMINEKD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.fragment_mine_susong, LAYOUT_FRAGMENTMINESUSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.fragment_mine_wz, LAYOUT_FRAGMENTMINEWZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.fragment_mine_xiuxiu, LAYOUT_FRAGMENTMINEXIUXIU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_calendar_view, LAYOUT_ITEMCALENDARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_common_view_menu_pop, LAYOUT_ITEMCOMMONVIEWMENUPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_exception_nor, LAYOUT_ITEMEXCEPTIONNOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_login_device, LAYOUT_ITEMLOGINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_login_device_local, LAYOUT_ITEMLOGINDEVICELOCAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_main_view_top_pop, LAYOUT_ITEMMAINVIEWTOPPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_main_wait_order, LAYOUT_ITEMMAINWAITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_search_address_2, LAYOUT_ITEMSEARCHADDRESS2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_search_type_menu_pop, LAYOUT_ITEMSEARCHTYPEMENUPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_selected_shift_group, LAYOUT_ITEMSELECTEDSHIFTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_shift_select_layout, LAYOUT_ITEMSHIFTSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_switch_team, LAYOUT_ITEMSWITCHTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_tag_single_select_view, LAYOUT_ITEMTAGSINGLESELECTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_tag_single_select_view_new, LAYOUT_ITEMTAGSINGLESELECTVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_working_schedule, LAYOUT_ITEMWORKINGSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_working_schedule_info, LAYOUT_ITEMWORKINGSCHEDULEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.item_zhuandan, LAYOUT_ITEMZHUANDAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.runfastpeisong.R.layout.pop_view_menu_item, LAYOUT_POPVIEWMENUITEM);
  }

  /**
   * Builds the binding for a single root view. It returns null only when layoutId is not in
   * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either returns the new binding or throws, so
   * a wrong or missing tag fails loudly instead of falling through.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId equal to R.layout.item_switch_team gives 17 and leads to the
    // LAYOUT_ITEMSWITCHTEAM case. An id not in the table gives 0, skips the block and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this throws a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 23 has a case, and each case either returns or throws, so control
      // leaves this switch only by those two routes.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMINEDEFAULT: {
          // The string literal is the receiver of equals, so a tag that is not a String compares
          // false and ends in the IllegalArgumentException below. Example: tag
          // "layout/fragment_mine_default_0" builds FragmentMineDefaultBindingImpl. Any other tag,
          // such as the one for item_calendar_view, is rejected even though the layout id matched.
          if ("layout/fragment_mine_default_0".equals(tag)) {
            return new FragmentMineDefaultBindingImpl(component, view);
          }
          // The message carries the received tag, showing what the view held in place of the
          // expected one.
          throw new IllegalArgumentException("The tag for fragment_mine_default is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEKD: {
          if ("layout/fragment_mine_kd_0".equals(tag)) {
            return new FragmentMineKdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_kd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINESUSONG: {
          if ("layout/fragment_mine_susong_0".equals(tag)) {
            return new FragmentMineSusongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_susong is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEWZ: {
          if ("layout/fragment_mine_wz_0".equals(tag)) {
            return new FragmentMineWzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_wz is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEXIUXIU: {
          if ("layout/fragment_mine_xiuxiu_0".equals(tag)) {
            return new FragmentMineXiuxiuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_xiuxiu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDARVIEW: {
          if ("layout/item_calendar_view_0".equals(tag)) {
            return new ItemCalendarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONVIEWMENUPOP: {
          if ("layout/item_common_view_menu_pop_0".equals(tag)) {
            return new ItemCommonViewMenuPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_view_menu_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCEPTIONNOR: {
          if ("layout/item_exception_nor_0".equals(tag)) {
            return new ItemExceptionNorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exception_nor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINDEVICE: {
          if ("layout/item_login_device_0".equals(tag)) {
            return new ItemLoginDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINDEVICELOCAL: {
          if ("layout/item_login_device_local_0".equals(tag)) {
            return new ItemLoginDeviceLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_device_local is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINVIEWTOPPOP: {
          if ("layout/item_main_view_top_pop_0".equals(tag)) {
            return new ItemMainViewTopPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_view_top_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINWAITORDER: {
          if ("layout/item_main_wait_order_0".equals(tag)) {
            return new ItemMainWaitOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_wait_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHADDRESS2: {
          if ("layout/item_search_address_2_0".equals(tag)) {
            return new ItemSearchAddress2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_address_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTYPEMENUPOP: {
          if ("layout/item_search_type_menu_pop_0".equals(tag)) {
            return new ItemSearchTypeMenuPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_type_menu_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDSHIFTGROUP: {
          if ("layout/item_selected_shift_group_0".equals(tag)) {
            return new ItemSelectedShiftGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_shift_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHIFTSELECTLAYOUT: {
          if ("layout/item_shift_select_layout_0".equals(tag)) {
            return new ItemShiftSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shift_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSWITCHTEAM: {
          if ("layout/item_switch_team_0".equals(tag)) {
            return new ItemSwitchTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_switch_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGSINGLESELECTVIEW: {
          if ("layout/item_tag_single_select_view_0".equals(tag)) {
            return new ItemTagSingleSelectViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_single_select_view is invalid. Received: " + tag);
        }
        // This tag differs from the one for item_tag_single_select_view only by the _new suffix.
        // Each case accepts only its own exact tag, so the two layouts cannot be confused.
        case  LAYOUT_ITEMTAGSINGLESELECTVIEWNEW: {
          if ("layout/item_tag_single_select_view_new_0".equals(tag)) {
            return new ItemTagSingleSelectViewNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tag_single_select_view_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKINGSCHEDULE: {
          if ("layout/item_working_schedule_0".equals(tag)) {
            return new ItemWorkingScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_working_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORKINGSCHEDULEINFO: {
          if ("layout/item_working_schedule_info_0".equals(tag)) {
            return new ItemWorkingScheduleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_working_schedule_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUANDAN: {
          if ("layout/item_zhuandan_0".equals(tag)) {
            return new ItemZhuandanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhuandan is invalid. Received: " + tag);
        }
        // Last case. Its value 23 is the top of the local id range set by the constants above.
        case  LAYOUT_POPVIEWMENUITEM: {
          if ("layout/pop_view_menu_item_0".equals(tag)) {
            return new PopViewMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_view_menu_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when the layout id is not among the 23 listed.
    return null;
  }

  /**
   * Multi-root variant. No layout here has a case for it, so every path that does not throw
   * returns null. For a known layout it still requires the first view to have a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, so the array access itself cannot
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. The other views in the array are not examined.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder. Given a tag such as "layout/item_zhuandan_0", it
   * returns R.layout.item_zhuandan. Null and unrecognised tags give 0, which stands for no layout
   * here.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. Testing for null before the conditional unboxes
    // the value avoids a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR id to its property name using InnerBrLookup. For example, 2 gives "loginDeviceBean"
   * and 0 gives "_all". Any other id gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding three mappers: the data binding base adapters and the
   * mappers of the com.chad.library and com.drake.brv packages. This lets layouts and BR ids from
   * those modules be resolved too. The capacity of 3 matches the number of entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Java initialises a nested class only on first use, so this table is built when
   * convertBrIdToString is first called. Its entries must match the BR constants of this package.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickHelper");
      sKeys.put(2, "loginDeviceBean");
    }
  }

  /**
   * Built on the first call of getLayoutId through the same holder pattern. Keys are the exact tag
   * strings tested in getDataBinder, and values are the R.layout ids used as keys of
   * INTERNAL_LAYOUT_ID_LOOKUP. The two maps and the switch must therefore change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // The trailing _0 is part of each tag string, so getLayoutId matches only the full tag
      // including it.
      sKeys.put("layout/fragment_mine_default_0", com.example.runfastpeisong.R.layout.fragment_mine_default);
      sKeys.put("layout/fragment_mine_kd_0", com.example.runfastpeisong.R.layout.fragment_mine_kd);
      sKeys.put("layout/fragment_mine_susong_0", com.example.runfastpeisong.R.layout.fragment_mine_susong);
      sKeys.put("layout/fragment_mine_wz_0", com.example.runfastpeisong.R.layout.fragment_mine_wz);
      sKeys.put("layout/fragment_mine_xiuxiu_0", com.example.runfastpeisong.R.layout.fragment_mine_xiuxiu);
      sKeys.put("layout/item_calendar_view_0", com.example.runfastpeisong.R.layout.item_calendar_view);
      sKeys.put("layout/item_common_view_menu_pop_0", com.example.runfastpeisong.R.layout.item_common_view_menu_pop);
      sKeys.put("layout/item_exception_nor_0", com.example.runfastpeisong.R.layout.item_exception_nor);
      sKeys.put("layout/item_login_device_0", com.example.runfastpeisong.R.layout.item_login_device);
      sKeys.put("layout/item_login_device_local_0", com.example.runfastpeisong.R.layout.item_login_device_local);
      sKeys.put("layout/item_main_view_top_pop_0", com.example.runfastpeisong.R.layout.item_main_view_top_pop);
      sKeys.put("layout/item_main_wait_order_0", com.example.runfastpeisong.R.layout.item_main_wait_order);
      sKeys.put("layout/item_search_address_2_0", com.example.runfastpeisong.R.layout.item_search_address_2);
      sKeys.put("layout/item_search_type_menu_pop_0", com.example.runfastpeisong.R.layout.item_search_type_menu_pop);
      sKeys.put("layout/item_selected_shift_group_0", com.example.runfastpeisong.R.layout.item_selected_shift_group);
      sKeys.put("layout/item_shift_select_layout_0", com.example.runfastpeisong.R.layout.item_shift_select_layout);
      sKeys.put("layout/item_switch_team_0", com.example.runfastpeisong.R.layout.item_switch_team);
      sKeys.put("layout/item_tag_single_select_view_0", com.example.runfastpeisong.R.layout.item_tag_single_select_view);
      sKeys.put("layout/item_tag_single_select_view_new_0", com.example.runfastpeisong.R.layout.item_tag_single_select_view_new);
      sKeys.put("layout/item_working_schedule_0", com.example.runfastpeisong.R.layout.item_working_schedule);
      sKeys.put("layout/item_working_schedule_info_0", com.example.runfastpeisong.R.layout.item_working_schedule_info);
      sKeys.put("layout/item_zhuandan_0", com.example.runfastpeisong.R.layout.item_zhuandan);
      sKeys.put("layout/pop_view_menu_item_0", com.example.runfastpeisong.R.layout.pop_view_menu_item);
    }
  }
}
