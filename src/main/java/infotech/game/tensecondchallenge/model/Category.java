package infotech.game.tensecondchallenge.model;

/**
 * One challenge category of the list; isFree tells whether it starts unlocked.
 */
public class Category {

    int id;

    String name;

    int icon;

    boolean isFree;

    public Category(int id, String name, int icon, boolean isFree) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.isFree = isFree;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
