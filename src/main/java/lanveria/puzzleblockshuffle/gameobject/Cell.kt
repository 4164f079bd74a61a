/*
 * Inflates one square tile view and places it in a FrameLayout by translation rather than by
 * layout position. init must run before the tile is shown, because it records row and column in
 * cellModel, sizes the view and scales its text.
 */
package lanveria.puzzleblockshuffle.gameobject

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout

import lanveria.puzzleblockshuffle.GameActivity
import lanveria.puzzleblockshuffle.GameUtils
import lanveria.puzzleblockshuffle.R
import lanveria.puzzleblockshuffle.databinding.CellBinding

class Cell(gameActivity: GameActivity) {
    var cellModel = CellModel()
    @Transient
    private var rootView: View = View.inflate(gameActivity, R.layout.cell, null)
    @Transient
    val cellBinding: CellBinding = CellBinding.bind(rootView)

    fun init(row: Int, column: Int, widthHeightCell: Int) {
        cellModel.row = row
        cellModel.column = column
        cellBinding.root.layoutParams = FrameLayout.LayoutParams(widthHeightCell, widthHeightCell)
        // With 100px cells, a cell in column 2 sits at x = 200.
        cellBinding.root.translationX = (column * widthHeightCell).toFloat()
        cellBinding.root.translationY = (row * widthHeightCell).toFloat()
        // Integer division gives a sixth of the width, for example 16 for a 96px cell.
        val sizeSp = widthHeightCell / 6
        cellBinding.txtNumber.textSize = sizeSp.toFloat()
        cellBinding.txtNumberShadow.textSize = sizeSp.toFloat()
        // Shrink the text when a two-digit number would not fit in the cell
        if (GameUtils.getStringWidth("88", sizeSp.toFloat(), Typeface.DEFAULT) > widthHeightCell) {
            val sizeSp2 = widthHeightCell / 8
            cellBinding.txtNumber.textSize = sizeSp2.toFloat()
            cellBinding.txtNumberShadow.textSize = sizeSp2.toFloat()
        }
    }
}
