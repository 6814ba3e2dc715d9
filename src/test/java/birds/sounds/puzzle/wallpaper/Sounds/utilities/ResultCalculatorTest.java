package birds.sounds.puzzle.wallpaper.Sounds.utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ResultCalculatorTest {

    /** Score = weight x 1,000,000 / (5 x moves + seconds); level 1 weighs 1, 2 weighs 5, 3 weighs 15. */
    @Test
    public void weighsLevels() {
        // 10 moves and 50 seconds give 1,000,000 / (5 x 10 + 50) = 10,000 at weight 1; weights 5
        // and 15 give 50,000 and 150,000.
        assertEquals(10000, new ResultCalculator(10, 50, 1).compute());
        assertEquals(50000, new ResultCalculator(10, 50, 2).compute());
        assertEquals(150000, new ResultCalculator(10, 50, 3).compute());
    }
}
