package zensaria.model;

import java.io.Serializable;

/**
 * One frame of a grid style: the style key it belongs to and the path of its thumbnail file.
 */
public class FrameInfo implements Serializable {
    /**
     * The fields are final, so a frame never changes after construction.
     */
    private final int gridStyle;
    private final String thumbPath;

    public FrameInfo(int gridStyle, String thumbPath) {
        this.gridStyle = gridStyle;
        this.thumbPath = thumbPath;
    }

    public int getGridStyle() {
        return gridStyle;
    }

    public String getThumbPath() {
        return thumbPath;
    }
}
