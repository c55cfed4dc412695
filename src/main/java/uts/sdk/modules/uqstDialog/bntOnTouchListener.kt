/*
 * Gives touch feedback by halving a button's alpha on touch down and restoring it on touch up or
 * cancel.
 */
package uts.sdk.modules.uqstDialog

import android.view.MotionEvent
import android.view.View
import android.widget.Button

// 按钮点击效果
open class bntOnTouchListener(Bnt: Button?):View.OnTouchListener {
    var Bnt: Button? = null
    init {
        this.Bnt = Bnt;
    }
    override fun onTouch(v: View, event: MotionEvent):Boolean {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Alpha changes go to Bnt, not to the touched view v; a null Bnt throws here.
            Bnt!!.setAlpha(0.5f);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Bnt!!.setAlpha(1f);
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
