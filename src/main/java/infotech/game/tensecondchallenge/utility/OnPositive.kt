/*
 * Button callback for showAlert; onNo has an empty default, so implementing onYes suffices.
 */
package infotech.game.tensecondchallenge.utility

interface OnPositive {
    fun onYes()
    fun onNo() {}

}
