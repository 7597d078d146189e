package com.belsanor.aaandroid

/** Value of the first "aaa_token" cookie among raw cookie strings ("name=value; attrs"), or null. */
fun List<String>.aaaToken(): String? = asSequence()
        .map { it.substringBefore(';').split('=', limit = 2) }
        .firstOrNull { it.size == 2 && it[0].trim() == "aaa_token" }
        ?.get(1)?.trim()
