/*
 * Pairs a challenge text with a player index. Gson uses these field names as JSON keys when
 * SharedPrefer stores and reads lists of this type.
 */
package infotech.game.tensecondchallenge.model;

public class Option {

    String challenge;

    int playerIndex;

    public void setPlayerIndex(int playerIndex){
        this.playerIndex=playerIndex;
    }

    public int getPlayerIndex(){
        return playerIndex;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getChallenge() {
        return challenge;
    }
}
