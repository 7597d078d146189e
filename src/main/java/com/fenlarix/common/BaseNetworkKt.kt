package com.fenlarix.common

/**
 * User agent string for outgoing requests.
 */
const val USER_AGENT = "Belsanor Feed Android"
