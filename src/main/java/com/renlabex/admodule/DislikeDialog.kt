/*
 * Shows a list of the ad's filter word names and hands the tapped word to the OnDislikeItemClick
 * registered through setOnDislikeItemClick, then dismisses the dialog. A tap made before a
 * listener is set only closes the dialog.
 */
package com.renlabex.admodule

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract

/**
 * 自定义的不喜欢弹窗: lists the ad's filter words; picking one reports it and closes the dialog.
 */
class DislikeDialog(context: Context, private val words: MutableList<FilterWord>) :
    TTDislikeDialogAbstract(context) {

    private var onDislikeItemClick: OnDislikeItemClick? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dislike)
        val list = findViewById<ListView>(R.id.id_dialog_dislike_list)
        // The rows are mapped from words in the same order, so a row's position indexes the
        // matching FilterWord in words.
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, words.map { it.name })
        list.setOnItemClickListener { _, _, position, _ ->
            onDislikeItemClick?.onItemClick(words[position])
            dismiss()
        }
    }

    fun setOnDislikeItemClick(onDislikeItemClick: OnDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick
    }

    interface OnDislikeItemClick {
        fun onItemClick(filterWord: FilterWord)
    }
}
