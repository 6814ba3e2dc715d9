package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import birds.sounds.puzzle.wallpaper.R;

/**
 * The bundled puzzle images, in play order. They sit in drawable-nodpi so they are never scaled,
 * and each is 1080x1920 pixels, at least the board's size on a 1080x1920 screen.
 */
public class ImageResources {
    /**
     * Array order is play order. Inserting an image in the middle shifts the place of every later
     * image.
     */
    public static int[] resourceIds = {
            R.drawable.puzzle_image_1,
            R.drawable.puzzle_image_2,
            R.drawable.puzzle_image_3,
            R.drawable.puzzle_image_4,
            R.drawable.puzzle_image_5
    };
}
