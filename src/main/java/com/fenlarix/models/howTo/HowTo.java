package com.fenlarix.models.howTo;

import com.fenlarix.models.BaseModel;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A how-to article from a feed; text is its one-line teaser.
 */
@Parcel
public class HowTo extends BaseModel {

    final String text;
    final String title;

    /**
     * Parceler rebuilds HowTo through this constructor, so the parameter names must match the
     * field names.
     */
    @ParcelConstructor
    public HowTo(String id, String text, String title) {
        super(id);
        this.text = text;
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
