/*
 * Holds one challenge text through a plain setter and getter; the field starts as null.
 */
package infotech.game.tensecondchallenge.model;

public class Challenge {

    String challenge;

    public void setChallenge(String challenge){
        this.challenge=challenge;
    }

    public String getChallenge(){
        return challenge;
    }
}
