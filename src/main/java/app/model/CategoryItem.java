package app.model;

/**
 * A sound category; the adapter shows its name as the title.
 */
public class CategoryItem {
    String id;
    String name;
    String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * CategoryAdapter shows this as the title; there is no separate title field.
     */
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
}
