/*
 * Picks the app's themed UI from one shared setting, OEM, which setOem sets from a string id. The
 * home and mine fragment factories, the theme checks and getMainTagView all read OEM on each call.
 * Because of that, setOem must run before them, or they use the default theme. The properties
 * mirror the getter functions for callers that prefer property syntax. Any theme with no branch of
 * its own in a when, including DEFAULTUI, takes the else branch.
 */
package com.evsatro.themeUI

import android.graphics.Typeface
import androidx.fragment.app.Fragment
import com.evsatro.themeUI.fragment.home.HomeSuSongFragment
import com.evsatro.themeUI.fragment.home.ui.HomeDefaultFragment
import com.evsatro.themeUI.fragment.home.ui.HomeKDFragment
import com.evsatro.themeUI.fragment.home.ui.HomeWZFragment
import com.evsatro.themeUI.fragment.home.ui.HomeXiuXiuFragment
import com.evsatro.themeUI.fragment.mine.ui.MineDefaultFragment
import com.evsatro.themeUI.fragment.mine.ui.MineKDFragment
import com.evsatro.themeUI.fragment.mine.ui.MineSuSongFragment
import com.evsatro.themeUI.fragment.mine.ui.MineWZFragment
import com.evsatro.themeUI.fragment.mine.ui.MineXiuXiuFragment
import com.evsatro.util.dp2px
import com.evsatro.views.ItemSingleSelectBean
import com.qingyun.distributor.R

object ThemeUIManager {
    /**
     * Shared by every caller of this object; starts as DEFAULTUI and changes only when reassigned,
     * e.g. by setOem.
     */
    var OEM: UIValue = UIValue.DEFAULTUI

    /**
     * An unknown id falls back to DEFAULTUI: setOem("393") selects KD, while setOem("999") finds
     * no match in fromValue and gives DEFAULTUI.
     */
    fun setOem(id: String) {
        OEM = UIValue.fromValue(id) ?: UIValue.DEFAULTUI
    }

    /**
     * Creates a new fragment instance on every call rather than caching one.
     */
    fun getCurrentHomeFragment(): Fragment {
        return when (OEM) {
            UIValue.WZSH -> {
                HomeWZFragment()
            }
            UIValue.KD -> {
                HomeKDFragment()
            }
            UIValue.XIUXIU -> {
                HomeXiuXiuFragment()
            }
            UIValue.SUSONG -> {
                HomeSuSongFragment()
            }
            else -> {
                HomeDefaultFragment()
            }
        }
    }

    /**
     * Same theme-to-fragment mapping as getCurrentHomeFragment, and likewise returns a fresh
     * fragment per call.
     */
    fun getCurrentMineFragment(): Fragment {
        return when (OEM) {
            UIValue.WZSH -> {
                MineWZFragment()
            }
            UIValue.KD -> {
                MineKDFragment()
            }
            UIValue.XIUXIU -> {
                MineXiuXiuFragment()
            }
            UIValue.SUSONG -> {
                MineSuSongFragment()
            }
            else -> {
                MineDefaultFragment()
            }
        }
    }

    fun getCurrentThemeUI(): UIValue = OEM

    /**
     * Kotlin would name this getter getCurrentThemeUI, clashing on the JVM with the function
     * above, so it gets its own JVM name; the other annotated properties do the same.
     */
    @get:JvmName("currentThemeUIProperty")
    val currentThemeUI: UIValue
        get() = getCurrentThemeUI()

    @get:JvmName("currentHomeFragmentProperty")
    val currentHomeFragment: Fragment
        get() = getCurrentHomeFragment()

    /**
     * The var OEM already generates a JVM getter named getOEM, so this function needs another JVM
     * name.
     */
    @JvmName("getOEMValue")
    fun getOEM(): UIValue = OEM

    fun isDefaultUI(): Boolean = OEM == UIValue.DEFAULTUI

    fun isKDUI(): Boolean = OEM == UIValue.KD

    /**
     * A Boolean property named isDefaultUI compiles its getter to isDefaultUI(), the same
     * signature as the function above.
     */
    @get:JvmName("isDefaultUIProperty")
    val isDefaultUI: Boolean
        get() = isDefaultUI()

    @get:JvmName("isKDUIProperty")
    val isKDUI: Boolean
        get() = isKDUI()

    fun isWZSHUI(): Boolean = OEM == UIValue.WZSH

    fun isXIUXIUUI(): Boolean = OEM == UIValue.XIUXIU

    fun isSusongUI(): Boolean = OEM == UIValue.SUSONG

    /**
     * Builds the selectable tag item styled for the current theme, passing isSelect through
     * unchanged. Only the WZSH branch passes every argument by position, so its meaning follows
     * ItemSingleSelectBean's parameter order.
     */
    fun getMainTagView(id: String, text: String, isSelect: Boolean = false): ItemSingleSelectBean {
        return when (OEM) {
            UIValue.WZSH -> {
                ItemSingleSelectBean(
                    id,
                    text,
                    R.color.color_FF929292,
                    R.color.main,
                    R.color.transparent,
                    R.color.transparent,
                    13,
                    13,
                    0,
                    ItemSingleSelectBean.ViewMarginPadding(top = 20.dp2px(), right = 15.dp2px(), bottom = 15.dp2px()),
                    ItemSingleSelectBean.ViewMarginPadding(5.dp2px(), 0),
                    isSelect,
                    Typeface.DEFAULT_BOLD,
                    Typeface.DEFAULT
                )
            }
            // KD uses a 75-based width and a rounded background drawable. It bolds only the
            // selected state, with typeface DEFAULT and selectTypeface DEFAULT_BOLD.
            UIValue.KD -> {
                ItemSingleSelectBean(
                    id,
                    text,
                    bgRes = R.drawable.bg_corner_5dp_f4f4f4,
                    textSize = 12,
                    selectTextSize = 12,
                    width = 75.dp2px(),
                    margin = ItemSingleSelectBean.ViewMarginPadding(top = 10.dp2px(), right = 10.dp2px()),
                    padding = ItemSingleSelectBean.ViewMarginPadding(10.dp2px(), 5.dp2px()),
                    isSelect = isSelect,
                    typeface = Typeface.DEFAULT,
                    selectTypeface = Typeface.DEFAULT_BOLD
                )
            }
            // XIUXIU passes a color as the third positional argument and leaves the typefaces to
            // the bean's defaults.
            UIValue.XIUXIU -> {
                ItemSingleSelectBean(
                    id,
                    text,
                    R.color.color_FF555A63,
                    textSize = 12,
                    selectTextSize = 12,
                    width = 63.dp2px(),
                    margin = ItemSingleSelectBean.ViewMarginPadding(top = 10.dp2px(), right = 10.dp2px()),
                    padding = ItemSingleSelectBean.ViewMarginPadding(0.dp2px(), 3.dp2px()),
                    isSelect = isSelect,
                )
            }
            // SUSONG builds exactly the same item as the else branch below, bold in both states.
            UIValue.SUSONG -> {
                ItemSingleSelectBean(
                    id,
                    text,
                    textSize = 12,
                    selectTextSize = 12,
                    width = 63.dp2px(),
                    margin = ItemSingleSelectBean.ViewMarginPadding(top = 10.dp2px(), right = 10.dp2px()),
                    padding = ItemSingleSelectBean.ViewMarginPadding(0.dp2px(), 5.dp2px()),
                    isSelect = isSelect,
                    typeface = Typeface.DEFAULT_BOLD,
                    selectTypeface = Typeface.DEFAULT_BOLD
                )
            }
            else -> {
                // Default styling, used for DEFAULTUI.
                ItemSingleSelectBean(
                    id,
                    text,
                    textSize = 12,
                    selectTextSize = 12,
                    width = 63.dp2px(),
                    margin = ItemSingleSelectBean.ViewMarginPadding(top = 10.dp2px(), right = 10.dp2px()),
                    padding = ItemSingleSelectBean.ViewMarginPadding(0.dp2px(), 5.dp2px()),
                    isSelect = isSelect,
                    typeface = Typeface.DEFAULT_BOLD,
                    selectTypeface = Typeface.DEFAULT_BOLD
                )
            }
        }
    }
}
