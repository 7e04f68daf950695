/*
 * The sealed set of the three item kinds that SettingAdapter displays, which lets its when
 * expressions omit an else branch. Row's id identifies each row to click handlers.
 */
package com.calrorio.countai.ui.adapter

import android.graphics.drawable.Drawable

sealed class SettingUiModel {
    data class Card(
        val title: String,
        val subtitle: String,
        val showChevron: Boolean = true,
        val isVip: Boolean = false
    ) : SettingUiModel()

    data class Row(
        val icon: Drawable,
        val id: SettingRowId,
        val title: String,
        val showChevron: Boolean,
        val endText: String?
    ) : SettingUiModel()

    data class Section(
        val title: String
    ) : SettingUiModel()
}
