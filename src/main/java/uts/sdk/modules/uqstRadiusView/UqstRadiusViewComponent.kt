/*
 * Exposes a native rounded-corner container to the page. The radiusVal and dpval props are stored
 * and passed to watchers, which call setViewRadius only when the derived value changes. Layout
 * completion calls it again. setViewRadius pushes dpval and the radius array into the
 * rLinearLayout view, which installs the outline clip.
 */
package uts.sdk.modules.uqstRadiusView

import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.ui.component.WXComponentProp

import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.ui.action.AbsComponentData
import io.dcloud.feature.uniapp.ui.component.AbsVContainer
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.component.UTSContainer

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class UqstRadiusViewComponent: UTSContainer<rLinearLayout> {
    constructor(
        instance: UniSDKInstance?,
        parent: AbsVContainer<*>?, componentData: AbsComponentData<*>?
    ) : super(instance, parent, componentData) {}

    override fun NVLoad(): rLinearLayout {
        return rLinearLayout(this.`$androidContext`!!);
    }

    override fun NVLayouted() {
        this.setViewRadius();
    }

    open var radiusVal: UTSArray<Any> = UTSArray()
    open var dpval: Number = 0
    open var newDpval: Number = 0
    open var newRadiusVal: Number = 0
    @JSMethod(uiThread = false)
    open fun setViewRadius(): Unit {
        // The JSON round trip turns the untyped prop array into a number array. An empty array
        // skips the update, so the view keeps its previous clip.
        val radiusValArr: UTSArray<Number>? = JSON.parse<UTSArray<Number>>(JSON.stringify(this.radiusVal));
        if (radiusValArr!!.length > 0) {
            // dpval must be set first, because setRadius builds the outline provider with whatever
            // dpval is stored at that moment.
            this.`$el`?.setDpval(this.dpval);
            this.`$el`?.setRadius(radiusValArr);
        }
    }

    override fun `$init`() {
        this.`$watch`("radiusVal", fun(value: UTSArray<Number>): Unit {
            if (value.length > 0) {
                // maxVal ends up as the last non-negative entry, not the largest: [4, 8, 2] gives
                // 2. Changes elsewhere in the array that leave this entry the same do not trigger
                // a redraw.
                var maxVal : Number = 0;
                for (valItem in value) {
                    if (valItem >= 0) {
                        maxVal = valItem;
                    }
                }
                if (!numberEquals(maxVal, this.newRadiusVal)) {
                    this.newRadiusVal = maxVal;
                    this.setViewRadius();
                }
            }
        }
        );
        this.`$watch`("dpval", fun(value: Number): Unit {
            if (value > 0 && !numberEquals(value, this.newDpval)) {
                this.newDpval = value;
                this.setViewRadius();
            }
        }
        );
    }

    @WXComponentProp(name = "radiusVal")
    open fun componentSetRadiusVal(value: UTSArray<Any>): Unit {
        this.radiusVal = value;
        this.`$componentWatchDispatch`("radiusVal", value);
    }

    @WXComponentProp(name = "dpval")
    open fun componentSetDpval(value: Number): Unit {
        this.dpval = value;
        this.`$componentWatchDispatch`("dpval", value);
    }

}
