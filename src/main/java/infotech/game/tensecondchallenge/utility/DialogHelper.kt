/*
 * Builds and shows a non-cancelable AlertDialog as a Context extension, adding the title, message
 * and each button only when its argument is non-null. Button clicks dismiss the dialog, then call
 * onYes or onNo on the optional OnPositive callback.
 */
package infotech.game.tensecondchallenge.utility

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import infotech.game.tensecondchallenge.R

fun Context.showAlert(title:String?=null,msg:String?=null,positiveText:String?=null,
                      negativeText:String?=null,fontPath:String?=null,
                      positive: OnPositive?=null) {
    val builder = AlertDialog.Builder(this)
    // Declared before create() so the button lambdas can capture it; they run only on a click,
    // after create() has assigned it.
    var alert:AlertDialog?=null
    builder.setCancelable(false)
    if(title!=null) {
        val foreground = ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        val fgTitle = SpannableStringBuilder(title)
        // The span covers the whole title, tinting it with colorPrimaryDark.
        fgTitle.setSpan(foreground, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setTitle(fgTitle)
    }

    if(msg!=null)
        builder.setMessage(msg)
    if(positiveText!=null)
        builder.setPositiveButton(positiveText){
            _,_->alert?.dismiss()
            positive?.onYes()
        }
    if(negativeText!=null)
        builder.setNegativeButton(negativeText){
            _,_->alert?.dismiss()
            positive?.onNo()
        }
    alert=builder.create()
    alert.show()
    // Applied after show(), since the message view is looked up on the shown dialog; errors such
    // as a missing font asset are only logged.
    if(fontPath!=null) {
        val msgTV = alert.findViewById<TextView>(android.R.id.message)
        try {
            msgTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            msgTV.typeface = Typeface.createFromAsset(assets, fontPath)
        } catch (e:Exception){
            Log.e("showAlert",e.toString())
        }
    }
}
