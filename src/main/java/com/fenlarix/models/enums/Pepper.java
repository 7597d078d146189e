/*
 * Ranks point totals into ordered levels, each with a minimum point threshold and a display name.
 * getLevel maps a total to the highest level whose threshold it reaches, and getNext steps to the
 * following level in declaration order.
 */
package com.fenlarix.models.enums;

import android.support.annotation.NonNull;

public enum Pepper {

    PIMENTO(0, "Pimiento"),
    SONORA(100, "Sonora"),
    ANAHEIM(250, "Anaheim"),
    POBLANO(500, "Poblano"),
    JALAPENO(1000, "Jalapeño"),
    SERRANO(2500, "Serrano"),
    CHIPOTLE(5000, "Chipotle"),
    TABASCO(7500, "Tabasco"),
    CAYENNE(10000, "Cayenne"),
    THAI_PEPPER(15000, "Thai Pepper"),
    DATIL(25000, "Datil"),
    HABANERO(45000, "Habanero"),
    GHOST_CHILI(70000, "Ghost Chili"),
    MACE(100000, "Mace"),
    PURE_CAPSAICIN(250000, "Pure Capsaicin");

    /**
     * Cached once because values() builds a new array on each call; getNext indexes it by ordinal.
     */
    private static final Pepper[] VALUES = values();

    private final int points;

    private final String name;

    Pepper(int points, String name) {
        this.points = points;
        this.name = name;
    }

    /**
     * Checks from the top threshold down, so the first match is the highest level reached: 3000
     * fails CHIPOTLE at 5000 and passes SERRANO at 2500. Totals below 100, negatives included,
     * fall through to PIMENTO.
     */
    @NonNull public static Pepper getLevel(int value) {
        if (value >= PURE_CAPSAICIN.getPoints()) {
            return PURE_CAPSAICIN;
        } else if (value >= MACE.getPoints()) {
            return MACE;
        } else if (value >= GHOST_CHILI.getPoints()) {
            return GHOST_CHILI;
        } else if (value >= HABANERO.getPoints()) {
            return HABANERO;
        } else if (value >= DATIL.getPoints()) {
            return DATIL;
        } else if (value >= THAI_PEPPER.getPoints()) {
            return THAI_PEPPER;
        } else if (value >= CAYENNE.getPoints()) {
            return CAYENNE;
        } else if (value >= TABASCO.getPoints()) {
            return TABASCO;
        } else if (value >= CHIPOTLE.getPoints()) {
            return CHIPOTLE;
        } else if (value >= SERRANO.getPoints()) {
            return SERRANO;
        } else if (value >= JALAPENO.getPoints()) {
            return JALAPENO;
        } else if (value >= POBLANO.getPoints()) {
            return POBLANO;
        } else if (value >= ANAHEIM.getPoints()) {
            return ANAHEIM;
        } else if (value >= SONORA.getPoints()) {
            return SONORA;
        }
        return PIMENTO;
    }

    public int getPoints() {
        return points;
    }

    public Pepper getNext() {
        // The top level returns itself so the index never runs past the end of VALUES; the result
        // follows declaration order, which matches ascending points.
        return this == PURE_CAPSAICIN ? this : VALUES[ordinal() + 1];
    }

    @Override public String toString() {
        return name;
    }
}
