/*
 * Callbacks for going back or choosing a level, which arrives as TypeLevel.
 */
package lanveria.puzzleblockshuffle.gamelistener

import lanveria.puzzleblockshuffle.gameenum.TypeLevel

interface SelectLevelListener {
    fun onBackClick()
    fun onSelectLevelClick(typeLevel: TypeLevel)
}
