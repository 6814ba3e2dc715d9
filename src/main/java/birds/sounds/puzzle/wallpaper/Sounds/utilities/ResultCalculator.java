/*
 * Turns a count, a bonus and a level into an integer score that grows with level and falls as
 * count and bonus grow.
 */
package birds.sounds.puzzle.wallpaper.Sounds.utilities;

public class ResultCalculator {

    int count = 0;
    int bonus = 0;
    int level = 0;
    int result = 0;

    public ResultCalculator(int count, int bonus, int level) {
        this.count = count;
        this.bonus = bonus;
        this.level = level;
    }


    public int compute() {

        if (this.level == 2){
            this.level = 5;
        }
        if (this.level == 3){
            this.level = 15;
        }
        // Example: level 2 becomes 5; count 10 and bonus 50 give 5000000 / 100 = 50000. A zero
        // divisor throws ArithmeticException.
        this.result = this.level * 1000000 / (count * 5 + bonus);
        return this.result;
    }

    public int getResult() {
        return this.result;
    }

}
