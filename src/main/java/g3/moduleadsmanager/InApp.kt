/*
 * Holds in-app replacement flags, a countdown and two percentages, all false or zero by default.
 */
package g3.moduleadsmanager

class InApp{
    var isReplace_native_with_inapp : Boolean = false
    var isReplace_inter_with_inapp : Boolean = false
    var time_countdown : Int = 0
    var percent_inter: Int = 0
    var percent_native: Int = 0

}
