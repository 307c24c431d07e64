/*
 * Builds ColorStateList objects that map view states, including the carbon invalid and
 * indeterminate states, to colors, mostly taken from theme attributes through ThemeColors. Two
 * layouts are used. One has eight entries: disabled, invalid, indeterminate, checked, activated,
 * selected, focused, then default. The other has three: disabled, invalid, then default. Each
 * layout comes as a plain list and as an AlphaWithParentColorStateList. The tint helpers make
 * translucent variants of theme colors and feed them into the eight-entry builder. Every method
 * taking Context? throws at its !! when given null.
 */
package app.ui.tint

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import app.theme.ThemeColors
import carbon.R
import carbon.drawable.AlphaWithParentDrawable.AlphaWithParentColorStateList

object ColorStateFactory {
    // Create a standard color state list with different states
    @JvmStatic
    fun createStateList(
        defaultColor: Int,
        activeColor: Int,
        disabledColor: Int,
        invalidColor: Int
    ): ColorStateList {
        // Define state arrays
        val stateInvalid = intArrayOf(R.attr.carbon_state_invalid)
        val stateIndeterminate = intArrayOf(R.attr.carbon_state_indeterminate)
        // An empty state set matches every view state, so it must stay last as the fallback to
        // defaultColor.
        val stateEmpty = IntArray(0)

        // A ColorStateList returns the color of the first matching entry, so order sets priority:
        // a disabled view that is also checked gets disabledColor, and an invalid focused view
        // gets invalidColor.
        val states = arrayOf<IntArray>(
            intArrayOf(-android.R.attr.state_enabled), stateInvalid, stateIndeterminate,
            intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_activated),
            intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), stateEmpty
        )

        // Each color lines up by index with the states above; the five active states all share
        // activeColor.
        val colors = intArrayOf(
            disabledColor, invalidColor, activeColor,
            activeColor, activeColor, activeColor, activeColor, defaultColor
        )

        return ColorStateList(states, colors)
    }

    // Create color state list with error color based on theme
    @JvmStatic
    fun createErrorStateList(
        context: Context?,
        defaultColor: Int,
        activeColor: Int,
        disabledColor: Int
    ): ColorStateList {
        // Only the invalid slot comes from the theme's colorError; the other three colors come
        // from the caller.
        return createStateList(
            defaultColor,
            activeColor,
            disabledColor,
            ThemeColors.getThemeColor(context!!, R.attr.colorError)
        )
    }

    // Create color state list for invalid/error state
    fun createInvalidStateList(
        context: Context?,
        enabledColor: Int,
        disabledColor: Int
    ): ColorStateList {
        val errorColor = ThemeColors.getThemeColor(context!!, R.attr.colorError)

        // Index-aligned with the states below: disabled first, then invalid, then the catch-all
        // enabled color.
        val colors = intArrayOf(disabledColor, errorColor, enabledColor)
        val stateInvalid = intArrayOf(R.attr.carbon_state_invalid)
        val stateEmpty = IntArray(0)

        val states = arrayOf<IntArray>(
            intArrayOf(-android.R.attr.state_enabled), stateInvalid, stateEmpty
        )

        return ColorStateList(states, colors)
    }

    // Create alpha-aware color state list
    @JvmStatic
    fun createAlphaStateList(
        context: Context?,
        defaultColor: Int,
        activeColor: Int,
        disabledColor: Int
    ): AlphaWithParentColorStateList {
        // Same eight-slot order as createStateList, with colorError fixed in the invalid slot.
        val colors = intArrayOf(
            disabledColor,
            ThemeColors.getThemeColor(context!!, R.attr.colorError),
            activeColor, activeColor, activeColor, activeColor, activeColor,
            defaultColor
        )

        val stateInvalid = intArrayOf(R.attr.carbon_state_invalid)
        val stateIndeterminate = intArrayOf(R.attr.carbon_state_indeterminate)
        val stateEmpty = IntArray(0)

        val states = arrayOf<IntArray>(
            intArrayOf(-android.R.attr.state_enabled), stateInvalid, stateIndeterminate,
            intArrayOf(android.R.attr.state_checked), intArrayOf(android.R.attr.state_activated),
            intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), stateEmpty
        )

        return AlphaWithParentColorStateList(states, colors)
    }

    // Create alpha-aware invalid state color list
    @JvmStatic
    fun createAlphaInvalidStateList(
        context: Context?,
        enabledColor: Int,
        disabledColor: Int
    ): AlphaWithParentColorStateList {
        // Three-slot counterpart of createInvalidStateList: disabled, colorError for invalid, then
        // enabledColor for every other state.
        val colors = intArrayOf(
            disabledColor, ThemeColors.getThemeColor(context!!, R.attr.colorError), enabledColor
        )

        val stateInvalid = intArrayOf(R.attr.carbon_state_invalid)
        val stateEmpty = IntArray(0)

        val states = arrayOf<IntArray>(
            intArrayOf(-android.R.attr.state_enabled), stateInvalid, stateEmpty
        )

        return AlphaWithParentColorStateList(states, colors)
    }

    // Generate a color state list for control activated color (theme colors at alpha 0x12)
    @JvmStatic
    fun createControlActivatedTint(context: Context): ColorStateList {
        // Masking with 0xffffff keeps the RGB bits, and the or sets alpha to 0x12 (18 of 255): a
        // theme color 0xFF3F51B5 becomes 0x123F51B5. Default and disabled states are transparent,
        // so only active or invalid states show the tint.
        return createStateList(
            Color.TRANSPARENT,
            (ThemeColors.getThemeColor(context, R.attr.carbon_colorControlActivated) and 0xffffff) or 0x12000000,
            Color.TRANSPARENT,
            (ThemeColors.getThemeColor(context, R.attr.colorError) and 0xffffff) or 0x12000000
        )
    }

    // Generate a color state list for primary color (theme colors at alpha 0x12)
    @JvmStatic
    fun createPrimaryTint(context: Context): ColorStateList {
        return createStateList(
            Color.TRANSPARENT,
            (ThemeColors.getThemeColor(context, R.attr.colorPrimary) and 0xffffff) or 0x12000000,
            Color.TRANSPARENT,
            (ThemeColors.getThemeColor(context, R.attr.colorError) and 0xffffff) or 0x12000000
        )
    }

    // Generate a color state list for secondary color (theme colors at alpha 0x12)
    @JvmStatic
    fun createSecondaryTint(context: Context): ColorStateList {
        return createStateList(
            Color.TRANSPARENT,
            (ThemeColors.getThemeColor(context, R.attr.colorSecondary) and 0xffffff) or 0x12000000,
            Color.TRANSPARENT,
            (ThemeColors.getThemeColor(context, R.attr.colorError) and 0xffffff) or 0x12000000
        )
    }

    // Generate a color state list for icon color
    fun createIconTint(context: Context): ColorStateList {
        // Icons use the theme's carbon_iconColor when enabled, carbon_iconColorDisabled when
        // disabled, and colorError when invalid.
        return createInvalidStateList(
            context,
            ThemeColors.getThemeColor(context, R.attr.carbon_iconColor),
            ThemeColors.getThemeColor(context, R.attr.carbon_iconColorDisabled)
        )
    }

    // Generate a color state list for text color
    fun createTextTint(context: Context): ColorStateList {
        // Text follows the same three-state pattern, with textColorPrimary when enabled and
        // textColorTertiary when disabled.
        return createInvalidStateList(
            context,
            ThemeColors.getThemeColor(context, android.R.attr.textColorPrimary),
            ThemeColors.getThemeColor(context, android.R.attr.textColorTertiary)
        )
    }
}
