/*
 * Maps activity description strings to verb constants ignoring case, falling back to UNKNOWN.
 */
package com.fenlarix.models.enums;

import android.support.annotation.NonNull;

public enum Verb {

    ADD_FRIEND,
    ANSWER_QUESTION,
    BEST_ANSWER,
    BLOG_ENTRY,
    CREATE_HOW_TO,
    EARN_BADGE,
    FOLLOW_VENDOR,
    HELPFUL_POST,
    INSERT_CHALLENGE,
    INSERT_ERROR,
    INSERT_JOIN,
    INSERT_SUGGEST,
    INSERT_SURVEY,
    JOIN_GROUP,
    LEVEL_UP,
    START_DISCUSSION,
    UNKNOWN,
    VOTE_HOW_TO,
    VOTE_SPICY;

    /**
     * Null returns UNKNOWN without calling toLowerCase. No string maps to any INSERT_ constant, so
     * getVerb never returns one.
     */
    @NonNull public static Verb getVerb(String s) {
        if (s != null) {
            // The input is lowercased, so every case label must be lowercase to match; "Level Up"
            // gives LEVEL_UP.
            switch (s.toLowerCase()) {
                case "added friend":
                    return ADD_FRIEND;
                case "answered question":
                    return ANSWER_QUESTION;
                case "best answer":
                    return BEST_ANSWER;
                case "blog entry published":
                    return BLOG_ENTRY;
                case "earn a badge":
                    return EARN_BADGE;
                case "how to created":
                    return CREATE_HOW_TO;
                case "helpful post":
                    return HELPFUL_POST;
                case "join group":
                    return JOIN_GROUP;
                case "level up":
                    return LEVEL_UP;
                case "start discussion":
                // The moderated variant collapses into the same START_DISCUSSION constant.
                case "start discussion (moderated)":
                    return START_DISCUSSION;
                case "vendor page followed":
                    return FOLLOW_VENDOR;
                case "vote spicy":
                    return VOTE_SPICY;
                // The word order differs from the constant: "how to vote" gives VOTE_HOW_TO, while
                // "how to created" gives CREATE_HOW_TO.
                case "how to vote":
                    return VOTE_HOW_TO;
            }
        }
        return UNKNOWN;
    }
}
