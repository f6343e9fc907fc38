package infotech.game.tensecondchallenge.model;

/**
 * One player of a round; SharedPrefer stores the list as JSON.
 */
public class Player {

    int id;

    String name;

    public Player(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
