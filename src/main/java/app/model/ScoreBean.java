package app.model;

/**
 * Holds a single integer score, set once by the constructor and read through getScore.
 */
public class ScoreBean {

    public int score;

    public ScoreBean(int score){
        this.score = score;
    }

    public int getScore() {
        return score;
    }
}
