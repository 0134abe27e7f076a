/*
 * Mutable bean built empty and filled field by field through its setters.
 */
package com.zaldetia.mind.tricks.entity;

/**
 * One row of the riddles table.
 */
public class Trick {
    private int id;
    /**
     * 1 marks a favourite and 0 does not; the favourites query takes only rows whose value is
     * exactly 1, so a row holding 2 is not listed.
     */
    private int fav;
    private String tricks;
    private String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public String getTricks() {
        return tricks;
    }

    public void setTricks(String tricks) {
        this.tricks = tricks;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
