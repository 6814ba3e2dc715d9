package app.model;

/**
 * A "more apps" entry: its name, icon URL and store link. Stored in preferences with Gson, so the
 * field names are the JSON names.
 */
public class AppItem {
    /**
     * Renaming a field renames its JSON key, so a list saved before the rename reads back with
     * that field null.
     */
    String name;
    String icon;
    String link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
