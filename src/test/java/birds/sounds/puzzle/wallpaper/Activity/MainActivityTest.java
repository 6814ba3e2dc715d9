package birds.sounds.puzzle.wallpaper.Activity;

import birds.sounds.puzzle.wallpaper.AppTest;
import birds.sounds.puzzle.wallpaper.Puzzle.StartPuzzleActivity;
import birds.sounds.puzzle.wallpaper.R;
import birds.sounds.puzzle.wallpaper.Sounds.AllSound.AllSoundCategory;
import birds.sounds.puzzle.wallpaper.Sounds.BirdSoundActivity;
import birds.sounds.puzzle.wallpaper.Sounds.WebActivity;
import birds.sounds.puzzle.wallpaper.Wallpaper.SetWallpaperActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reaches the menu the way a user does, through StartActivity's start button, then clicks each of
 * the five entries in turn and compares the started activity's class name with the expected
 * screen.
 */
public class MainActivityTest extends AppTest {

    /** Each of the five menu entries opens its screen. */
    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        StartActivity start = StartActivityTest.start();
        start.findViewById(R.id.btn_start).performClick();
        MainActivity menu = launch(MainActivity.class, shadowOf(start).getNextStartedActivity());
        // entries and screens are parallel arrays: the entry at index i must open the screen at
        // index i, so reordering one without the other breaks the test.
        int[] entries = {R.id.btn_birdsound, R.id.btn_allsound, R.id.btn_wallpaper, R.id.btn_puzzle, R.id.btn_web};
        Class<?>[] screens = {BirdSoundActivity.class, AllSoundCategory.class, SetWallpaperActivity.class, StartPuzzleActivity.class, WebActivity.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), StartActivityTest.next(menu));
        }
    }
}
