package com.fenlarix.models.user;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.fenlarix.R;
import com.fenlarix.models.enums.Pepper;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Spice Model - To hold information about a user's points
 *               Handles getting information about the user's points and pepper
 */
@Parcel
public class Spice {
    final int points;
    // level is held in the pepper enum, so we can retrieve the minimum points required
    // to get to the next level
    final Pepper pepper;

    public Spice(int points) {
        // The pepper is derived from the points, so callers need not pass a level that could
        // disagree with them.
        this(points, Pepper.getLevel(points));
    }

    /**
     * Parceler rebuilds through this constructor, so the saved pepper is used as is rather than
     * recomputed from points.
     */
    @ParcelConstructor
    public Spice(int points, Pepper pepper) {
        this.points = points;
        this.pepper = pepper;
    }

    @ColorInt
    public int getColor(Context context) {
        // Any pepper without its own case, including the lowest level, falls through to the
        // pimiento colour.
        switch (pepper) {
            case PURE_CAPSAICIN:
                return ContextCompat.getColor(context, R.color.pureCapsaicin);
            case MACE:
                return ContextCompat.getColor(context, R.color.mace);
            case GHOST_CHILI:
                return ContextCompat.getColor(context, R.color.ghostChili);
            case HABANERO:
                return ContextCompat.getColor(context, R.color.habanero);
            case DATIL:
                return ContextCompat.getColor(context, R.color.datil);
            case THAI_PEPPER:
                return ContextCompat.getColor(context, R.color.thaiPepper);
            case CAYENNE:
                return ContextCompat.getColor(context, R.color.cayenne);
            case TABASCO:
                return ContextCompat.getColor(context, R.color.tabasco);
            case CHIPOTLE:
                return ContextCompat.getColor(context, R.color.chipotle);
            case SERRANO:
                return ContextCompat.getColor(context, R.color.serrano);
            case JALAPENO:
                return ContextCompat.getColor(context, R.color.jalapeno);
            case POBLANO:
                return ContextCompat.getColor(context, R.color.poblano);
            case ANAHEIM:
                return ContextCompat.getColor(context, R.color.anaheim);
            case SONORA:
                return ContextCompat.getColor(context, R.color.sonora);
            default:
                return ContextCompat.getColor(context, R.color.pimiento);
        }
    }

    // return whether they are on max ranking
    public boolean isMax() {
        return pepper == Pepper.PURE_CAPSAICIN;
    }

    // get goal to next pepper
    public int getGoal() {
        // Relies on getNext() for the top pepper too; callers can check isMax() first.
        return pepper.getNext().getPoints();
    }

    // get points
    public int getPoints() {
        return points;
    }

    // get number of points between the current pepper and the next pepper
    public int getRange() {
        // At the top pepper there is no next level, so both range and target return the top
        // level's threshold, which makes a progress bar show full.
        if (pepper != Pepper.PURE_CAPSAICIN) {
            // For example, a current level at 500 and a next at 1000 gives a range of 500.
            return pepper.getNext().getPoints() - pepper.getPoints();
        }
        return pepper.getPoints();
    }

    // get number of points received since last pepper
    public int getTarget() {
        if (pepper != Pepper.PURE_CAPSAICIN) {
            // For example, 700 points at a level starting at 500 gives 200, measured against
            // getRange().
            return points - pepper.getPoints();
        }
        return pepper.getPoints();
    }

    // get the next pepper
    public String getNext() {
        return pepper.getNext().toString();
    }

    @Override
    public String toString() {
        return pepper.toString();
    }
}
