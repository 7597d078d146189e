/*
 * Exposes NewPost's package-private fields through static getters, each of which returns the field
 * of the given instance by reference, so code in other packages can read those fields without
 * public accessors.
 */
package com.fenlarix.models.post;

import com.fenlarix.models.enums.Syntax;

import java.util.List;

public class NewPost$$PackageHelper {
    public static String accessNewPost$FG$rawQuote(NewPost rcv) {
        return rcv.rawQuote;
    }

    public static List<Tag> accessNewPost$FG$tags(NewPost rcv) {
        return rcv.tags;
    }

    public static String accessNewPost$FG$rawCode(NewPost rcv) {
        return rcv.rawCode;
    }

    public static Syntax accessNewPost$FG$syntax(NewPost rcv) {
        return rcv.syntax;
    }

    public static List<com.fenlarix.models.image.PostImage> accessNewPost$FG$images(NewPost rcv) {
        return rcv.images;
    }
}
