/*
 * Lists code syntaxes, each with a display name and a type string, and resolves either form back
 * to a constant, falling back to TEXT.
 */
package com.fenlarix.models.enums;

import android.support.annotation.NonNull;

public enum Syntax {

    APACHE("Apache", "syntax apache"),
    APPLESCRIPT("AppleScript", "syntax applescript"),
    AWK("Awk", "syntax awk"),
    BASH("BASH", "syntax bash"),
    BATCH("Batchfile", "syntax winbatch"),
    C("C", "syntax c"),
    C_PP("C++", "syntax cpp"),
    C_SHARP("C#", "syntax csharp"),
    CSS("CSS", "syntax css"),
    ERB("ERB", "syntax erb"),
    HTML("HTML", "syntax html"),
    JAVA("Java", "syntax java"),
    JAVASCRIPT("JavaScript", "syntax javascript"),
    LUA("Lua", "syntax lua"),
    OBJECTIVE_C("Objective-C", "syntax objectivec"),
    PHP("PHP", "syntax php"),
    PERL("Perl", "syntax perl"),
    TEXT("Text", "syntax text"),
    POWERSHELL("PowerShell", "syntax powershell"),
    PYTHON("Python", "syntax python"),
    R("R", "syntax r"),
    RUBY("Ruby", "syntax ruby"),
    SASS("SASS", "syntax scss"),
    SCALA("Scala", "syntax scala"),
    SQL("SQL", "syntax sql"),
    VB_NET("VB.NET", "syntax vbnet"),
    VIM_SCRIPT("Vimscript", "syntax vim"),
    XML("XML", "syntax xml"),
    YAML("YAML", "syntax yaml");

    private final String name;

    private final String type;

    Syntax(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Matching is exact and case-sensitive against both strings, so "Java" and "syntax java" give
     * JAVA, while "java" gives TEXT. Null also gives TEXT, since equals(null) is false.
     */
    @NonNull public static Syntax getSyntax(String s) {
        // Scans in declaration order and returns the first hit.
        for (Syntax syntax : values()) {
            if (syntax.name.equals(s) || syntax.type.equals(s)) {
                return syntax;
            }
        }
        return TEXT;
    }

    /**
     * Returns the type string, for example "syntax cpp" for C_PP.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the display name, so C_SHARP prints as C#.
     */
    @Override public String toString() {
        return name;
    }
}
