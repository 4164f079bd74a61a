/*
 * Board sizes from 3x3 up to 10x10 cells, one constant per size.
 */
package lanveria.puzzleblockshuffle.gameenum

enum class TypeLevel {
    LEVEL_3_3,
    LEVEL_4_4,
    LEVEL_5_5,
    LEVEL_6_6,
    LEVEL_7_7,
    LEVEL_8_8,
    LEVEL_9_9,
    LEVEL_10_10
}
