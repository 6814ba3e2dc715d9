/*
 * Plain data holder for one bird, filled through setters: id and soundUrl can be set but have no
 * getters, so only name, image URL and description can be read back.
 */
package app.model;

/**
 * A bird of the bird sound list.
 */
public class BirdSound {
    String id;
    String name;
    String imageUrl;
    String description;
    String soundUrl;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSoundUrl(String soundUrl) {
        this.soundUrl = soundUrl;
    }
}
