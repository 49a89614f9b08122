/*
 * ToastUtils shows a short toast built from the shared custom_toast layout with the message text
 * filled in.
 */
package com.renlabex.modulecomment

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.renlabex.commen.AppContext
import com.renlabex.commen.R

object ToastUtils {



    //自定义toast
    fun showCustomToast(msg: String,context: Context?){
        val toast = Toast(AppContext.mAppContext)
        val inflater = LayoutInflater.from(context)
        // The toast sits at the bottom, 200 pixels above the edge.
        toast.setGravity(Gravity.BOTTOM, 0, 200)
        // Inflating with a null parent means the layout's root layout params are not applied.
        val view = inflater.inflate(R.layout.custom_toast,null)
        val tv_content = view.findViewById<TextView>(R.id.tv_content)
        tv_content.text = msg
        toast.view = view
        toast.duration= Toast.LENGTH_SHORT
        toast.show()
    }
}
