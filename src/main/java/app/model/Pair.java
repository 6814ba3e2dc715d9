package app.model;

/**
 * Two strings: a sound's name and its URL.
 */
public class Pair {
    /**
     * first holds the sound's name and second its URL; neither is checked, so either may be null.
     */
    String first;
    String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
