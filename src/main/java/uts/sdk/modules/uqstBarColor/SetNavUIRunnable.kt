/*
 * Holds a color and an optional callback, passing both to setColor whenever this Runnable runs.
 */
package uts.sdk.modules.uqstBarColor

class SetNavUIRunnable(color : Int, success: (() -> Unit)?) : Runnable {
    var color = 0
    var callback : (() -> Unit)? = null
    init {
        this.color = color
        // A null success keeps callback null.
        if(success != null){
            this.callback = success
        }
    }
    override fun run() {
        setColor(this.color, this.callback)
    }
}
