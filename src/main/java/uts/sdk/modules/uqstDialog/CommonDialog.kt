/*
 * Builds a modal dialog from the uqst_dialog layout. The constructor inflates the layout, finds
 * the title, message, icon and two button views, and sends each button's click to whatever
 * listener onClickBottomListener holds at that moment. Callers then fill the dialog through the
 * setters; setMessage and setOnClickBottomListener return the dialog, so calls can be chained. The
 * title and icon are made visible when they are set. setButton restyles a button's existing
 * background drawable in place and changes only the attributes it is given.
 */
package uts.sdk.modules.uqstDialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

// 弹窗：图标、标题、文字描述和底部的取消、确认按钮
open class CommonDialog(context: Context) : Dialog(context, R.style.CustomDialog) {
	var titleTv: TextView
	var messageTv: TextView
	var imageIv: ImageView
	var negtiveBn: Button
	var positiveBn: Button
	/**
	 * Read when a click happens, not at construction, so a listener set later still gets clicks;
	 * while it is null, a tap calls nothing.
	 */
	var onClickBottomListener: OnClickBottomListener? = null
	init {
		this.setContentView(R.layout.uqst_dialog)
		// These lookups must come after setContentView, because findViewById searches the inflated
		// content. The !! makes construction throw if the layout lacks any of these ids.
		this.titleTv = this.findViewById<TextView>(R.id.title)!!
		this.messageTv = this.findViewById<TextView>(R.id.message)!!
		this.imageIv = this.findViewById<ImageView>(R.id.image)!!
		this.negtiveBn = this.findViewById<Button>(R.id.negtive)!!
		this.positiveBn = this.findViewById<Button>(R.id.positive)!!
		this.negtiveBn.setOnTouchListener(bntOnTouchListener(this.negtiveBn))
		this.positiveBn.setOnTouchListener(bntOnTouchListener(this.positiveBn))
		this.negtiveBn.setOnClickListener { this.onClickBottomListener?.onNegtiveClick() }
		this.positiveBn.setOnClickListener { this.onClickBottomListener?.onPositiveClick() }
	}

	open fun setDialogTitle(title: String) {
		this.titleTv.setText(title)
		this.titleTv.setVisibility(View.VISIBLE)
	}

	open fun setMessage(message: String): CommonDialog {
		this.messageTv.setText(message)
		return this
	}

	open fun setOnClickBottomListener(listener: OnClickBottomListener): CommonDialog {
		this.onClickBottomListener = listener
		return this
	}

	// 图标：success 或 error
	open fun setImageResId(icon: String?) {
		// Any other icon value, null included, returns early and leaves the image view as the
		// layout defines it.
		val resId = when (icon) {
			"success" -> R.drawable.succeed
			"error" -> R.drawable.error
			else -> return
		}
		this.imageIv.setImageResource(resId)
		this.imageIv.setVisibility(View.VISIBLE)
	}

	open fun setCancelHide() {
		this.negtiveBn.setVisibility(View.GONE)
	}

	open fun setNegtive(par: NegtiveBnParType) {
		this.setButton(this.negtiveBn, par.cancelText, par.cancelColor, par.cancelBg, par.cancelRounded, par.cancelBorderColor)
	}

	open fun setPositive(par: PositiveBnParType) {
		this.setButton(this.positiveBn, par.confirmText, par.confirmColor, par.confirmBg, par.confirmRounded, par.confirmBorderColor)
	}

	// 只改传入的值，其余保持布局里的默认样式
	open fun setButton(bn: Button, text: String?, color: String?, bg: String?, rounded: Number?, borderColor: String?) {
		if (text != null) {
			bn.setText(text)
		}
		if (color != null) {
			// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
			// bad value stops the call partway, after the text has already been applied.
			bn.setTextColor(Color.parseColor(color))
		}
		// The background is only touched when at least one of the three shape attributes is given;
		// otherwise the layout's drawable stays as it is.
		if (bg != null || rounded != null || borderColor != null) {
			val density = this.getContext().getResources().getDisplayMetrics().density
			// mutate() gives this button its own drawable state, so the change does not spread to
			// other views that share the resource. The cast requires the background to be a
			// GradientDrawable and throws ClassCastException if it is not.
			val shape = bn.getBackground().mutate() as GradientDrawable
			if (bg != null) {
				shape.setColor(Color.parseColor(bg))
			}
			if (rounded != null) {
				// rounded is in dp; for example, 10 at density 2.0 gives a 20 px radius.
				shape.setCornerRadius(rounded.toFloat() * density)
			}
			if (borderColor != null) {
				// The border is one dp wide, rounded up to whole pixels: density 1.5 gives 2 px,
				// and density 1.0 gives 1 px.
				shape.setStroke(Math.ceil(density.toDouble()).toInt(), Color.parseColor(borderColor))
			}
			bn.setBackground(shape)
		}
	}
}
